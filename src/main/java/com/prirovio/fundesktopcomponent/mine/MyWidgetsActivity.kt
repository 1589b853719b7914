/*
 * Lists the widget styles saved under CacheConfig.MY_WIDGET_LIST and lets the user delete one or
 * put one on the home screen. onCreate reads the app-widget id from the launching intent. A
 * non-zero id filters the list to the size held in WidgetData.instance.sizeType; picking an item
 * then renders into that existing widget and returns RESULT_OK. Without an id, every entry is
 * shown and picking one asks the launcher to pin a new widget. loadCacheWidget rebuilds the list
 * on each open and after each delete, and WidgetData.instance passes the chosen bean and size
 * between this screen and the widget classes.
 */
package com.prirovio.fundesktopcomponent.mine

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityMyWidgetsBinding
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.deviceManufacturer
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x2
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x4
import com.prirovio.fundesktopcomponent.deskComponent.component.WidgetPinResultReceiver
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginDialogActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.adapter.MyWidgetsRvAdapter
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.widget.LoadingDialog
import com.prirovio.fundesktopcomponent.widget.MyToast
import com.prirovio.fundesktopcomponent.widget.TipsDialog
import kotlinx.coroutines.launch

class MyWidgetsActivity : BaseActivity() {
    private lateinit var binding: ActivityMyWidgetsBinding

    /**
     * Null when the activity was not opened for one specific placed widget; addWidget uses this to
     * choose between updating that widget and asking the launcher for a new one.
     */
    private var mAppWidgetId: Int? = null
    var adapter: MyWidgetsRvAdapter? = null
    /**
     * The list the adapter shows; positions passed back by the adapter's callbacks index into it,
     * so it must stay in step with what is on screen.
     */
    val listNew = mutableListOf<WidgetCustomBean>()
    private var loadingDialog: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customColorMode(this, "#E6F3EB",true)
        binding = ActivityMyWidgetsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIv.setOnClickListener {
            finish()
        }

