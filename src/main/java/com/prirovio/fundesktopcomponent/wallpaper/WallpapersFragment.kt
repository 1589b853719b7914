/*
 * Shared body of the wallpaper tabs. It fetches the category list for catalogCode, shows the
 * categories in a horizontal row and the selected category's wallpapers in a three-column grid,
 * and loads further pages as the user reaches the end. A category picked from a banner arrives
 * through static fields on HomePageActivity and is applied when categories load or the tab is
 * shown. Collect changes made on the detail page come back through EventBus. Network calls run on
 * the IO dispatcher inside lifecycleScope; everything else runs on the main thread.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseFragment
import com.prirovio.fundesktopcomponent.homepage.HomePageActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusCollectNotifyEvent
import com.prirovio.fundesktopcomponent.wallpaper.adapter.TitleAdapter
import com.prirovio.fundesktopcomponent.wallpaper.adapter.WallpaperAdapter
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 壁纸页（静态、动态两个 tab 共用）：上方分类（catalogCode），下方该分类的壁纸，滑到底加载下一页。
 * bannerType is the widgets-tab banner type that lands on this tab; collectType is the resType of
 * its wallpapers in EventBusCollectNotifyEvent.
 */
abstract class WallpapersFragment(
    private val catalogCode: String,
    private val bannerType: Int,
    private val collectType: Int
) : BaseFragment() {

    /** The views of a tab's layout; each tab inflates its own. */
    class Views(
        val root: View, val rvTitle: RecyclerView, val rvContent: RecyclerView,
        val refreshLayout: SwipeRefreshLayout, val noResultLayout: LinearLayout,
        val errorLayout: LinearLayout, val errorResultRefreshTv: TextView
    )

    protected abstract fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views

    /**
     * Assigned in onCreateView; every other method reads views through it.
     */
    private lateinit var binding: Views
    private val titleList = ArrayList<TitleItem>()
    private val wallpaperList = ArrayList<WallpaperBean>()
    private lateinit var titleAdapter: TitleAdapter
    private lateinit var wallpaperAdapter: WallpaperAdapter

    /** The last page loaded for the selected category; null until one arrives. */
    private var currentPage: WallpaperResult? = null
    /**
     * Stops the scroll listener from asking for another page while a request is in flight. It is
     * set before each request and cleared in that request's finally block.
     */
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initAdapter and the listeners below use it.
        binding = inflateViews(inflater, container)
        initAdapter()
        binding.refreshLayout.setOnRefreshListener { loadWallpapers(1) }
        binding.errorResultRefreshTv.setOnClickListener { getCatalogList() }
        // Paired with unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this)
        getCatalogList()
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden tab again applies a banner request that arrived while it was hidden.
        if (!hidden) selectBannerCategory()
    }

    private fun initAdapter() {
        binding.rvTitle.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        titleAdapter = TitleAdapter(titleList)
        // Any category tap reloads page 1 of the newly selected category.
        titleAdapter.onItemClickChange = { loadWallpapers(1) }
        binding.rvTitle.adapter = titleAdapter

        binding.rvContent.layoutManager = GridLayoutManager(requireContext(), 3)
        wallpaperAdapter = WallpaperAdapter(requireContext(), wallpaperList)
        wallpaperAdapter.onItemClickFunction = { position -> openDetail(position) }
        binding.rvContent.adapter = wallpaperAdapter
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Nothing pages until a first page has arrived.
                val page = currentPage ?: return
                // The last item in view asks for the next page, once, while one is left.
                if (!isLoading && page.current < page.pages &&
                    layoutManager.findLastVisibleItemPosition() == wallpaperList.size - 1
                ) {
                    // With current 2 of 5 pages and the last of 60 items visible, page 3 is
                    // requested; at page 5 of 5 nothing happens.
                    loadWallpapers(page.current + 1)
                }
            }
        })
    }

    private fun getCatalogList() {
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getCatalogList(catalogCode)
                }
                // A reply flagged as unsuccessful is handled like a network error and shows the
                // error layout.
                if (!result.success) throw IllegalStateException(result.message)
                titleList.clear()
                titleList.addAll(result.result.subList.orEmpty())
                // Selection resets to the first category every time the list reloads.
                titleAdapter.currentPosition = 0
                titleAdapter.notifyDataSetChanged()
                binding.errorLayout.isVisible = false
                // A pending banner request loads its own category; otherwise page 1 of the first
                // category is loaded.
                if (!selectBannerCategory()) loadWallpapers(1)
            } catch (e: Exception) {
                showState(error = true)
            }
        }
    }

    /**
     * Selects the category that a widgets-tab banner of bannerType asked for, and clears the request.
     * Returns false when there is no request for this tab or the categories are not loaded yet.
     */
    private fun selectBannerCategory(): Boolean {
        // A request meant for another tab is left in place for that tab.
        if (HomePageActivity.bannerClickType != bannerType || titleList.isEmpty()) return false
        val index = titleList.indexOfFirst { it.id == HomePageActivity.bannerClickId }
        // The request is cleared even when its id is not among the categories. In that case
        // getCatalogList falls back to the current selection.
        HomePageActivity.bannerClickType = 0
        HomePageActivity.bannerClickId = ""
        if (index < 0) return false
        titleAdapter.currentPosition = index
        titleAdapter.notifyDataSetChanged()
        binding.rvTitle.scrollToPosition(index)
        loadWallpapers(1)
        return true
    }

    private fun loadWallpapers(page: Int) {
        // With no categories there is nothing to load, but the refresh spinner still has to be
        // stopped.
        if (titleList.isEmpty()) {
            binding.refreshLayout.isRefreshing = false
            return
        }
        // The category id is captured here so the reply can be checked against the selection when
        // it returns.
        val catalogId = titleList[titleAdapter.currentPosition].id
        isLoading = true
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getWallpaperList(catalogId, Constant.uid, page)
                }
                // A reply for a category that is no longer selected is dropped.
                if (catalogId != titleList[titleAdapter.currentPosition].id) return@launch
                if (!result.success) throw IllegalStateException(result.message)
                val newList = ArrayList<WallpaperBean>()
                // Page 1 replaces the list; later pages append to it, so 30 shown plus 30 new
                // gives 60.
                if (page > 1) newList.addAll(wallpaperList)
                newList.addAll(result.result.subList.orEmpty())
                currentPage = result.result
                wallpaperAdapter.updateData(newList)
                showState(empty = newList.isEmpty())
            } catch (e: Exception) {
                // A failed first page swaps the list for the error layout. A failed later page
                // keeps what is shown and only shows a toast.
                if (page == 1) showState(error = true) else toast("数据加载失败，请稍后重试")
            } finally {
                // This also runs when a stale reply is dropped, so paging and pull-to-refresh are
                // not left stuck.
                isLoading = false
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun showState(empty: Boolean = false, error: Boolean = false) {
        binding.errorLayout.isVisible = error
        // Error takes precedence: showState(empty = true, error = true) shows only the error
        // layout.
        binding.noResultLayout.isVisible = empty && !error
        binding.refreshLayout.isVisible = !empty && !error
    }

    private fun openDetail(position: Int) {
        val intent = Intent(requireContext(), WallpaperDetailActivity::class.java)
        intent.putExtra("currentPosition", position)
        // A copy of the list travels in the intent; collect changes made on the detail page return
        // through onCollectNotify.
        intent.putParcelableArrayListExtra("currentWallpaperList", ArrayList(wallpaperList))
        intent.putExtra("isHomePage", true)
        intent.putExtra("id", titleList[titleAdapter.currentPosition].id)
        intent.putExtra("currentPageData", currentPage)
        startActivity(intent)
    }

    /** The detail page collected or uncollected the wallpaper at this position of the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectNotify(event: EventBusCollectNotifyEvent) {
        // Events for the other tab's resType are ignored, as are positions outside the current
        // list, for example after a reload shrank it.
        if (event.type != collectType || event.position !in wallpaperList.indices) return
        wallpaperList[event.position].collectStatus = event.collect
        wallpaperAdapter.notifyItemChanged(event.position)
    }
}
