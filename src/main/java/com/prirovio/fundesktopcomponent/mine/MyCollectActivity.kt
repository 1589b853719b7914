/*
 * Shows the signed-in user's collected items in a two-column grid with two tabs, pulling pages
 * from the API and letting the user remove an item or open it in the wallpaper detail screen.
 * Every fetch goes through getCollectList, which appends or replaces records in the shared list
 * that the adapter draws from and keeps the last page's paging data for the scroll listener.
 * Pull-to-refresh, tab switches, re-login and returning from details each reset page to 1 before
 * fetching. Only the scroll listener asks for later pages, and only once the previous request has
 * completed.
 */
package com.prirovio.fundesktopcomponent.mine

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityMyCollectBinding
import com.prirovio.fundesktopcomponent.login.HandleResultFailureHelper
import com.prirovio.fundesktopcomponent.mine.adapter.MyCollectRvAdapter
import com.prirovio.fundesktopcomponent.mine.bean.CollectResult
import com.prirovio.fundesktopcomponent.mine.bean.Record
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDetailActivity
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCollectActivity : BaseActivity() {
    private lateinit var binding: ActivityMyCollectBinding
    var dataType = 3 //默认第一个标签
    var page = 1
    /**
     * Set only by a successful fetch; the scroll listener reads its current and pages values to
     * decide whether another page exists.
     */
    private var currentPageData: CollectResult? = null //当前页
    var currentJob: Job? = null//联网的协程
    /**
     * The adapter is given this same instance, so all changes are made here in place and then
     * followed by notifyDataSetChanged.
     */
    val list = ArrayList<Record>()
    /**
     * Starts true so the first onResume loads page 1; onItemClick sets it again so coming back
     * from the detail screen reloads from page 1.
     */
    var isToDetails = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customColorMode(this, "#E6F3EB", true)
        binding = ActivityMyCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initRefresh()
        clickListener()
        initRv()
    }

    override fun onResume() {
        super.onResume()
        if (isToDetails) {
            isToDetails = false
            page = 1
            getCollectList()
        }
    }


    private fun initRefresh() {
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#96CE55"))
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getCollectList()
        }
    }

    /**
     * 请求收藏列表
     */
    fun getCollectList() {
        // A request still running for another tab or page is cancelled, so its late answer is dropped.
        currentJob?.cancel()
        currentJob = lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getCollectList(
                        Constant.uid, dataType, page
                    )
                }
                if (result.success) {
                    currentPageData = result.result
                    // Page 1 replaces the list and later pages append to it; on a refresh that
                    // returns 6 records the list holds exactly those 6, and a following page 2
                    // with 6 more makes it 12.
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(result.result.records)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // The empty view appears only when the first page comes back empty; a later
                    // page with no records leaves the view hidden.
                    if (page == 1 && list.size == 0) {
                        binding.noResultLayout.visibility = View.VISIBLE
                    } else {
                        binding.noResultLayout.visibility = View.GONE
                    }
                } else {
                    HandleResultFailureHelper(lifecycleScope).handleFailure(
                        this@MyCollectActivity,
                        result.code,
                        object : HandleResultFailureHelper.Callback {
                            // After a re-login succeeds the list is reloaded from the first page.
                            override fun onReLoginSuccess() {
                                page = 1
                                getCollectList()
                            }
                        })
                }
            } catch (e: Exception) {
            } finally {
                // Runs on success, failure, exception or cancellation, so the refresh spinner is
                // always stopped.
                binding.refreshLayout.isRefreshing = false
            }
        }

    }

    private fun clickListener() {
        binding.backIv.setOnClickListener {
            finish()
        }

        // Each tab sets the text style and underline, resets paging and switches dataType (3 here,
        // 4 for the second tab) before refetching, so the list shows only the chosen tab's
        // records.
        binding.tab1.setOnClickListener {
            binding.tab1Tv.textSize = 16F
            binding.tab2Tv.textSize = 14F
            binding.tab1Tv.typeface = Typeface.DEFAULT_BOLD
            binding.tab2Tv.typeface = Typeface.DEFAULT
            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.GONE
            page = 1
            this@MyCollectActivity.dataType = 3
            getCollectList()
        }

        binding.tab2.setOnClickListener {
            binding.tab1Tv.textSize = 14F
            binding.tab2Tv.textSize = 16F
            binding.tab1Tv.typeface = Typeface.DEFAULT
            binding.tab2Tv.typeface = Typeface.DEFAULT_BOLD
            binding.line1.visibility = View.GONE
            binding.line2.visibility = View.VISIBLE
            page = 1
            this@MyCollectActivity.dataType = 4
            getCollectList()
        }

        // Hands the current dataType back to the caller with result code 1101 and closes this
        // screen.
        binding.toWallpapersTv.setOnClickListener {
            val intent = Intent()
            intent.putExtra("dataType", dataType)
            this.setResult(1101, intent)
            finish()
        }

    }

    private fun initRv() {
        // The scroll listener casts the layout manager to GridLayoutManager, so it must stay a
        // grid.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val adapter = MyCollectRvAdapter(this, list)
        binding.recyclerView.adapter = adapter
        adapter.setListener(object : MyCollectRvAdapter.OnItemClickChangeListener {
            override fun onCancelCollect(position: Int) {
                showCancelCollectDialog(position)
            }

            override fun onItemClick(position: Int) {
                // Copies every loaded record, not just the tapped one, so the detail screen
                // receives the whole list with position as the starting index; fields that Record
                // lacks are filled with empty strings and 0.
                val wallpapers = ArrayList<WallpaperBean>()
                for (i in list.indices) {
                    wallpapers.add(
                        WallpaperBean(
                            list[i].dataId,
                            list[i].coverUrl,
                            "",
                            list[i].dataName,
                            list[i].userRange,
                            list[i].dataType,
                            list[i].status,
                            0,
                            ""
                        )
                    )
                }
                val intent = Intent(this@MyCollectActivity, WallpaperDetailActivity::class.java)
                intent.putExtra("dataType", 0)
                intent.putExtra("currentPosition", position)
                intent.putParcelableArrayListExtra("currentWallpaperList", wallpapers)
                startActivity(intent)
                isToDetails = true
            }

        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked; a load starts when the last item is visible,
                // the last fetched page is below the page count and the previous job has
                // completed, so the same page is never requested twice.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPos == list.size - 1) {
                        if (currentPageData != null && currentPageData!!.current < currentPageData!!.pages) {
                            if (currentJob != null && currentJob!!.isCompleted) {
                                // The next page comes from the server's current value rather than
                                // the local counter; with current 2 of 5 pages, page becomes 3.
                                page = currentPageData!!.current + 1
                                getCollectList()
                            }
                        }

                    }
                }
            }
        })
    }

    private fun showCancelCollectDialog(position: Int) {
        val dialog = TipsDialog(this, "是否确认取消收藏壁纸？", "")
        // The removal starts only from the confirm button; the dialog is dismissed first so it
        // does not stay open behind the loading dialog.
        dialog.binding.confirmTv.setOnClickListener {
            dialog.dismiss()
            cancelCollect(position)
        }
        dialog.show()
    }

    /**
     * 取消收藏
     */
    private fun cancelCollect(position: Int) {
        showLoadingDialog()
        lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // The record at position is read when the request is built, so the index must
                    // still point at the tapped item while the loading dialog is up.
                    RetrofitClient.getInstance().apiService.cancelCollect(
                        ApiService.CancelCollectBody(
                            Constant.uid, list[position].dataId, list[position].dataType
                        )
                    )
                }
                if (result.success) {
                    toast("取消收藏成功")
                    // On success the item is dropped from the list locally instead of being
                    // fetched again, and the empty view is shown if that was the last item.
                    list.removeAt(position)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    if (list.size == 0) {
                        binding.noResultLayout.visibility = View.VISIBLE
                    }
                }

            } catch (e: Exception) {
                // A failed request only shows this toast and leaves the list unchanged; a response
                // with success false shows nothing.
                toast("取消收藏失败，请重试")
            } finally {
                // The loading dialog opened at the start is closed whatever the result.
                dismissLoadingDialog()
            }
        }

    }
}