        // The refresh listener only hides the spinner; pulling down does not reload the list.
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#96CE55"))
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
        }
        clickListener()
        intent?.let {
            // A missing extra gives 0, which is AppWidgetManager.INVALID_APPWIDGET_ID, so 0 is
            // handled as "no widget".
            mAppWidgetId = it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            mAppWidgetId?.let { appWidgetId ->
                if (appWidgetId == 0) {
                    mAppWidgetId = null
                    loadCacheWidget(null)
                } else {
                    // The size type is read from the shared WidgetData singleton, not from the
                    // intent, and loadCacheWidget resets it to null when it finishes, so it
                    // applies to one load only.
                    val sizeType = WidgetData.instance.sizeType
                    loadCacheWidget(sizeType)
                    Log.e(TAG, "onCreate: mAppWidgetId = $mAppWidgetId" + " type = $sizeType")
                }
            }
        }
    }

    private fun clickListener() {
        // Sets the same back handler that onCreate already set.
        binding.backIv.setOnClickListener { finish() }
        binding.ivGoLook.setOnClickListener {
            // Stores true under isShowWidgetFragment in shared preferences, then closes this
            // screen.
            SharedPreferencesHelper(mContext).putBoolean(
                "isShowWidgetFragment",
                true
            )
            finish()
        }
    }

    /**
     *
     * @param sizeType [String?] 2x2 2x4...
     */

    private fun loadCacheWidget(sizeType: String?) {
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed. The
        // loading dialog is created once and then reused on later reloads, such as after a delete.
        lifecycleScope.launch {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(mContext, "加载中")
            }
            loadingDialog?.show()
            // Clearing first lets a reload after a delete refill the list without leaving
            // duplicates.
            listNew.clear()
            val list = mutableListOf<WidgetCustomBean>()
            var widgetList: List<WidgetsBean>? = null
            // With no cache the empty view is shown, no adapter is attached, and the method goes
            // straight to dismissing the dialog.
            if (!CacheConfig.isHaveCache(mContext, CacheConfig.MY_WIDGET_LIST)) {
                binding.recyclerView.visibility = View.GONE
                binding.llNullData.visibility = View.VISIBLE
            } else {
                binding.llNullData.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                try {
                    // Gets the styles the server marks as invalid. Any exception leaves widgetList
                    // null, so no entry is flagged invalid on this load.
                    widgetList = RetrofitClient.getInstance().apiService.getInvalidWidgetList("2").result
                } catch (e: Exception) {
                }
                //多尺寸组件
                val widgetMap: HashMap<String, WidgetCustomBean> = HashMap()
                val json = FileCache.readData(mContext, CacheConfig.MY_WIDGET_LIST)
                // Empty file content gives a null list, so nothing is merged and listNew stays
                // empty.
                val cacheList: ArrayList<WidgetCustomBean>? = if (json.isEmpty()) {
                    null
                } else {
                    GsonUtil.gson.fromJson(
                        json,
                        object : TypeToken<ArrayList<WidgetCustomBean>>() {}.type
                    )
                }
                cacheList
                    ?.forEach {
                        // An entry is flagged invalid when any server bean has a
                        // componentStyleCode equal to its widgetType; a null widgetList compares
                        // as not true and leaves the flag unset.
                        if (widgetList?.any { bean ->
                                it.widgetType == bean.componentStyleCode
                            } == true) {
                            it.isInvalid = true
                        }
                        // userRange 2 marks member-only entries. isOverDue is true only for a
                        // cached user whose membershipStatus is not 1, because isEnableWidget
                        // returns true when no user is cached.
                        if (it.userRange == 2) {
                            it.isOverDue = !isEnableWidget(mContext, it)
                            Log.e(
                                TAG,
                                "loadCacheWidget: userRange = ${it.userRange}  it.isOverDue = ${it.isOverDue}"
                            )
                        }
                        // Duplicates by widgetName collapse to one entry. The first one seen is
                        // kept unless its widgetId is -1, in which case a later entry with the
                        // same name replaces it. For example, A(widgetId -1) followed by
                        // A(widgetId 5) keeps the entry with widgetId 5.
                        if (widgetMap.containsKey(it.widgetName)) {
                            if (widgetMap[it.widgetName]?.widgetId == -1) {
                                widgetMap[it.widgetName] = it
                            }
                        } else {
                            widgetMap[it.widgetName] = it
                        }
                    }
                // HashMap iteration order is unspecified, so the shown order need not match the
                // order in the cache file.
                widgetMap.forEach {
                    list.add(it.value)
                }

                binding.recyclerView.layoutManager = LinearLayoutManager(mContext)

                // With no size type every merged entry is shown. Otherwise only entries whose
                // widgetType maps in widgetStyleMap to the same size string, such as "2x2", are
                // kept.
                if (sizeType == null) {
                    listNew.addAll(list)
                } else {
                    list.forEach {
                        if (WidgetConfig.widgetStyleMap[it.widgetType] == sizeType) {
                            Log.e(TAG, "loadCacheWidget: 找到widget:${it.widgetType}")
                            listNew.add(it)
                        }
                    }
                }
                // Only the empty view is toggled here; the RecyclerView stays visible even when it
                // has no rows.
                if (listNew.isEmpty()) {
                    binding.llNullData.visibility = View.VISIBLE
                } else {
                    binding.llNullData.visibility = View.GONE
                }
                // This local adapter shadows the adapter property, which is never assigned and
                // stays null.
                val adapter = MyWidgetsRvAdapter(mContext, listNew)

                binding.recyclerView.adapter = adapter

                adapter.mListener = object :
                    MyWidgetsRvAdapter.OnItemClickChangeListener {
                    // position indexes listNew, the filtered and merged list, not the cache file.
                    override fun onDeleteWidget(position: Int) {
                        val dialog = TipsDialog(mContext, "确认删除？", "删除后可能造成桌面上显示问题，是否确认删除？")
                        dialog.binding.confirmTv.setOnClickListener {
                            // The cache file is rewritten from the whole saved list, less every entry
                            // under the deleted name, so widgets of other sizes or deduplicated
                            // away stay. It is then reloaded with the same sizeType captured by
                            // this closure, so the dedup and filter run again.
                            val deleted = listNew.removeAt(position)
                            CacheConfig.cache(
                                mContext,
                                CacheConfig.MY_WIDGET_LIST,
                                cacheList!!.filter { it.widgetName != deleted.widgetName }
                            )
                            dialog.dismiss()
                            loadCacheWidget(sizeType)
                            MyToast(mContext, "删除成功").show()
                        }
                        dialog.show()
                    }

                    override fun onAddWidget(position: Int) {
                        // With no cached user this only starts login. onSuccess does nothing, so
                        // after logging in the user has to tap add again.
                        if (UserInfoCache.getCache(mContext) == null) {
                            LoginHelper(lifecycleScope).startOneKeyLogin(
                                mContext,
                                object : LoginHelper.LoginCallback {
                                    override fun onOneKeyLoginFailure() {
                                        startActivity(
                                            Intent(
                                                this@MyWidgetsActivity,
                                                VerifyCodeLoginDialogActivity::class.java
                                            )
                                        )
                                    }

                                    override fun onSuccess(userInfo: UserInfo) {
                                    }

                                })
                        } else {
                            // Member-only entries wait on an asynchronous membership check.
                            // Non-members are sent to a membership screen instead of adding the
                            // widget.
                            if (listNew[position].userRange == 2) {
                                UserInfoMemberShipHelper(lifecycleScope).getMemberShip(
                                    this@MyWidgetsActivity,
                                    object : UserInfoMemberShipHelper.MemberShipCallback {
                                        override fun isVip(isVip: Boolean) {
                                            //是否是会员
                                            if (isVip) {
                                                // widgetStyleMap must contain the entry's
                                                // widgetType, because the `!!` throws if the key is
                                                // missing.
                                                addWidget(
                                                    mContext,
                                                    mAppWidgetId,
                                                    WidgetConfig.widgetStyleMap[listNew[position].widgetType]!!,
                                                    listNew[position]
                                                )
                                            } else {
                                                jumpToVipOpenActivity()
                                            }
                                        }

                                    })
                            } else {
                                addWidget(
                                    mContext, mAppWidgetId,
                                    WidgetConfig.widgetStyleMap[listNew[position].widgetType]!!,
                                    listNew[position]
                                )
                            }
                        }
                    }
                }
            }
            // Clearing sizeType here makes the size filter one-shot. A reload after a delete still
            // filters, because it passes the value captured in the closure.
            loadingDialog?.dismiss()
            WidgetData.instance.sizeType = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the loading dialog if the activity stops while a load is still showing it.
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Returns true when no user is cached or the bean's userRange is not 2. Otherwise it returns
     * true only when membershipStatus is 1.
     */
    fun isEnableWidget(context: Context, widgetCustomBean: WidgetCustomBean): Boolean {
        val userInfo = UserInfoCache.getCache(context)
            ?: return true
        return if (widgetCustomBean.userRange == 2) {
            userInfo.membershipStatus == 1
        } else {
            true
        }
    }

    private fun addWidget(
        context: Context,
        appWidgetId: Int?,
        widgetSizeType: String,
        widgetCustomBean: WidgetCustomBean
    ) {
        Log.e(TAG, "addWidget: " + "${widgetCustomBean.widgetId}")
        // Any widgetId except -1 is reset to 0 before the bean is handed on. For example, 7
        // becomes 0 and -1 stays -1.
        if (widgetCustomBean.widgetId != -1) {
            widgetCustomBean.widgetId = 0
        }
        // A null id means the user is not configuring a widget that is already placed, so a pin
        // request is made and the toast depends on its result.
        if (appWidgetId == null) {
            if (createWidgetToDesktop(context, widgetCustomBean)) {
                MyToast(mContext, "请到桌面查看或添加小组件").show()
            } else {
                MyToast(mContext, "请到桌面按教程引导添加小组件").show()
            }

        } else {
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
            // The bean is put in the shared WidgetData before updateWidget runs for the given id.
            WidgetData.instance.widgetCustomBean = widgetCustomBean
            // A size other than "2x2" or "2x4" renders nothing but still returns RESULT_OK and
            // finishes.
            if (widgetSizeType == "2x2") {
                val appWidget: AppWidget2x2 = AppWidget2x2()
                appWidget.updateWidget(context, appWidgetManager, appWidgetId)
            } else if (widgetSizeType == "2x4") {
                val appWidget: AppWidget2x4 = AppWidget2x4()
                appWidget.updateWidget(context, appWidgetManager, appWidgetId)
            }
            // The result carries EXTRA_APPWIDGET_ID, which is the result the app-widget
            // configuration flow expects from a configure activity.
            val resultValue: Intent = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }


    }

    /**
     * The membership screen is chosen by the cached membership type string. The first screen also
     * gets the cached mobile, which is null when no user is cached.
     */
    private fun jumpToVipOpenActivity() {
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            var intent = Intent(this, H5OpenVIPActivity::class.java)
            var cache = UserInfoCache.getCache(this)
            startActivity(intent.putExtra("mobile", cache?.mobile)
                .putExtra("prevPage", TAG))
        } else {

            startActivity(Intent(this, UserVipActivity::class.java).putExtra("prevPage", TAG))
        }
    }

    private fun createWidgetToDesktop(
        context: Context,
        widgetCustomBean: WidgetCustomBean?
    ): Boolean {
        Log.e("TAG", "createWidgetToDesktop: ${widgetCustomBean?.widgetName}")
        // The size comes from widgetStyleMap keyed by widgetType; a null bean looks up a null key.
        val styleType = WidgetConfig.widgetStyleMap[widgetCustomBean?.widgetType]
        val appWidgetManager = AppWidgetManager.getInstance(context)
        var componentName: ComponentName? = null
        when (styleType) {
            "2x2" -> {
                componentName = ComponentName(context, AppWidget2x2::class.java)
            }

            "2x4" -> {
                componentName = ComponentName(context, AppWidget2x4::class.java)
            }
        }
        // A size with no matching provider shows an error toast and returns false, so the caller
        // adds a second, tutorial toast.
        if (componentName == null) {
            MyToast(context, "参数错误").show()
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A case-insensitive match on the device manufacturer returns false without trying to
            // pin, which sends the user to the tutorial toast.
            if (deviceManufacturer.contains("vivo", ignoreCase = true)) {
                return false
            } else {
                WidgetData.instance.widgetCustomBean = widgetCustomBean
                // Returns false only when pinning is unsupported and BIND_APPWIDGET is also not
                // granted; either one is enough to go on.
                if (!appWidgetManager.isRequestPinAppWidgetSupported && context.checkSelfPermission(
                        "android.permission.BIND_APPWIDGET"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
                val intent = Intent()
                intent.component = ComponentName(context, WidgetPinResultReceiver::class.java)
                intent.action = "add_widget_action"
                // The system sends this broadcast to WidgetPinResultReceiver with action
                // "add_widget_action" once the widget is pinned. Request code 0 with
                // FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
                val successCallback: PendingIntent = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // Returns true once the request has been made. The Boolean from
                // requestPinAppWidget is only logged, and only an IllegalStateException turns the
                // result into false.
                return try {
                    Log.e(
                        "TAG",
                        "createWidgetToDesktop: " + appWidgetManager.requestPinAppWidget(
                            componentName,
                            Bundle(), successCallback
                        )
                    )

                    true// suc!
                } catch (ignored: IllegalStateException) {
                    false// fail
                }
            }
        } else {
            // Below Android O there is no pin API, so a launcher install-widget broadcast is sent
            // with widget id 0. This path always returns false because no result comes back.
            val widgetConfigIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            widgetConfigIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            widgetConfigIntent.putExtra("custom_data", "your_data")

            val successCallback =
                PendingIntent.getActivity(
                    context,
                    0,
                    widgetConfigIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            val pinIntent = Intent()
            pinIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            pinIntent.putExtra("pending_intent", successCallback)

            val broadcastIntent =
                Intent("com.android.launcher.action.INSTALL_WIDGET")
            broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, componentName)
            broadcastIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, pinIntent)
            context.sendBroadcast(broadcastIntent)
            Log.e("TAG", "sendBroadcast: " + "传统方式通过发送广播")
            return false //没有结果返回
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bean that addWidget or createWidgetToDesktop put in the shared WidgetData when
        // this screen goes away.
        WidgetData.instance.widgetCustomBean = null
    }
}
