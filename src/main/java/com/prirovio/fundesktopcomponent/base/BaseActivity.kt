/*
 * Base activity that gives every screen toast and loading-dialog helpers, status-bar styling, and
 * analytics reporting. onCreate fills the context and inflater fields, then immediately launches a
 * page-view record on the lifecycle scope. That record and the click records read the cached user,
 * local IP, carrier name and app version, then send one ApiService.Code through the code Retrofit
 * instance. Because the coroutines belong to lifecycleScope, they are cancelled when the activity
 * is destroyed.
 */
package com.prirovio.fundesktopcomponent.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.AppVersionUtil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.IPUtil
import com.prirovio.fundesktopcomponent.widget.LoadingDialog
import com.prirovio.fundesktopcomponent.widget.MyToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseActivity : AppCompatActivity() {

    lateinit var mContext: Context
    /**
     * javaClass is the runtime class, so subclasses get their own name here.
     */
    val TAG: String = javaClass.simpleName
    lateinit var mLayoutInflater: LayoutInflater

    // 声明 loadingDialog 变量
    private var loadingDialog: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lateinit fields must be set before insertCodePageVisit, whose coroutine reads
        // mContext; reading either field before onCreate throws
        // UninitializedPropertyAccessException.
        mContext = this
        mLayoutInflater = LayoutInflater.from(this)
        insertCodePageVisit(this)
    }


    fun toast(text: String) {
        // Uses the custom MyToast, while toastShort uses the platform Toast with LENGTH_SHORT.
        MyToast(this, text).show()
    }

    fun toastShort(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showLoadingDialog() {
        // A new dialog is created on every call and replaces the one still showing, so
        // dismissLoadingDialog always closes the only one up.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(this, "加载中")
        loadingDialog?.show()
    }

    fun showLoadingDialog(content: String) {
        loadingDialog?.dismiss()
        // Same replace-then-show order as the no-argument overload, but with caller-supplied text.
        loadingDialog = LoadingDialog(this, content)
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse, for example
     * "white-ish", before any flag changes. Assigning systemUiVisibility replaces every other UI
     * flag, so passing false clears all flags to 0, not only the light-icon flag.
     */
    fun customColorMode(activity: Activity, backgroundColor: String, isIconBlack: Boolean) {
        // 设置状态栏背景色
        activity.window.statusBarColor = Color.parseColor(backgroundColor)

        // 设置图标颜色
        activity.window.decorView.systemUiVisibility = if (isIconBlack) {
            // 黑色图标
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 白色图标
            0
        }
    }

    /**
     * 设置沉浸状态栏
     *
     * @param view Activity 需要和状态栏保持间距的View，为null则默认不加间距
     */
    fun sink(view: View?) {
        // Subclasses can override setLightStatus to change icon colour; it runs before the
        // translucent flag is added.
        setLightStatus()
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (view != null) {
            // Also sets left, right and bottom padding to 0. For example, with a 72px status bar
            // the view gets a 72px top padding, so it sits below the bar the content now draws
            // under.
            view.setPadding(0, getStatusBarHeight(this), 0, 0)
        }
    }

    /**
     * 解决亮色状态栏下状态栏字颜色问题
     */
    open fun setLightStatus() {
        // This is a plain assignment, so any flags set earlier on the decor view are dropped.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }


    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        var result: Int = 0
        val resourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen",
            "android"
        )
        // getIdentifier returns 0 when the platform dimen is not found, leaving the height at 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    /**
     * Each launch overwrites these references; the earlier job keeps running and is not cancelled.
     */
    private var jobPageVisit: Job? = null
    private var jobClickEvent: Job? = null


    private fun <T> insertCodePageVisit(t: T) {
        // Unlike the click record, this coroutine stays on the lifecycle scope's dispatcher and
        // does not switch to Dispatchers.IO.
        jobPageVisit = lifecycleScope.launch {
            val userInfo = UserInfoCache.getCache(mContext)
            val ipAddress = IPUtil.getLocalIpAddress(mContext)
            val network = getIspName(mContext)
            val versionName = AppVersionUtil.getAppVersionName(mContext)
            // Always called with the activity itself, so t!! cannot throw here and the page name
            // is the concrete subclass. With no cached user, the mobile becomes "" while the
            // status fields become the text "null". A failed send is only logged, as for clicks.
            try {
            RetrofitClient.getCodeInstance().apiService.insertCode(
                ApiService.Code(
                    else_userid = userInfo?.mobile ?: "",
                    else_user_id = Constant.oaId,
                    else_source_channel = Constant.sourceChannel,
                    else_business_system = Constant.channel,
                    else_buried_point_page = t!!::class.simpleName,
                    else_component_name = t::class.qualifiedName,
                    else_behaviour_name = "view_page",
                    else_behaviour_details = "",
                    else_location = "四川省",
                    else_reason = "用户打开APP页面算一次正常访问曝光",
                    else_page_source = "",
                    else_page_destination = "",
                    else_user_status = "${userInfo?.membershipStatus}",
                    else_login_status = "${userInfo?.loginType}",
                    ip = ipAddress,
                    network = network,
                    versionName = versionName

                )
            )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 记录 数据埋点  点击事件
     * @param t 此参数为要记录的埋点的页面存入T类名
     * @param eventName 需要做埋点提交的eventName，常量不允许修改
     * @param detailsJson 具体的原因描述，用以做埋点辅助区分
     * @param trigger 触发原因描述
     * @param prevPage 上一个页面
     * @param nextPage 下一个页面
     */
    fun <T> insertCodeClickEvent(
        t: T,
        eventName: String,
        detailsJson: String,
        trigger: String,
        prevPage: String,
        nextPage: String
    ) {
        // The four lookups run on the lifecycle scope's dispatcher, and only the network call
        // moves to IO. If the user changes between two calls, each record uses the cache as it was
        // read at launch.
        jobClickEvent = lifecycleScope.launch {
            val network = getIspName(mContext)
            val ipAddress = IPUtil.getLocalIpAddress(mContext)
            val userInfo = UserInfoCache.getCache(mContext)
            val versionName = AppVersionUtil.getAppVersionName(mContext)
            withContext(Dispatchers.IO) {
                try {
                    // Nothing is sent when t is null.
                    if (t != null) RetrofitClient.getCodeInstance().apiService.insertCode(
                        ApiService.Code(
                            else_userid = userInfo?.mobile ?: "",
                            else_user_id = Constant.oaId,
                            else_source_channel = Constant.sourceChannel,
                            else_business_system = Constant.channel,
                            else_buried_point_page = t::class.simpleName,
                            else_component_name = t::class.qualifiedName,
                            else_behaviour_name = eventName,
                            else_behaviour_details = detailsJson,
                            else_location = "四川省",
                            else_reason = trigger,
                            else_page_source = prevPage,
                            else_page_destination = nextPage,
                            else_user_status = userInfo?.membershipStatus.toString(),
                            else_login_status = "${userInfo?.loginType}",
                            network = network,
                            ip = ipAddress,
                            versionName = versionName
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * 记录 数据埋点
     * @param t 此参数为要记录的埋点的页面存入T类名
     * @param prevPage 上一个页面名称(  为保持记录双边，建议上一个页面和下一个页面都提交，准确区分两个页面 )
     * @param nextPage 下一个页面名称(  为保持记录双边，建议上一个页面和下一个页面都提交，准确区分两个页面 )
     */
    fun <T> insertCodePay(t: T, prevPage: String, nextPage: String) {
        // Fixed event name, empty details and a fixed trigger text; only the page pair varies per
        // call.
        insertCodeClickEvent(
            t,
            "bzwapp_view_order_pj",
            "",
            "进入付费页面",
            prevPage,
            nextPage
        )
    }


    fun getIspName(context: Context): String {

        // 获取运营商信息
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simOperator is the SIM's MCC+MNC code. When no SIM is ready it can be empty, which falls
        // through to "".
        val ispCode = telephonyManager.simOperator ?: ""

        // 解析运营商代码
        return when (ispCode) {
            "46000", "46002", "46004", "46007", "46008" -> "Mobile 移动"
            "46001", "46006", "46009" -> "Unicom 联通"
            "46003", "46005", "46011" -> "Telecom 电信"
            "46020" -> "Tietong 铁通"

            else -> ""
        }
    }
}
