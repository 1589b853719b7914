package com.prirovio.fundesktopcomponent.deskComponent.view

import com.prirovio.fundesktopcomponent.api.BaseResult
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsResult
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.bean.ResDetailsBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleBean

/** 组件页顶部横幅（目录 wallpaperHouse_3）。 */
internal suspend fun loadTopList(): BaseResult<TitleBean> =
    RetrofitClient.getInstance().apiService.getCatalogList("wallpaperHouse_3")

/** 组件分类（目录 wallpaperHouse_4）。 */
internal suspend fun loadCatalogList(): BaseResult<TitleBean> =
    RetrofitClient.getInstance().apiService.getCatalogList("wallpaperHouse_4")

/** 单个组件的详情（resType 1 为组件）。 */
internal suspend fun loadResDetails(id: String): BaseResult<ResDetailsBean?> =
    RetrofitClient.getInstance().apiService.getResDetails(1, id, Constant.uid)

/**
 * Like SplashActivity's prefetch: one request per category, in turn, each filling that category's
 * dataList. A failed request keeps the category's old dataList; one that throws stops the rest.
 */
internal suspend fun loadWidgets(fragment: WidgetsFragment) {
    try {
        fragment.tabCategoryList.forEach {
            val widgetResult = RetrofitClient.getInstance().apiService.getWidgetsList(it.id)
            if (widgetResult.success) {
                it.dataList = (widgetResult.result as WidgetsResult).subList
            }
        }
    } catch (e: Exception) {
    }
}
