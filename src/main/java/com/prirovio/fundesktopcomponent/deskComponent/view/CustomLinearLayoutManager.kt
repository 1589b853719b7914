/*
 * Vertical layout manager whose smooth scroll brings the target item's top to the list's top,
 * rather than stopping as soon as the item becomes visible.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 组件分类列表：smoothScrollToPosition 把该分类滚到列表顶部（点 Tab 时用）。
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START applies whichever direction the list scrolls.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
