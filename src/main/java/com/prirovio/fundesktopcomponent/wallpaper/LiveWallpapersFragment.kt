/*
 * Live-wallpaper tab: it only inflates its own layout and hands the views to WallpapersFragment,
 * which does all loading, paging and event handling.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prirovio.fundesktopcomponent.databinding.FragmentLiveWallpapersBinding

/** 动态壁纸页：分类 wallpaperHouse_2，widgets-tab banner 类型 3，收藏事件类型 4。 */
class LiveWallpapersFragment : WallpapersFragment("wallpaperHouse_2", 3, 4) {
    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLiveWallpapersBinding.inflate(inflater, container, false).run {
            Views(root, rvTitle, rvContent, refreshLayout, noResultLayout, errorLayout, errorResultRefreshTv)
        }
}
