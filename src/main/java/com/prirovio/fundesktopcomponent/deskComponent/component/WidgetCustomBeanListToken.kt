package com.prirovio.fundesktopcomponent.deskComponent.component

import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean

//Gson 反序列化小组件列表所用的类型
class WidgetCustomBeanListToken:TypeToken<ArrayList<WidgetCustomBean>>()
