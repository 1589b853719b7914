package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 编辑页各 holder 的基类：holder 由页面预先创建，列表显示时调用 bind() 把当前数据画到 view 上
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind()
}
