/*
 * Provides the base widget provider that concrete desktop widgets extend: onUpdate passes each
 * widget ID to the overridable updateWidget hook, and the shared helpers are called from
 * subclasses. dealWidgetOverDue uses isEnableWidget, which reads the cached user and the cached
 * widget list, to show or hide an overdue overlay whose tap sends the vip_over_due broadcast.
 * setAlarmTask schedules a daily broadcast near 23:59 in GMT+8. The add and remove analytics
 * helpers build a JSON details string and hand it to insertCodeClickEvent, which posts the event
 * from a coroutine and only logs network errors.
 */
package com.prirovio.fundesktopcomponent.base

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.google.gson.reflect.TypeToken
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.deskComponent.configure.CacheConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.AppVersionUtil
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.GsonUtil
import com.prirovio.fundesktopcomponent.util.IPUtil

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseAppWidgetProvider : AppWidgetProvider() {

    companion object {
        /**
         * javaClass here belongs to the companion object, so the prefix of these action strings is
         * the same for every subclass; receivers must compare against these exact values.
         */
        val NEW_DAY = "${javaClass.simpleName}.new_day.event"
        val CLICK_EVENT = "${javaClass.simpleName}.click.event"
        val vip_over_due = "${javaClass.simpleName}.vip_over_due.event"
    }
    /**
     * Holds only the most recently launched analytics coroutine; each call to insertCodeClickEvent
     * replaces it without cancelling the previous one.
     */
    private var jobClickEvent: Job? = null
    /**
     * Unlike the companion constants, this is evaluated on the instance, so it carries the
     * concrete subclass's simple name.
     */
    val TAG = javaClass.simpleName

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The system may pass several IDs in one update; each is logged and then updated on its
        // own in the loop below.
        appWidgetIds.forEach {
            Log.e(TAG, "onUpdate: $it")
        }
        // 有可能返回多个widgetId
        // 遍历应用小部件实例ID数组
        for (i in appWidgetIds) {
            // 更新每个应用小部件的实例
            updateWidget(context, appWidgetManager, i)
        }
    }

    /**
     * Empty hook; subclasses must override it to build and push their RemoteViews, otherwise
     * onUpdate changes nothing.
     */
    open fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    /**
     * <p class="note">方法作用：处理widget过期会员</p>
     */
    fun <T> dealWidgetOverDue(context: Context,appWidgetId: Int, targetRemoteViews: RemoteViews, clazz: Class<T>) {
        // The overlay container fl_overdue is hidden while the widget is usable; otherwise an
        // overdue layout is inflated into it with a tap action attached.
        if (isEnableWidget(context,appWidgetId)) {
            targetRemoteViews.setViewVisibility(R.id.fl_overdue,View.GONE)
        } else {
            // 会员是过期会员，不可用的
            // 点击事件的意图
            val component = RemoteViews(context.packageName, R.layout.widget_over_due_layout)
            // The broadcast targets the given provider class, so that class's onReceive must
            // handle the vip_over_due action itself.
            val intent = Intent(context, clazz)
            intent.action = vip_over_due
            // The widget ID is also the PendingIntent request code below, so each widget keeps its
            // own intent, and FLAG_UPDATE_CURRENT refreshes its extras on every call.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId!!)
            Log.e(TAG, "dealWidgetOverDue: $appWidgetId")
            // PendingIntent.FLAG_MUTABLE 该PendingIntent对象是可更改的
            // PendingIntent.FLAG_UPDATE_CURRENT 如果描述的PendingIntent已存在，则用新数据替换
            val pendingIntent = PendingIntent.getBroadcast(context, appWidgetId!!, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            component.setOnClickPendingIntent(R.id.rl_item,pendingIntent)

            targetRemoteViews.setViewVisibility(R.id.fl_overdue,View.VISIBLE)
            // addView appends the overdue layout as a child of fl_overdue each time this branch
            // runs.
            targetRemoteViews.addView(R.id.fl_overdue,component)
        }
    }

    /**
     * <p class="note">方法作用：是否处于可用的状态</p>
     */
    private fun isEnableWidget(context: Context,appWidgetId: Int): Boolean {
        // Yields false in one case only: a user is cached, the widget list file exists and parses,
        // an entry with this widget ID has userRange 2, and membershipStatus is not 1. Any other
        // path, including no user, no file, empty data or an unknown ID, yields true.
        val userInfo = UserInfoCache.getCache(context)
        userInfo?.let {toU ->
            if (CacheConfig.isHaveCache(context, "my_widget_list.json")) {
                val data = FileCache.readData(context, "my_widget_list.json")
                // Empty file content is treated like a missing list, so the null-safe lookup that
                // follows finds nothing and the widget counts as usable.
                val widgetList: ArrayList<WidgetCustomBean>? = if (data.isEmpty()) null else GsonUtil.gson.fromJson(data, object : TypeToken<ArrayList<WidgetCustomBean>>(){}.type)
                val widgetCustomBean: WidgetCustomBean? = widgetList?.firstOrNull { wg -> wg.widgetId == appWidgetId }
                return if (widgetCustomBean == null) {
                    true
                } else {
                    // userRange 2 marks a member-only widget, and the same value sets isVipWidget
                    // in the analytics details below.
                    if (widgetCustomBean.userRange == 2) {
                        // 会员组件
                        return toU.membershipStatus == 1
                    } else true
                }
            }
        }
        return true
    }

    override fun onEnabled(context: Context) {
        Log.e(TAG, "onEnabled: 可用")
    }

    override fun onDisabled(context: Context) {
        Log.e(TAG, "onDisabled:  不可用")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach {
            Log.e(TAG, "onDeleted: $it")
            // The cached list is read again for every deleted ID; when the file is missing or
            // empty, widgetList stays null and no removal event is sent.
            var widgetList: ArrayList<WidgetCustomBean>? = null
            if (CacheConfig.isHaveCache(context, CacheConfig.MY_WIDGET_LIST)) {
                val data = FileCache.readData(context, CacheConfig.MY_WIDGET_LIST)
                if (data.isNotEmpty()) {
                    widgetList = GsonUtil.gson.fromJson(data, object : TypeToken<ArrayList<WidgetCustomBean>>(){}.type)
                }
            }
            // Only IDs found in the cached list produce a removal event. Passing this as t makes
            // the provider subclass's name the page and component name of the event.
            widgetList?.firstOrNull { w -> w.widgetId == it }?.let { w ->
                removeWidgetInsertCode(context,w,this)
            }
        }
        // Called after the removal events are queued; they run in coroutines and do not block
        // deletion.
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * <p class="note">方法作用：设置闹钟任务</p>
     */
    fun<T> setAlarmTask(context: Context, requestCode: Int, clazz: Class<T>, action: String) {
        val intent = Intent(context, clazz)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, requestCode)
        // PendingIntent.FLAG_MUTABLE 该PendingIntent对象是可更改的
        // PendingIntent.FLAG_UPDATE_CURRENT 如果描述的PendingIntent已存在，则用新数据替换
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        //设置每日重复闹钟
        val startTime = SystemClock.elapsedRealtime()
        // Wall-clock time is used to compute the delay to 23:59, and elapsedRealtime is used as
        // the base the alarm is scheduled on, because ELAPSED_REALTIME alarms ignore clock
        // changes.
        val startMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        // The zone is set after the current time, so the fields set below are interpreted in GMT+8
        // rather than the device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"))
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        var alarmTime = calendar.getTimeInMillis()
        // 已过23:59，时间加一天
        if (startMillis > alarmTime) {
            // If the time is already past 23:59:00 today in GMT+8, for example 23:59:30, the
            // target moves to 23:59:00 on the next day.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            alarmTime = calendar.getTimeInMillis()
        }
        // 计算下次发送广播的延迟时间
        val inexactTime = startTime + (alarmTime - startMillis)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Trigger time is elapsed time plus the remaining delay; at 22:00 GMT+8 the delay is 1h59m
        // (7,140,000 ms). Inexact repeating lets the system shift delivery, and repeating with the
        // same request code and intent replaces the earlier alarm.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, inexactTime, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    fun<T> insertCodeClickEvent(context: Context, t: T, eventName: String, detailsJson: String, trigger: String, prevPage: String, nextPage: String) {
        // The launch uses the default dispatcher, so the ISP, IP, cached user and version are
        // gathered off the main thread before the network call moves to IO.
        jobClickEvent = GlobalScope.launch {
            val ispName = getIspName(context)
            val ipAddress = IPUtil.getLocalIpAddress(context)
            val userInfo = UserInfoCache.getCache(context)
            val versionName = AppVersionUtil.getAppVersionName(context)
            // 执行异步操作
            withContext(Dispatchers.IO) {
                try {
                    // A null t sends nothing, because the page and component names come from t's
                    // runtime class.
                    if (t != null) {
                        // If userInfo is null, the mobile number falls back to an empty string,
                        // while the status and login fields become the literal string "null"
                        // through toString on a null value.
                        RetrofitClient.getCodeInstance().apiService.insertCode(ApiService.Code(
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
                            else_login_status = userInfo?.loginType.toString(),
                            ip = ipAddress,
                            network = ispName,
                            versionName = versionName,
                        ))
                    }
                }catch (e: Exception){
                    // Network or parsing failures are only printed; there is no retry and nothing
                    // is reported back to the caller.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * <p class="note">方法作用：组件删除插入雷达</p>
     */
    private fun<T> removeWidgetInsertCode(context: Context, widgetCustomBean: WidgetCustomBean?, t: T) {
        // 操作：remove one widget
        // 参数：
        // widgetId 组件类型
        // widgetColumnName 组件所属类别
        // widgetName 组件名称
        // isVipWidget：是否是会员组件
        // isHaveCustom  true:有自定义   false:无自定义
        // 触发节点：成功移除桌面组件
        val details = JSONObject()
            .put("widgetColumnName",widgetCustomBean?.widgetColumnName)
            .put("isVipWidget",widgetCustomBean != null && widgetCustomBean.userRange == 2)
            .put("widgetName",widgetCustomBean?.widgetName)
            .put("widgetId",widgetCustomBean?.widgetType)
            .put("isHaveCustom",widgetCustomBean?.isHaveCustom)
        // The previous and next page fields are left empty because removal is triggered by the
        // launcher rather than by page navigation.
        insertCodeClickEvent(context, t,"bzwapp_remove_widgets_success",details.toString(),"成功移除桌面组件","","")
    }

    /**
     * <p class="note">方法作用：总结桌面组件 事件 添加组件</p>
     */
    fun<T> addWidgetInsertCodeEvent(context: Context, widgetCustomBean: WidgetCustomBean?, t: T) {
        // 操作：add one widget
        // 参数：
        // widgetId 组件类型
        // widgetColumnName 组件所属类别
        // widgetName 组件名称
        // isVipWidget：是否是会员组件
        // isHaveCustom  true:有自定义   false:无自定义
        // addWidgetWay：安装方式，此处固定为 not confirm
        val details = JSONObject()
            .put("widgetColumnName",widgetCustomBean?.widgetColumnName)
            .put("isVipWidget",widgetCustomBean != null && widgetCustomBean.userRange == 2)
            .put("widgetName",widgetCustomBean?.widgetName)
            .put("widgetId",widgetCustomBean?.widgetType)
            .put("isHaveCustom",widgetCustomBean?.isHaveCustom)
            .put("addWidgetWay","not confirm")
        // Same details shape as the removal event plus addWidgetWay; a null bean yields null
        // fields and isVipWidget false.
        insertCodeClickEvent(context, t,"bzwapp_save_widgets_success", details.toString(),"成功添加桌面组件","","")
    }

    /**
     * <p class="note">方法作用：获取运营商名称</p>
     */
    fun getIspName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simOperator is the SIM's MCC+MNC numeric string, which may be empty when no SIM is
        // ready.
        val iNumeric = manager.simOperator
        var name = ""
        if (iNumeric != null) {
            // Only the listed codes map to a carrier label; any other code, or an empty value,
            // leaves name empty.
            if (iNumeric == "46000" || iNumeric == "46002" || iNumeric == "46004" || iNumeric == "46007" || iNumeric == "46008") {
                // 中国移动
                name = "Mobile 移动"
            } else if (iNumeric == "46001" || iNumeric == "46006" || iNumeric == "46009") {
                // 中国联通
                name = "Unicom 联通"
            } else if (iNumeric == "46003" || iNumeric == "46005" || iNumeric == "46011") {
                // 中国电信
                name = "Telecom 电信"
            } else if (iNumeric == "46020") {
                // 中国铁通
                name = "Tietong 铁通"
            }
        }
        // The result goes into the network field of each analytics event and is an empty string
        // when no code matched.
        return name
    }
}
