/*
 * Shows a vertically paged, full-screen list of wallpapers passed in through the intent, starting
 * at the tapped position, and handles each item's actions through lambdas handed to
 * WallpaperItemAdapter. Setting and saving need a cached user; for items with userRange 2 they
 * also need a membership check before the dialog or the download runs. A scroll listener plays the
 * video of the single item that fills the screen and resets the item coming into view. When opened
 * from the home page, the same listener fetches the next page once the last item shows. Network
 * calls run in lifecycleScope, and wallpaperBeanToLogin keeps the item that started a login so the
 * verify-code result can lead to the VIP screen.
 */
package com.prirovio.fundesktopcomponent.wallpaper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWallpaperDetailBinding
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.H5OpenVIPActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusCollectNotifyEvent
import com.prirovio.fundesktopcomponent.util.ShareHelper
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.wallpaper.adapter.WallpaperItemAdapter
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperResult
import com.prirovio.fundesktopcomponent.widget.MyToast
import com.prirovio.fundesktopcomponent.widget.SelectWallpaperTypeDialog
import com.prirovio.fundesktopcomponent.widget.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class WallpaperDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityWallpaperDetailBinding
    /**
     * Last visible position handled while scrolling down, so repeated onScrolled calls for the
     * same incoming item return early.
     */
    private var lastVisibleItemPositionDown: Int = 0
    /**
     * Same guard for scrolling up, keyed on the first visible position.
     */
    private var lastVisibleItemPositionUp: Int = 0
    /**
     * Read from the intent; only when true are id and currentPageData filled and next pages
     * requested.
     */
    private var isHomePage: Boolean = false
    /**
     * Paging state holding current and pages; replaced by each successful page response.
     */
    private var currentPageData: WallpaperResult? = null
    var wallpaperItemAdapter: WallpaperItemAdapter? = null
    /**
     * Handed to the adapter and extended when a new page arrives; scroll and collect positions
     * index into it.
     */
    var currentWallpaperList: ArrayList<WallpaperBean>? = null
    /**
     * -1 marks a position missing from the intent.
     */
    var currentPosition = -1
    /**
     * Column id, sent in every analytics payload and used for page requests; stays empty unless
     * opened from the home page.
     */
    var id = ""
    /**
     * Latest page request; a new one starts only when this is null or completed.
     */
    var currentJob: Job? = null
    /**
     * Item whose action started a login, read again when the verify-code screen returns.
     */
    private var wallpaperBeanToLogin: WallpaperBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        customColorMode(this, "#00000000", false)

        super.onCreate(savedInstanceState)
        sink(null)
        binding = ActivityWallpaperDetailBinding.inflate(mLayoutInflater)
        setContentView(binding.root)

        initData()
        // initData has closed the screen when the list or the position is missing.
        if (isFinishing) return
        initListAdapter()
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Closing the tip also stores false, so it stays hidden on later visits and in
        // previewFunction.
        binding.ivClose.setOnClickListener {
            binding.tipLayout.setVisibility(View.GONE)
            SharedPreferencesHelper(mContext).putBoolean(
                Constant.IS_FIRST_TIP01_SHOW,
                false
            )
        }
        // Defaults to true, so the tip shows until the user closes it once.
        var isTip01Show = SharedPreferencesHelper(mContext).getBoolean(
            Constant.IS_FIRST_TIP01_SHOW,
            true
        )
        binding.tipLayout.setVisibility(if (isTip01Show) View.VISIBLE else View.GONE)

    }

    private fun initData() {
        currentWallpaperList =
            IntentCompat.getParcelableArrayListExtra<WallpaperBean>(
                intent,
                "currentWallpaperList",
                WallpaperBean::class.java
            )
        // A default of -1 lets the check below tell a missing position from position 0.
        currentPosition = intent.getIntExtra("currentPosition", -1)
        if (currentWallpaperList.isNullOrEmpty() || currentPosition == -1) {
            MyToast(mContext, "数据传递失败").show()
            finish()
            return
        }
        isHomePage = intent.getBooleanExtra("isHomePage", false)
        if (isHomePage) {
            // toString on a missing extra gives the text "null", not an empty id.
            id = intent.getStringExtra("id").toString()
            currentPageData = IntentCompat.getParcelableExtra(
                intent,
                "currentPageData",
                WallpaperResult::class.java
            )
        }
    }

    private fun initListAdapter() {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerview.setLayoutManager(layoutManager)
        binding.recyclerview.setHasFixedSize(true)
        // The !! holds here because initData finished the activity when the list was null or
        // empty.
        wallpaperItemAdapter = WallpaperItemAdapter(this, currentWallpaperList!!)
        binding.recyclerview.adapter = wallpaperItemAdapter
        //滚动到指定位置居中显示，实现全屏滚动的一个采坑点
        val pagerSnapHelper = PagerSnapHelper()
        // Snapping leaves one item filling the view after each fling, which is the case the scroll
        // listener uses to start playback.
        pagerSnapHelper.attachToRecyclerView(binding.recyclerview)
        binding.recyclerview.addOnScrollListener(scrollListener)

        // Each adapter action calls back into one of the lambdas defined below.
        wallpaperItemAdapter?.setWallpaperFunction = setWallpaperFunction
        wallpaperItemAdapter?.shareFunction = shareFunction
        wallpaperItemAdapter?.collectedFunction = collectedWallpaperFunction
        wallpaperItemAdapter?.downLoadToLocalFunction = downLoadToLocalFunction
        wallpaperItemAdapter?.previewFunction = previewFunction

        // Jumps without animation to the item the user opened.
        binding.recyclerview.scrollToPosition(currentPosition)

    }

    /**
     * Builds the payload shared by all analytics events: a type label from resType (3 gives
     * static, any other value dynamic), the column id, the wallpaper id and whether userRange is
     * 2. Callers add their own keys afterwards. On a JSON error it returns an empty object, so
     * logging still goes ahead.
     */
    private fun getDetailsJson(wallpaperBean: WallpaperBean): JSONObject {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("壁纸分类", if (wallpaperBean.resType == 3) "静态" else "动态")
            jsonObject.put("壁纸栏目", id)
            jsonObject.put("壁纸id", wallpaperBean.id)
            jsonObject.put("会员素材", wallpaperBean.userRange == 2)
            return jsonObject
        } catch (ex: Exception) {
            ex.printStackTrace()
            return JSONObject()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            /*获取可见的第一个view*/
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            /*获取可见的最后一个view*/
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            // Equal first and last positions mean one item fills the screen: play its video and
            // log a view event for it.
            if (firstItemPosition == lastItemPosition) {
                val viewHolder =
                    recyclerView.findViewHolderForLayoutPosition(firstItemPosition) as WallpaperItemAdapter.ItemViewHolder
                wallpaperItemAdapter?.playVideo(viewHolder, firstItemPosition)
                val jsonObject = getDetailsJson(currentWallpaperList!![firstItemPosition])
                insertCodeClickEvent(this@WallpaperDetailActivity,
                    "bzwapp_view_wallpaper",
                    jsonObject.toString(),
                    "查看壁纸详情",
                    TAG,
                    TAG)
            } else { //然后在适当的地方停止前一个播放 ，你需要判断看到的是向下还是向上滑动
                // Going down, the item entering at the bottom is the last visible one; it is
                // switched to its preview image before it settles.
                if (dy > 0) { // dy > 0 向下滚动
                    if (lastVisibleItemPositionDown == lastItemPosition) {
                        //如果这次滚动还是之前的item 就直接返回
                        return
                    }
                    lastVisibleItemPositionDown = lastItemPosition
                    val viewHolder =
                        recyclerView.findViewHolderForLayoutPosition(lastItemPosition) as WallpaperItemAdapter.ItemViewHolder
                    wallpaperItemAdapter?.noPlayVideoAndShowPreviewImg(viewHolder, lastItemPosition)

                    //滑到最后一条时加载下一页，上一次请求未结束时不重复加载
                    if (lastItemPosition == currentWallpaperList!!.size - 1) {
                        // Example: current 2 and pages 5 requests page 3, and that response then
                        // replaces currentPageData.
                        if (isHomePage && currentPageData!!.current <= currentPageData!!.pages) {
                            // && binds tighter than ||, so this reads: the previous job finished,
                            // or there is no job yet.
                            if (currentJob != null && currentJob!!.isCompleted || currentJob == null) {
                                getWallpaperList(currentPageData!!.current + 1)
                            }
                        }
                    }
                }
                // Going up, the item entering at the top is the first visible one and gets the
                // same reset.
                if (dy < 0) { // dy < 0 向上滚动
                    if (lastVisibleItemPositionUp == firstItemPosition) {
                        //如果这次滚动还是之前的item 就直接返回
                        return
                    }
                    lastVisibleItemPositionUp = firstItemPosition
                    val viewHolder =
                        recyclerView.findViewHolderForLayoutPosition(firstItemPosition) as WallpaperItemAdapter.ItemViewHolder
                    wallpaperItemAdapter?.noPlayVideoAndShowPreviewImg(viewHolder, firstItemPosition)
                }
            }
        }
    }

    private val setWallpaperFunction: (WallpaperBean) -> Unit = setWallpaperFunction@{
        // The click is logged before any check, so it counts even when login or membership stops
        // the flow.
        val jsonObject: JSONObject = getDetailsJson(it);
        insertCodeClickEvent(this,
            "bzwapp_click_set_wallpaper",
            jsonObject.toString(),
            "设为壁纸",
            TAG,
            TAG)
        // With no cached user, login starts and this tap ends; after login the tap is not
        // replayed, only the VIP redirect in startLogin may follow.
        if (UserInfoCache.getCache(this) == null) {
            startLogin(it)
            return@setWallpaperFunction
        }
        // userRange 2 marks member-only material; membership is fetched asynchronously and picks
        // the dialog or the VIP screen.
        if (it.userRange == 2) {
            UserInfoMemberShipHelper(lifecycleScope).getMemberShip(
                this,
                object : UserInfoMemberShipHelper.MemberShipCallback {
                    override fun isVip(isMember: Boolean) {
                        if (isMember) {
                            showSetWallpaperDialog(it)
                        } else {
                            jumpToVipOpenActivity()
                        }
                    }
                })
        } else {
            showSetWallpaperDialog(it)
        }

    }

    private val shareFunction: (WallpaperBean) -> Unit = {
        var shareUrl: String =
            "https://share.example/app_embed_wp/pages/share/index?url=bizhiwu://home&type=1&id=" + it.id + "&resType=" + it.resType
        var wallpaperBean: WallpaperBean = it
        val shareDialog: ShareDialog? =
            if (wallpaperBean.coverUrl != null) ShareDialog(this, shareUrl) else null
        shareDialog?.show()
        var isShareClick: Boolean = false
        shareDialog?.getBinding()?.doyin?.setOnClickListener {
            // Marks that a channel was chosen, so the dismiss listener below skips its fallback
            // event.
            isShareClick = true
            ShareHelper.shareToDouyin(this)
            insertCodeShareClick(wallpaperBean, "douyin")
        }

        shareDialog?.getBinding()?.wx?.setOnClickListener {
            isShareClick = true
            ShareHelper.shareUrlToWX(
                this,
                shareUrl,
                "壁纸屋",
                "我的壁纸组件都是在这里做的。与众不同的你也来试试哇~",
                1
            )
            insertCodeShareClick(wallpaperBean, "weixin")
        }
        shareDialog?.getBinding()?.wxFriends?.setOnClickListener {
            isShareClick = true
            ShareHelper.shareUrlToWX(
                this,
                shareUrl,
                "壁纸屋",
                "我的壁纸组件都是在这里做的。与众不同的你也来试试哇~",
                0
            )
            insertCodeShareClick(wallpaperBean, "pengyouquan")
        }
        shareDialog?.setOnDismissListener {
            // Closing without choosing a channel logs the share event with channel "null", so each
            // shown dialog logs at least once.
            if (!isShareClick) {
                insertCodeShareClick(wallpaperBean, "null")
            }
        }

    }
    private val collectedWallpaperFunction: (WallpaperBean, Int) -> Unit = { it, position ->
        if (Constant.token.isEmpty()) {
            startLogin(it)
        } else {
            // collectStatus 1 means already collected, so the tap toggles. Only adding logs an
            // event, and it logs when the request starts, before the result is known.
            if (it.collectStatus == 1) {
                cancelCollectWallpaper(it, position)
            } else {
                collectWallpaper(it, position)
                var jsonObject: JSONObject = getDetailsJson(it)
                insertCodeClickEvent(this,
                    "bzwapp_click_collection_wallpaper",
                    jsonObject.toString(),
                    "收藏壁纸",
                    TAG,
                    TAG)

            }
        }

    }

    /**
     * Adds the chosen channel to the common payload and logs one share event.
     */
    private fun insertCodeShareClick(wallpaper: WallpaperBean, shareType: String) {
        val jsonObject: JSONObject = getDetailsJson(wallpaper);
        jsonObject.put("分享渠道", shareType)
        insertCodeClickEvent(
            this,
            "bzwapp_click_share_wallpaper",
            jsonObject.toString(),
            "分享壁纸",
            TAG,
            TAG
        )
    }

    private fun cancelCollectWallpaper(wallpaper: WallpaperBean, position: Int) {
        // The dialog is dismissed in finally, so it closes on success, on a failed response and on
        // an exception.
        showLoadingDialog()
        lifecycleScope.launch {
            try {
                // The request runs on the IO dispatcher; the code after it resumes on the main
                // thread, where views can be touched.
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.cancelCollect(
                        ApiService.CancelCollectBody(
                            Constant.uid,
                            wallpaper.id,
                            wallpaper.resType
                        )
                    )
                }
                if (response.success) {
                    toast("取消收藏成功")
                    // The bean is changed in place, so the next tap on this item sends an add
                    // instead of a cancel.
                    wallpaper.collectStatus = 0
                    val viewHolder =
                        binding.recyclerview.findViewHolderForLayoutPosition(position) as WallpaperItemAdapter.ItemViewHolder
                    wallpaperItemAdapter?.updateCollect(viewHolder, 0)
                    // Tells other screens about the change through EventBus, with resType,
                    // position and the new status 0.
                    EventBus.getDefault()
                        .post(EventBusCollectNotifyEvent(wallpaper.resType, position, 0))
                } else {
                    toast(response.message)
                }

            } catch (ex: Exception) {
                toast("取消收藏失败，请重试")
            } finally {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Same flow as cancelCollectWallpaper, but it also sends the name, sets status 1 and posts
     * status 1.
     */
    private fun collectWallpaper(wallpaper: WallpaperBean, position: Int) {
        showLoadingDialog()
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.addCollect(
                        ApiService.AddCollectBody(
                            Constant.uid,
                            wallpaper.id,
                            wallpaper.resType,
                            wallpaper.name
                        )
                    )
                }
                if (response.success) {
                    MyToast(mContext, "收藏成功\n可在个人中心查看").show()
                    wallpaper.collectStatus = 1
                    val viewHolder =
                        binding.recyclerview.findViewHolderForLayoutPosition(position) as WallpaperItemAdapter.ItemViewHolder
                    wallpaperItemAdapter?.updateCollect(viewHolder, 1)
                    EventBus.getDefault()
                        .post(EventBusCollectNotifyEvent(wallpaper.resType, position, 1))
                } else {
                    toast(response.message)
                }

            } catch (ex: Exception) {
                toast("收藏失败，请重试")
            } finally {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * resType 3 downloads coverUrl and any other type downloads videoUrl. A null from
     * extractFileInfo has already shown a toast, so it just returns.
     */
    fun downloadWallpaper(wallpaperBean: WallpaperBean) {
        val fileInfo =
            if (wallpaperBean.resType == 3) {
                extractFileInfo(wallpaperBean.coverUrl, "图片地址为空")
            } else {
                extractFileInfo(wallpaperBean.videoUrl, "视频地址为空")
            } ?: return

        val (downloadUrl, fileName) = fileInfo
        // Example: a url ending in /a/b.jpg saves to the app's external Downloads directory as
        // b.jpg.
        val savePath = getSavePath(this) + "/" + fileName

        WallpaperDownloadHelper(lifecycleScope).downloadFile(
            this,
            downloadUrl,
            savePath,
            object : WallpaperDownloadHelper.DownloadCallback {
                override fun onSuccess(filePath: String) {

                }
            }
        )
    }

    private fun extractFileInfo(url: String?, emptyTipMessage: String): Pair<String, String>? {
        if (url.isNullOrEmpty()) {
            MyToast(this, emptyTipMessage).show()
            return null
        }
        return try {
            // The file name is the text after the last slash; with no slash, lastIndexOf gives -1
            // and the whole url becomes the name.
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            Pair(url, fileName)
        } catch (e: Exception) {
            MyToast(this, "文件名解析失败").show()
            e.printStackTrace()
            null
        }
    }

    private fun getSavePath(context: Context): String {
        // App-specific external directory, which needs no storage permission to write.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
    }


    private val downLoadToLocalFunction: (WallpaperBean) -> Unit = downLoadToLocalFunction@{
        // Same gate as setWallpaperFunction: log, require a cached user, then check membership for
        // userRange 2 before downloading.
        var jsonObject: JSONObject = getDetailsJson(it);
        insertCodeClickEvent(this,
            "bzwapp_click_save_wallpaper",
            jsonObject.toString(),
            "保存壁纸",
            TAG,
            TAG)

        if (UserInfoCache.getCache(this) == null) {
            startLogin(it)
            return@downLoadToLocalFunction
        }
        if (it.userRange == 2) {
            UserInfoMemberShipHelper(lifecycleScope).getMemberShip(
                this,
                object : UserInfoMemberShipHelper.MemberShipCallback {
                    override fun isVip(isMember: Boolean) {
                        if (isMember) {
                            downloadWallpaper(it)
                        } else {
                            jumpToVipOpenActivity()
                        }
                    }
                }
            )
        } else {
            downloadWallpaper(it)

        }

    }


    private val previewFunction: (Boolean) -> Unit = previewFunction@{
        // true means the item entered preview mode, so the tip is hidden; false brings it back
        // only if the user never closed it.
        if (it) {
            binding.tipLayout.setVisibility(View.GONE)
            return@previewFunction
        }
        var istip01Show = SharedPreferencesHelper(mContext).getBoolean(
            Constant.IS_FIRST_TIP01_SHOW,
            true
        )
        binding.tipLayout.setVisibility(if (istip01Show) View.VISIBLE else View.GONE)
    }

    fun showSetWallpaperDialog(wallpaperBean: WallpaperBean) {
        val selectWallpaperTypeDialog = SelectWallpaperTypeDialog(mContext, lifecycleScope, wallpaperBean)
        selectWallpaperTypeDialog.show()
        // The listener is set after show(); a success logs the chosen type under the same event
        // name as the set click, with a different description.
        selectWallpaperTypeDialog.listener = object : SelectWallpaperTypeDialog.OnSetWallpaperListener {
            override fun onSetWallpaperSuccess(type: String) {
                var jsonObject: JSONObject = getDetailsJson(wallpaperBean);
                jsonObject.put("设置方式", type)
                insertCodeClickEvent(this@WallpaperDetailActivity,
                    "bzwapp_click_set_wallpaper",
                    jsonObject.toString(),
                    "设置静态壁纸成功",
                    TAG,
                    TAG)
            }

        }

    }

    private fun getWallpaperList(pageNo: Int) {
        // Kept in currentJob so the scroll listener can skip requests while this one runs.
        currentJob = lifecycleScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getWallpaperList(
                        id,
                        Constant.uid,
                        pageNo
                    )
                }
                if (result.success) {
                    // On success the page data is replaced, subList is appended and every item is
                    // redrawn. On an error or an unsuccessful result currentPageData stays the
                    // same, so a later request asks for the same page again.
                    currentPageData = result.result
                    result.result.subList?.let {
                        currentWallpaperList?.addAll(it)
                    }
                    wallpaperItemAdapter?.notifyDataSetChanged()
                }

            } catch (ex: Exception) {
            }

        }
    }

    fun jumpToVipOpenActivity() {
        // One membership type opens the web VIP page with the cached mobile number; any other
        // value opens UserVipActivity. Both pass TAG as prevPage.
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            val intent = Intent(this, H5OpenVIPActivity::class.java)
            val userInfo = UserInfoCache.getCache(this)
            startActivity(intent.putExtra("mobile", userInfo?.mobile).putExtra("prevPage", TAG))
        } else {
            startActivity(Intent(this, UserVipActivity::class.java).putExtra("prevPage", TAG))
        }
    }

    private fun startLogin(wallpaperBean: WallpaperBean) {
        // The item is stored first so the verify-code path can read it after the other screen
        // returns.
        wallpaperBeanToLogin = wallpaperBean
        LoginHelper(lifecycleScope).startOneKeyLogin(
            this,
            object : LoginHelper.LoginCallback {
                override fun onSuccess(userInfo: UserInfo) {
                    // After one-key login, only a member-only item with a non-member user leads to
                    // the VIP screen; the original action is not run.
                    if (wallpaperBean.userRange == 2 && userInfo.membershipStatus == 0) {
                        jumpToVipOpenActivity()
                    }
                }

                override fun onOneKeyLoginFailure() {
                    // If one-key login fails, the verify-code screen opens for a result handled by
                    // activityResultLauncher.
                    val intent = Intent(this@WallpaperDetailActivity, VerifyCodeLoginDialogActivity::class.java)
                    activityResultLauncher.launch(intent)

                }
            })
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Only result code 1100 leads on; then the stored item's
     * range and the cached membership decide the VIP redirect.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 1100) {
            if (wallpaperBeanToLogin?.userRange == 2) {
                val userInfo = UserInfoCache.getCache(this)
                if (userInfo?.membershipStatus == 0) {
                    jumpToVipOpenActivity()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        wallpaperItemAdapter?.stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup is handed to the adapter once the activity is destroyed.
        wallpaperItemAdapter?.release()
    }
}
