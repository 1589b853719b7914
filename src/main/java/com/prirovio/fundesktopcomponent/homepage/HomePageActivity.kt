/*
 * Hosts the main screen, where a bottom radio group switches among four fragments that share one
 * container and are kept alive by hiding and showing them rather than replacing them. onCreate
 * first sets up SDKs and stores device identifiers in the shared Constant fields, because the
 * request bodies built afterwards read them. It then registers an anonymous visitor when no user
 * is cached and handles a deep link that opens a wallpaper preview. Each network call runs in
 * lifecycleScope, with the request on Dispatchers.IO and the response handled back on the main
 * thread. The resume and start hooks refresh the membership banner, pending widget redirects and
 * the version check, and two back presses within two seconds finish the activity.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.hume.readapk.HumeSDK
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityHomepageBinding
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.component.OpenVIPWidgetActivity
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetsFragment
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.H5OpenVIPActivity
import com.prirovio.fundesktopcomponent.mine.MineFragment
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.mine.bean.VersionInfo
import com.prirovio.fundesktopcomponent.util.AppVersionUtil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.DeviceInfoUtils
import com.prirovio.fundesktopcomponent.util.L
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.util.UpdateVersionHelper
import com.prirovio.fundesktopcomponent.wallpaper.LiveWallpapersFragment
import com.prirovio.fundesktopcomponent.wallpaper.StaticWallpapersFragment
import com.prirovio.fundesktopcomponent.wallpaper.WallpaperDetailActivity
import com.prirovio.fundesktopcomponent.wallpaper.bean.WallpaperBean
import com.prirovio.fundesktopcomponent.widget.MyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageActivity : BaseActivity() {

    lateinit var binding: ActivityHomepageBinding
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast, since the current time minus 0 is far above 2000.
     */
    private var exitTime: Long = 0
    /**
     * Mirrors the persisted isCloseFloat preference. It is set to true when the user closes the
     * banner and is read again from preferences on every resume.
     */
    private var isCloseFloat: Boolean = false

    /**
     * Each tab fragment is created the first time its tab is selected and is cached here, so later
     * selections show the same instance. A null value means that tab has never been opened.
     */
    private var widgetsFragment: WidgetsFragment? = null
    private var staticWallpapersFragment: StaticWallpapersFragment? = null
    private var liveWallpapersFragment: LiveWallpapersFragment? = null
    private var mineFragment: MineFragment? = null

    /**
     * These values are static, so they outlive this activity instance. They are written only by
     * the widgets banner listener, just before it switches tabs, and stay 0 and empty until a
     * banner is clicked.
     */
    companion object {
        var bannerClickType = 0
        var bannerClickId = ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customColorMode(this, "#E6F3EB", true)
        binding = ActivityHomepageBinding.inflate(mLayoutInflater)
        setContentView(binding.root)
        MyApplication.instance.initSdk()

        initOneKeyLoginSdk()
        // The value from getAndroidId is stored as Constant.oaId before initChannel, userVisitor
        // and handleIntent run, because the request bodies and SDK callbacks built there read
        // Constant.oaId and Constant.deviceInfo.
        val oaid = DeviceInfoUtils.getAndroidId(this)
        val deviceInfo = DeviceInfoUtils.getDeviceInfo(this)
        Constant.oaId = oaid
        Constant.deviceInfo = deviceInfo


        // Must run before userVisitor, because it sets Constant.sourceChannel and
        // Constant.channel, which the visitor request and the activation report send.
        initChannel()

        // 用户免密登录
        userVisitor()
        // Handles a deep link that launched the activity. Links that arrive while it is already
        // running come in through onNewIntent instead.
        handleIntent(intent)
        //初始化底栏
        initRadioGroup()

        // The banner routes on Constant.token alone, not on the cached user info, so an empty
        // token always leads to login first.
        binding.floatLayout.setOnClickListener {
            if (Constant.token.isEmpty()) {
                //未登录
                startLogin()
            }else{
                //已登陆
                jumpToVipOpenActivity()
            }
        }
        // Closing is persisted, so initBottomVipOpenView keeps the banner gone on every later
        // resume, including after the app restarts.
        binding.closeFloatIv.setOnClickListener {
            SharedPreferencesHelper(this).putBoolean("isCloseFloat",true)
            binding.floatLayout.visibility = View.GONE
            isCloseFloat = true
        }
    }

    override fun onResume() {
        super.onResume()
        initBottomVipOpenView()
        // When an overdue widget id is pending, appWidgetId is read from the activity's current
        // intent; the local intent declared below shadows it only inside the inner if. An extra of
        // 0 means none was passed, so nothing opens. In both cases the pending id is cleared, so
        // this redirect runs at most once per pending id.
        if (WidgetData.instance.overDueWidgetId != null) {
            var appWidgetId = intent.getIntExtra("appWidgetId", 0)
            if (appWidgetId != 0) {
                var intent = Intent(mContext, OpenVIPWidgetActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("appWidgetId", appWidgetId)
                startActivity(intent)
            }
            WidgetData.instance.overDueWidgetId = null
        }
        // A one-shot flag. Checking the widgets button runs the radio listener's tab switch, and
        // the flag is then reset so later resumes keep whatever tab the user is on.
        if (SharedPreferencesHelper(mContext).getBoolean("isShowWidgetFragment", false)){
            binding.radioGroup.check(R.id.buttonWidgets)
            SharedPreferencesHelper(mContext).putBoolean("isShowWidgetFragment", false)
        }
    }

    /**
     * The banner is shown only when the user has not closed it and the cached user is either
     * missing or has a membershipStatus other than 1. Example: closed flag false and cached status
     * 0 shows it; status 1 hides it; a closed flag hides it whatever the status.
     */
    private fun initBottomVipOpenView() {
        isCloseFloat = SharedPreferencesHelper(this).getBoolean("isCloseFloat")
        if(!isCloseFloat){
            val userInfo = UserInfoCache.getCache(this)
            if (userInfo != null && userInfo.membershipStatus == 1) {
                binding.floatLayout.visibility = View.GONE
            } else {
                binding.floatLayout.visibility = View.VISIBLE
            }
        }else{
            binding.floatLayout.visibility = View.GONE
        }
    }

    /**
     * 渠道初始化逻辑
     */
    private fun initChannel() {
        // A fixed default source channel, replaced only when HumeSDK reports a non-empty channel.
        Constant.sourceChannel = "xiaomi"
        val oaid = DeviceInfoUtils.getAndroidId(this)
        val deviceInfo = DeviceInfoUtils.getDeviceInfo(this)
        Constant.oaId = oaid
        Constant.deviceInfo = deviceInfo
        //获取渠道号
        val channel = HumeSDK.getChannel(this)
        //获取SDK版本
        val versionName = HumeSDK.getVersion()
        // A null or empty channel keeps the defaults and skips both the tracking SDK setup and the
        // activation report.
        if (channel == null || channel.isEmpty()) {
        } else {
            //channel为你可接入的渠道标，sdk版本 versionName
            Constant.channel = channel
            Constant.sourceChannel = "juliang"
            //巨量SDK初始化
            initJuLiangSdk(this, channel)
            L.e("HumeSDK：channel=$channel  version=$versionName")
            //渠道推广事件上报
            // 检查是否已经上报过
            val sharedPreferencesHelper = SharedPreferencesHelper(this)
            // Scheduling is skipped once the flag is set. The flag itself is written only inside
            // juliangEventReport.
            val isEnteredApp = sharedPreferencesHelper.getBoolean(Constant.IS_ENTERED_APP)
            if (!isEnteredApp) {
                // 如果还没有上报过，则执行上报操作
                Handler(Looper.getMainLooper()).postDelayed({ juliangEventReport() }, 1000L)
            }
        }
    }

    /**
     * 巨量sdk初始化
     */
    private fun initJuLiangSdk(context: Context, channel: String) {
        // 初始化 AppLog
        val config: InitConfig = InitConfig(Constant.JULIANG_APPID, channel)
        // AppLog is configured and initialized before BDConvert is set up. BDConvert is given the
        // application instance instead of the activity context.
        config.setUriConfig(0)
        config.setImeiEnable(false)
        config.setAutoTrackEnabled(false)
        config.setLogEnable(false)
        AppLog.setEncryptAndCompress(true)
        config.setEnablePlay(true)
        AppLog.init(context, config)

        // 简单配置
        val convertConfig = BDConvertConfig();
        convertConfig.setAutoSendLaunchEvent(true);
        convertConfig.setEnableLog(false);
        convertConfig.setPlaySessionEnable(true);
        convertConfig.setEnableOAID(true);
        // Both callbacks return Constant.oaId as it is when they are invoked, so they report
        // whatever value onCreate or initChannel stored most recently.
        convertConfig.setCustomOaidCallback(object : CustomOaidCallback {
            override fun get(): String {
                return Constant.oaId
            }
        })
        convertConfig.setCustomAndroidIDCallback(object : CustomAndroidIDCallback {
            override fun get(): String {
                L.e("TAG", "  Constant.oaId=" + Constant.oaId)
                return Constant.oaId
            }
        })
        BDConvert.init(MyApplication.instance, convertConfig)
    }

    /**
     * 渠道上报api需求
     */
    private fun juliangEventReport() {
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val apiService = RetrofitClient.getInstance().apiService
                    apiService.juliangEventReport(
                        ApiService.EventReportBody(
                            "android",
                            Constant.oaId,
                            packageName,
                            Constant.channel,
                            "active"
                        )
                    )
                }
                // Only response code 200 sets the flag. Any other code, or an exception thrown by
                // the request, leaves it false, so the next onCreate schedules the report again.
                if (response.code == 200) {
                    // 表示已成功上报，标记已上报状态
                    val sharedPreferencesHelper = SharedPreferencesHelper(this@HomePageActivity)
                    sharedPreferencesHelper.putBoolean(Constant.IS_ENTERED_APP, true)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理新的 Intent
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Only ACTION_VIEW intents are parsed. Example: a URI whose query is
        // type=1&id=42&resType=2 calls getWallpaperDetails("42", "2"). A different type, or a
        // missing id or resType, does nothing.
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            val data: Uri? = intent.data
            val type = data?.getQueryParameter("type")
            val dataId = data?.getQueryParameter("id")
            val dataType = data?.getQueryParameter("resType")
            if ("1" == type && dataId != null && dataType != null) {
                getWallpaperDetails(dataId, dataType)
            }
        }
    }

    /**
     * 跳转到壁纸预览页
     */
    private fun getWallpaperDetails(id: String, resType: String) {
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val apiService = RetrofitClient.getInstance().apiService
                    // resType.toInt() runs inside the try, so a non-numeric resType throws and the
                    // deep link has no effect. Constant.uid is the value userVisitor stores on
                    // success.
                    apiService.getResDetails(resType.toInt(), id, Constant.uid)
                }
                if (response.success) {
                    val result = response.result
                    if (result != null) {
                        // The single result is wrapped in a one-element list so it can travel
                        // through the currentWallpaperList extra, and currentPosition 0 points at
                        // it.
                        val wallpapers = ArrayList<WallpaperBean>()
                        wallpapers.add(
                            WallpaperBean(
                                result.id,
                                result.coverUrl,
                                result.videoUrl,
                                result.name,
                                result.userRange,
                                result.resType,
                                result.collectStatus,
                                result.functionType,
                                result.appStyleCode
                            )
                        )
                        val intent = Intent(this@HomePageActivity,
                            WallpaperDetailActivity::class.java)
                        intent.putExtra("currentPosition", 0)
                        intent.putParcelableArrayListExtra("currentWallpaperList", wallpapers)
                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 底栏跳转逻辑
     */
    private fun initRadioGroup() {
        // Every tab switch builds a single transaction that hides every existing fragment and then
        // adds or shows the selected one, so only one fragment is visible and the others keep
        // their state. selectedNo clears the selected state and bold typeface on all four buttons
        // before the chosen button is marked.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            // 开启事务
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (checkedId == R.id.buttonWidgets) {
                selectedNo()
                hideAllFragment(transaction)
                binding.buttonWidgets.isSelected = true
                binding.buttonWidgets.typeface = Typeface.DEFAULT_BOLD
                // The first selection adds the fragment to frame_layout, and listeners are
                // attached only at that point because the same instance is reused from then on.
                if (widgetsFragment == null) {
                    widgetsFragment = WidgetsFragment()
                    // Banner type 2 switches to static wallpapers and type 3 to live wallpapers by
                    // checking their buttons, which re-enters this listener. Other types only
                    // record the click.
                    widgetsFragment!!.bannerListener = (object : WidgetsFragment.OnBannerClickChangeListener {
                        override fun onBannerClick(type: Int, id: String) {
                            bannerClickType = type
                            bannerClickId = id
                            if (type == 2) {
                                binding.radioGroup.check(R.id.buttonStaticWallpapers)
                            } else if (type == 3) {
                                binding.radioGroup.check(R.id.buttonLiveWallpapers)
                            }
                        }
                    })
                    // Position 1 makes the banner visible, and any other position makes it
                    // INVISIBLE, which keeps its layout space. initBottomVipOpenView overrides
                    // this on the next resume.
                    widgetsFragment?.listener = (object : WidgetsFragment.OnRecyclerViewChangeListener {
                        override fun onRecyclerViewChange(position: Int) {
                            if (position == 1) binding.floatLayout.visibility =
                                View.VISIBLE else binding.floatLayout.visibility = View.INVISIBLE
                        }
                    })
                    transaction.add(R.id.frame_layout, widgetsFragment!!)
                } else {
                    transaction.show(widgetsFragment!!)
                }
            } else if (checkedId == R.id.buttonStaticWallpapers) {
                selectedNo()
                hideAllFragment(transaction)
                binding.buttonStaticWallpapers.isSelected = true
                binding.buttonStaticWallpapers.typeface = Typeface.DEFAULT_BOLD
                if (staticWallpapersFragment == null) {
                    staticWallpapersFragment = StaticWallpapersFragment()
                    transaction.add(R.id.frame_layout, staticWallpapersFragment!!)
                } else {
                    transaction.show(staticWallpapersFragment!!)
                }
            } else if (checkedId == R.id.buttonLiveWallpapers) {
                selectedNo()
                hideAllFragment(transaction)
                binding.buttonLiveWallpapers.isSelected = true
                binding.buttonLiveWallpapers.typeface = Typeface.DEFAULT_BOLD
                if (liveWallpapersFragment == null) {
                    liveWallpapersFragment = LiveWallpapersFragment()
                    transaction.add(R.id.frame_layout, liveWallpapersFragment!!)
                } else {
                    transaction.show(liveWallpapersFragment!!)
                }
            } else if (checkedId == R.id.buttonMine) {
                selectedNo()
                hideAllFragment(transaction)
                binding.buttonMine.isSelected = true
                binding.buttonMine.typeface = Typeface.DEFAULT_BOLD
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                    // Type 0 switches to widgets and type 1 to static wallpapers. Any other type
                    // does nothing.
                    mineFragment!!.mineListener = (object : MineFragment.OnMineClickChangeListener {
                        override fun onMineClick(type: Int) {
                            if (type == 0) {
                                binding.radioGroup.check(R.id.buttonWidgets)
                            } else if (type == 1) {
                                binding.radioGroup.check(R.id.buttonStaticWallpapers)
                            }
                        }
                    })
                    transaction.add(R.id.frame_layout, mineFragment!!)
                } else {
                    transaction.show(mineFragment!!)
                }
            }
            // One commit per selection, so the hide calls and the add or show take effect
            // together.
            transaction.commit()
        }
        // Checking after the listener is registered makes static wallpapers the start tab through
        // the same path. Checking before registration would leave the container empty.
        binding.radioGroup.check(R.id.buttonStaticWallpapers)
    }

    /**
     * 隐藏所有的碎片
     */
    private fun hideAllFragment(transaction: FragmentTransaction) {
        // Null fragments have never been added, so they are skipped.
        widgetsFragment?.let { transaction.hide(it) }
        staticWallpapersFragment?.let { transaction.hide(it) }
        liveWallpapersFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    /**
     * 设置底部4个导航栏互斥
     */
    private fun selectedNo() {
        binding.buttonWidgets.isSelected = false
        binding.buttonStaticWallpapers.isSelected = false
        binding.buttonLiveWallpapers.isSelected = false
        binding.buttonMine.isSelected = false
        binding.buttonWidgets.typeface = Typeface.DEFAULT
        binding.buttonStaticWallpapers.typeface = Typeface.DEFAULT
        binding.buttonLiveWallpapers.typeface = Typeface.DEFAULT
        binding.buttonMine.typeface = Typeface.DEFAULT
    }

    /**
     * Runs only when no user info is cached. On code 200 the response message is stored as
     * Constant.uid, which getWallpaperDetails sends with its request. Any other code shows the
     * message as a toast, and an exception leaves uid unchanged.
     */
    private fun userVisitor() {
        val userInfo = UserInfoCache.getCache(this)
        if (userInfo != null) return
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val versionName = AppVersionUtil.getAppVersionName(mContext)
                    val apiService = RetrofitClient.getInstance().apiService
                    apiService.userVisitor(
                        ApiService.VisitorBody(
                            Constant.channelId,
                            Constant.deviceInfo,
                            Constant.oaId,
                            Constant.sourceChannel,
                            versionName
                            )
                    )
                }
                if (200 == response.code) {
                    Constant.uid = response.message
                } else {
                    toastShort(response.message.toString())
                }
            } catch (e: Exception) {
            }
        }
    }
    /**
     * The prefetch is chained inside the init callback, and only code 1022 counts as success
     * there, so onKeyLoginPre never runs after a failed init.
     */
    private fun initOneKeyLoginSdk() {
        //打开调试开关
        OneKeyLoginManager.getInstance().setDebug(true)
        //初始化一键登录
        OneKeyLoginManager.getInstance().init(this, Constant.ONE_KEY_APP_ID) { code, result ->
            if (code == 1022) {
                Log.e("TAG", "一键登录初始化成功--$result")
                onKeyLoginPre()//初始化成功后再预取号
            } else {
                Log.e("TAG", "一键登录初始化失败--$result")
            }
        }
    }

    /**
     * 预取号操作
     */
    private fun onKeyLoginPre() {
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                Log.e("TAG", "一键登录预取号成功--$result")
            } else {
                Log.e("TAG", "一键登录预取号失败--$result")
            }
            //判断是不是首次登录
            if (!SharedPreferencesHelper(this).getBoolean(Constant.FIRST_LOGIN)) {
                SharedPreferencesHelper(this).putBoolean(Constant.FIRST_LOGIN, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The version check runs on every start, including when returning from other activities,
        // and it is suppressed once Constant.isUpdateLater is true.
        getVersionInfo()
    }

    /**
     * 获取服务器版本信息
     */
    private fun getVersionInfo() {
        lifecycleScope.launch {
            try {
                val appName = resources.getString(R.string.app_name)
                val versionCode = AppVersionUtil.getAppVersionCode(mContext)
                val response = withContext(Dispatchers.IO) {
                    val apiService = RetrofitClient.getInstance().apiService
                    apiService.getVersionInfo(
                        appName,
                        versionCode
                    )
                }
                val versionInfo = response.result
                val upgradeStrategy =  versionInfo?.upgradeStrategy
                // An update is offered only when the result and upgradeStrategy are present,
                // upgradeStrategy is zero or more, and Constant.isUpdateLater is false. Example: a
                // strategy of -1 shows nothing, while 0 calls updateVersion.
                if (versionInfo!= null && upgradeStrategy != null && upgradeStrategy >= 0 && !Constant.isUpdateLater) {
                    updateVersion(versionInfo)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun updateVersion(versionInfo: VersionInfo) {
        // The non-null assertion holds because getVersionInfo, the only caller of this private
        // method, checks upgradeStrategy for null first.
        UpdateVersionHelper(this).toUpdate(versionInfo.appUrl, versionInfo.upgradeStrategy!!,versionInfo.upgradeCopywriting)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1101 is handled. dataType 3 selects static wallpapers and 4 selects
        // live wallpapers. A missing extra reads as 0, and a null data intent gives a null
        // dataType, and neither changes the tab.
        if (resultCode == 1101) {
            val dataType = data?.getIntExtra("dataType", 0)
            if (dataType == 3) {
                binding.radioGroup.check(R.id.buttonStaticWallpapers)
            } else if (dataType == 4) {
                binding.radioGroup.check(R.id.buttonLiveWallpapers)
            }
        }
    }

    private fun startLogin() {
        // One-key login is tried first. If it fails, the verification-code login screen opens
        // instead.
        LoginHelper(lifecycleScope).startOneKeyLogin(this, object : LoginHelper.LoginCallback {
            override fun onSuccess(userInfo: UserInfo) {

            }

            override fun onOneKeyLoginFailure() {
                startActivity(
                    Intent(
                        this@HomePageActivity,
                        VerifyCodeLoginDialogActivity::class.java
                    )
                )
            }
        })
    }

    private fun jumpToVipOpenActivity() {
        // Users whose cached membership type equals CMCC_USER get the H5 page along with their
        // cached mobile, which is null when nothing is cached. Everyone else gets UserVipActivity.
        // Both launches pass TAG as prevPage.
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            val intent = Intent(this, H5OpenVIPActivity::class.java)
            val userInfoCache = UserInfoCache.getCache(this)
            startActivity(intent.putExtra("mobile",userInfoCache?.mobile)
                .putExtra("prevPage", TAG))
        }else{
            startActivity(Intent(this@HomePageActivity, UserVipActivity::class.java).putExtra("prevPage", TAG))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // The first back press shows a toast and records the time, and a second press within
            // 2000 ms finishes the activity. Example: presses at 10000 and 11500 ms finish it,
            // while presses at 10000 and 12500 ms show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                MyToast(this, "再按一次退出程序").show()
                exitTime = System.currentTimeMillis()
            } else {
                finish() // 关闭程序
            }
            // Returning true consumes the event, so the default back handling never runs for this
            // key.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
