/*
 * Shows the widgets page: a horizontal banner strip, a horizontal row of category tabs and a
 * vertical list with one section per category, with pull-to-refresh and an empty-state view.
 * Banner and category data are loaded on the IO dispatcher inside lifecycleScope. The results are
 * copied into topBannerList and tabCategoryList, which the adapters hold by reference, and then
 * notifyDataSetChanged is called. The tab row and the list share tabCategoryList, so a tab index
 * and a list position name the same category: tab clicks scroll the list, list scrolls move the
 * selected tab, and isTabClick stops the two from feeding back into each other. Scroll state and
 * some banner clicks are passed out through two listener fields.
 */
package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.prirovio.fundesktopcomponent.base.BaseFragment
import com.prirovio.fundesktopcomponent.databinding.FragmentWidgitBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetListRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetTabRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.adapter.WidgetTopRvAdapter
import com.prirovio.fundesktopcomponent.deskComponent.bean.JumpUrlData
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.MyWidgetsActivity
import com.prirovio.fundesktopcomponent.mine.WebActivity
import com.prirovio.fundesktopcomponent.util.CenterLayoutManager
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.wallpaper.bean.ResDetailsBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem

import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetsFragment: BaseFragment() {
    //创建binding
    private lateinit var binding: FragmentWidgitBinding
    private val TAG = this::class.java.simpleName

    /**
     * Banner items for the top strip. WidgetTopRvAdapter receives this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private val topBannerList = ArrayList<TitleItem>()
    /**
     * Categories shared by the tab row and the widget list adapters, so index i in one is section
     * i in the other. The list is filled first from the file cache, then replaced by network data.
     */
    val tabCategoryList = ArrayList<TitleItem>()

    private var widgetTabRvAdapter: WidgetTabRvAdapter? = null

    /**
     * Receives 1 when the list stops scrolling and 0 while it is dragged or settling, but only for
     * users who have not closed the float and are not members.
     */
    var listener: OnRecyclerViewChangeListener? = null
    var bannerListener: OnBannerClickChangeListener? = null

    /**
     * Read from the SharedPreferences key isCloseFloat in onResume and again on every scroll state
     * change.
     */
    var isCloseFloat = false
    /**
     * True from a tab click until the next touch on the list, so the list scroll started by the
     * click does not reselect tabs from onScrolled.
     */
    private var isTabClick = false
    /**
     * Computed only in onResume, and false whenever isCloseFloat is true.
     */
    private var userIsVip = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWidgitBinding.inflate(inflater, container, false)

        initRefresh()

        listener()

        // Adapters are attached before getData so the cached categories that getData adds at once
        // are shown when it notifies the adapters.
        initAdapter()

        getData()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        isCloseFloat = SharedPreferencesHelper(requireContext()).getBoolean("isCloseFloat")
        // A user counts as a member only when a cached user exists with membershipStatus 1; with
        // no cache, or with the float closed, the value is false.
        userIsVip = if (!isCloseFloat) {
            val userCache = UserInfoCache.getCache(requireContext())
            (userCache != null && userCache.membershipStatus == 1)
        }else {
            false
        }
    }

    private fun initAdapter(){
        initTopRvAdapter()
        initTabRvAdapter()
        initWidgetsListAdapter()
    }


    /**
     * Requests banners, shows any cached categories at once, then fetches categories with
     * isFirstLoad true so the fresh list is written back to the cache. The empty-state retry
     * button also calls this.
     */
    private fun getData(){
        getTopList()

        //首先读取缓存的Widgets分类列表,如果读取到数据则展示
        FileCache.readWidgetsListData(requireContext())?.let {
            tabCategoryList.addAll(it)
            binding.tabRecyclerView.adapter?.notifyDataSetChanged()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

        getCatalogList(true)
    }

    private fun initRefresh(){
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#96CE55"))
        // Pull-to-refresh reloads both sources but passes false, so a refresh never rewrites the
        // file cache.
        binding.refreshLayout.setOnRefreshListener {
            getTopList()
            getCatalogList(false)
        }
        // Reports that the content can still scroll up while the first AppBarLayout inside a
        // CoordinatorLayout child is partly collapsed. For example, a top of -120 returns true and
        // the pull scrolls the page instead of refreshing; any other child returns false.
        binding.refreshLayout.setOnChildScrollUpCallback { parent, child ->
            if (child is CoordinatorLayout) {
                for (i in 0 until child.childCount) {
                    val childView = child.getChildAt(i)
                    if (childView is AppBarLayout) {
                        val offset = childView.top
                        return@setOnChildScrollUpCallback offset < 0
                    }
                }
            }
            false
        }
    }

    private fun getTopList(){
        lifecycleScope.launch {
            // The banner list is replaced only when the call succeeds and subList is non-null. Any
            // exception, including a failed cast, is caught and the old banners stay.
            try {
                val titleInfoResult = withContext(Dispatchers.IO){
                    loadTopList()
                }
                if (titleInfoResult.success){
                    (titleInfoResult.result as TitleBean).subList?.let {
                        topBannerList.clear()
                        topBannerList.addAll(it)
                        binding.topRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }catch (e: Exception){}
        }
    }

    private fun initTopRvAdapter(){
        binding.topRecyclerView.layoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        val adapter = WidgetTopRvAdapter(requireContext(),topBannerList)
        binding.topRecyclerView.adapter = adapter
        adapter.setListener(object : WidgetTopRvAdapter.OnItemClickChangeListener{
            override fun onItemClick(position: Int) {
                try {
                    // jumpUrl holds JSON for JumpUrlData. Type 0 opens WebActivity with the banner
                    // name as title, type 1 loads that resource, and types 2 and 3 go to
                    // bannerListener with type and id; other types do nothing. Parse errors are
                    // caught and the click is ignored.
                    val bean = Gson().fromJson(topBannerList[position].jumpUrl, JumpUrlData::class.java)
                    if (bean.type == 0){ //跳转链接
                        val intent = Intent(requireContext(), WebActivity::class.java)
                        intent.putExtra("title", topBannerList[position].name)
                        intent.putExtra("url", bean.url)
                        startActivity(intent)
                    }else if (bean.type == 1){
                        val resId = bean.id
                        getResDetails(resId)
                    }else if (bean.type == 2){
                        bannerListener?.onBannerClick(bean.type, bean.id)
                    }else if (bean.type == 3){
                        bannerListener?.onBannerClick(bean.type, bean.id)
                    }
                }catch (e: Exception){}
            }
        })
    }

    private fun getResDetails(id: String){
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO){
                    loadResDetails(id)
                }
                if (result.success){
                    if (result.result != null){
                        // Wraps the single ResDetailsBean in a one-item list and opens
                        // WidgetCustomActivity at position 0.
                        val widgetList = ArrayList<WidgetsBean>()
                        val bean = result.result as ResDetailsBean
                        widgetList.add(WidgetsBean(bean.id,bean.name,bean.componentStyleCode,bean.coverUrl,bean.userRange,bean.jumpUrl,bean.cornerUrl))
                        val intent = Intent(context, WidgetCustomActivity::class.java)
                        intent.putExtra("currentPosition", 0)
                        intent.putParcelableArrayListExtra("widgetList", ArrayList(widgetList))
                        startActivity(intent)

                    }
                }
            }catch (e: Exception){}
        }
    }

    private fun getCatalogList(isFirstLoad: Boolean){
        lifecycleScope.launch {
            try {
                val titleInfoResult = withContext(Dispatchers.IO){
                    loadCatalogList()
                }
                // Hidden as soon as the request returns, even when success is false.
                binding.noResultLayout.isVisible = false
                if (titleInfoResult.success){
                    (titleInfoResult.result as TitleBean).subList?.let {
                        // Both adapters are notified because they share this list, then widgets
                        // are loaded for the new categories.
                        tabCategoryList.clear()
                        tabCategoryList.addAll(it)
                        binding.tabRecyclerView.adapter?.notifyDataSetChanged()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        getWidgetsList(isFirstLoad)
                    }
                }
            }catch (e: Exception){
                // Host-lookup failures get a network message and other errors a retry message. The
                // empty-state view appears only when no categories exist, so cached data stays on
                // screen after a failure.
                if (e is UnknownHostException){
                    toast("数据加载失败，请检查网络")
                    if (tabCategoryList.isEmpty()){
                        binding.noResultLayout.isVisible = true
                        binding.noResultTv.text = "数据加载失败，请检查网络~"
                    }
                }else {
                    toast("数据加载失败，请稍后重试")
                    if (tabCategoryList.isEmpty()){
                        binding.noResultLayout.isVisible = true
                        binding.noResultTv.text = "数据加载失败，请稍后重试"
                    }
                }
            }finally {
                // Runs on success and on failure, so the refresh spinner always stops.
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun getWidgetsList(isFirstLoad: Boolean){
        lifecycleScope.launch {
            // loadWidgets gets this fragment and runs on the IO dispatcher. After it returns the
            // list is redrawn, and on the first load tabCategoryList is written to the file cache
            // that getData reads next time.
            withContext(Dispatchers.IO){
                loadWidgets(this@WidgetsFragment)
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (isFirstLoad){
                FileCache.cacheWidgetsListData(requireContext(), tabCategoryList)
            }
        }
    }

    private fun initTabRvAdapter(){
        // The tab row is kept on the selected tab with smoothScrollToPosition from both the click
        // handler and onScrolled.
        binding.tabRecyclerView.layoutManager = CenterLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        widgetTabRvAdapter = WidgetTabRvAdapter(requireContext(),tabCategoryList)
        binding.tabRecyclerView.adapter = widgetTabRvAdapter
        widgetTabRvAdapter?.setListener(object : WidgetTabRvAdapter.OnItemClickChangeListener{
            override fun onItemClickChange(position: Int) {
                // Set before the list scroll below, so onScrolled skips resyncing the tabs until
                // the user touches the list.
                isTabClick = true

                widgetTabRvAdapter?.setCurrentPosition(position)
                widgetTabRvAdapter?.notifyDataSetChanged()
                binding.tabRecyclerView.smoothScrollToPosition(position)
                // Collapses the app bar with animation, then scrolls the list to the same index as
                // the clicked tab.
                binding.appBarLayout.setExpanded(false, true)
                binding.recyclerView.smoothScrollToPosition(position)

            }
        })
    }

    private fun initWidgetsListAdapter(){
        // onScrolled casts this manager to LinearLayoutManager, so it has to stay a subclass of
        // it.
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(requireContext())
        val adapter = WidgetListRvAdapter(requireContext(),tabCategoryList)
        binding.recyclerView.adapter = adapter
    }

    private fun listener(){
        // 跳转我的组件
        binding.myWidgetIv.setOnClickListener {
            // With no cached user, login starts with a ListenerLoginCallback on this fragment;
            // otherwise MyWidgetsActivity opens directly.
            if (UserInfoCache.getCache(requireContext())==null){
                LoginHelper(lifecycleScope).startOneKeyLogin(requireContext(),ListenerLoginCallback(this))
            }else {
                startActivity(Intent(context, MyWidgetsActivity::class.java))
            }
        }

        //无数据页面刷新
        binding.noResultRefreshTv.setOnClickListener {
            getData()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The preference is re-read on each state change so closing the float takes effect
                // without waiting for onResume. Membership is still the value from onResume.
                isCloseFloat = SharedPreferencesHelper(requireContext()).getBoolean("isCloseFloat")
                if (isCloseFloat){
                    return
                }
                if (userIsVip){
                    return
                }
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // RecyclerView没有滚动
                        listener?.onRecyclerViewChange(1)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // RecyclerView正在被用户拖动
                        listener?.onRecyclerViewChange(0)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // RecyclerView正在自动滚动
                        listener?.onRecyclerViewChange(0)
                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isTabClick) {
                    return
                }
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The first visible section index is used directly as the tab index because both
                // views share tabCategoryList. The tab row is updated only when that index
                // changes, not on every scroll callback.
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

                //滑动后刷新Tab列表的位置
                if (firstVisibleItemPosition != widgetTabRvAdapter?.currentPosition) {
                    widgetTabRvAdapter?.setCurrentPosition(firstVisibleItemPosition)
                    widgetTabRvAdapter?.notifyDataSetChanged()
                    binding.tabRecyclerView.smoothScrollToPosition(firstVisibleItemPosition)
                }
            }
        })

        // Any touch on the list ends tab-click mode; returning false lets the list still handle
        // the touch.
        binding.recyclerView.setOnTouchListener { _, _ ->
            isTabClick = false
            false
        }
    }

    interface OnRecyclerViewChangeListener{
        fun onRecyclerViewChange(position: Int)
    }

    /**
     * Receives the jump type, 2 or 3, and the id parsed from the banner's jumpUrl.
     */
    interface OnBannerClickChangeListener{
        fun onBannerClick(type: Int, id: String)
    }

}
