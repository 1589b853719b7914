/*
 * Static-wallpaper tab: it only inflates its own layout and hands the views to WallpapersFragment,
 * which does all loading, paging and event handling.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prirovio.fundesktopcomponent.databinding.FragmentStaticWallpapersBinding

/** 静态壁纸页：分类 wallpaperHouse_1，widgets-tab banner 类型 2，收藏事件类型 3。 */
class StaticWallpapersFragment : WallpapersFragment("wallpaperHouse_1", 2, 3) {
    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStaticWallpapersBinding.inflate(inflater, container, false).run {
            Views(root, rvTitle, rvContent, refreshLayout, noResultLayout, errorLayout, errorResultRefreshTv)
        }
}
