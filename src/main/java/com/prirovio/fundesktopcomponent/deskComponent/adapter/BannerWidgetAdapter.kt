/*
 * Fills each banner page with the root view of a pre-built widget holder, inside a full-size
 * FrameLayout, then calls bind on that holder to draw its preview. A view can sit in only one
 * page, so binding moves it out of wherever it currently is.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.youth.banner.adapter.BannerAdapter

/**
 * 组件预览轮播：每页放入对应组件 holder 的 view（循环轮播时首尾两页共用同一个 view，显示时移过来）
 */
class BannerWidgetAdapter(widgetVHList: List<BaseWidgetVH>) :
    BannerAdapter<BaseWidgetVH, BannerWidgetAdapter.PageHolder>(widgetVHList) {

    class PageHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(frame)
    }

    override fun onBindView(holder: PageHolder, data: BaseWidgetVH, position: Int, size: Int) {
        (data.itemView.parent as? ViewGroup)?.removeView(data.itemView)
        holder.frame.removeAllViews()
        holder.frame.addView(data.itemView)
        data.bind()
    }
}
