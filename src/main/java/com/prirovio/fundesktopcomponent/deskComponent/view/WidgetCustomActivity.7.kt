package com.prirovio.fundesktopcomponent.deskComponent.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemAirConditionThemeBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemBgColorBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemCarouselTimeBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemClickAudioBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemCopyBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemFontColorBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemReplacePhotoBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemSelectPhotoBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTemperatureBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimbreBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimeFormatBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemTransparentBgBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.AirConditionThemeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BgColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CarouselTimeVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ClickAudioVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.CopyVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.FontColorVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.ReplacePhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.SelectPhotoVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TemperatureVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimbreVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TimeFormatVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.TransparentBgVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetData
import com.prirovio.fundesktopcomponent.deskComponent.bean.checkShortcutPremission
import com.prirovio.fundesktopcomponent.deskComponent.bean.deviceManufacturer
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x2
import com.prirovio.fundesktopcomponent.deskComponent.component.AppWidget2x4
import com.prirovio.fundesktopcomponent.deskComponent.component.WidgetPinResultReceiver
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.widget.MyToast
import com.prirovio.fundesktopcomponent.widget.ShowAddWidgetToDesktopExplainDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

class WidgetCustomActivity : BaseActivity() {
    private var explainPath: String? = null

    lateinit var binding: ActivityWidgetCustomBinding

    /**
     * Each view holder below is inflated on first use and cached, so later calls return the same
     * instance and view. Views are inflated against rvCustom for its layout params but are not
     * attached (attachToRoot = false).
     */
    private var copyVH: CopyVH? = null

    private fun getCopyVH(): CopyVH {
        var temp = copyVH
        if (temp == null) {
            val itemViewBinding = CustomItemCopyBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = CopyVH(itemViewBinding)
            copyVH = vh
            return vh
        } else return temp
    }


    private var fontColorVH: FontColorVH? = null

    private fun getFontColorVH(): FontColorVH {
        var temp = fontColorVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemFontColorBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = FontColorVH(mContext, itemViewBinding)
            fontColorVH = vh
            return vh
        } else return temp
    }

    private var bgColorVH: BgColorVH? = null

    private fun getBgColorVH(): BgColorVH {
        var temp = bgColorVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemBgColorBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = BgColorVH(mContext, itemViewBinding)
            bgColorVH = vh
            return vh
        } else return temp
    }

    private var timbreVH: TimbreVH? = null

    private fun getTimbreVH(): TimbreVH {
        var temp = timbreVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTimbreBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TimbreVH(mContext, itemViewBinding)
            timbreVH = vh
            return vh
        } else return temp
    }

    private var transparentBgVH: TransparentBgVH? = null

    private fun getTransparentBgVH(): TransparentBgVH {
        var temp = transparentBgVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTransparentBgBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TransparentBgVH(itemViewBinding)
            transparentBgVH = vh
            return vh
        } else return temp
    }

    private var timeFormatVH: TimeFormatVH? = null

    private fun getTimeFormatVH(): TimeFormatVH {
        var temp = timeFormatVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTimeFormatBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TimeFormatVH(itemViewBinding)
            timeFormatVH = vh
            return vh
        } else return temp
    }

    private var replacePhoto01VH: ReplacePhotoVH? = null

    private fun getReplacePhoto01VH(): ReplacePhotoVH {
        var temp = replacePhoto01VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            // The three ReplacePhotoVH getters each inflate their own view and keep separate
            // caches, told apart only by the label passed here.
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片1")
            replacePhoto01VH = vh
            return vh
        } else return temp
    }


    private var replacePhoto02VH: ReplacePhotoVH? = null

    private fun getReplacePhoto02VH(): ReplacePhotoVH {
        var temp = replacePhoto02VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片2")
            replacePhoto02VH = vh
            return vh
        } else return temp
    }

    private var replacePhoto03VH: ReplacePhotoVH? = null

    private fun getReplacePhoto03VH(): ReplacePhotoVH {
        var temp = replacePhoto03VH
        if (temp == null) {
            val itemViewBinding =
                CustomItemReplacePhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ReplacePhotoVH(itemViewBinding, "更换照片3")
            replacePhoto03VH = vh
            return vh
        } else return temp
    }

    private var selectPhotoVH: SelectPhotoVH? = null

    private fun getSelectPhotoVH(): SelectPhotoVH {
        var temp = selectPhotoVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemSelectPhotoBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = SelectPhotoVH(mContext, itemViewBinding)
            selectPhotoVH = vh
            return vh
        } else return temp
    }

    private var carouselTimeVH: CarouselTimeVH? = null

    private fun getCarouselTimeVH(): CarouselTimeVH {
        var temp = carouselTimeVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemCarouselTimeBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = CarouselTimeVH(mContext, itemViewBinding)
            carouselTimeVH = vh
            return vh
        } else return temp
    }

    private var airConditionThemeVH: AirConditionThemeVH? = null

    private fun getAirConditionThemeVH(): AirConditionThemeVH {
        var temp = airConditionThemeVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemAirConditionThemeBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = AirConditionThemeVH(mContext, itemViewBinding)
            airConditionThemeVH = vh
            return vh
        } else return temp
    }

    private var clickAudioVH: ClickAudioVH? = null

    private fun getClickAudioVH(): ClickAudioVH {
        var temp = clickAudioVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemClickAudioBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = ClickAudioVH(itemViewBinding)
            clickAudioVH = vh
            return vh
        } else return temp
    }

    private var temperatureVH: TemperatureVH? = null

    private fun getTemperatureVH(): TemperatureVH {
        var temp = temperatureVH
        if (temp == null) {
            val itemViewBinding =
                CustomItemTemperatureBinding.inflate(mLayoutInflater, binding.rvCustom, false)
            val vh = TemperatureVH(itemViewBinding)
            temperatureVH = vh
            return vh
        } else return temp
    }

    /**
     * Returns true only when requestPinAppWidget completes without throwing, which does not mean
     * the widget was placed. Every other path returns false: vivo without permission, an unknown
     * style, the bind screen, the pre-8.0 broadcast, or an IllegalStateException.
     */
    fun createWidgetToDesktop(context: Context, widgetCustomBean: WidgetCustomBean?): Boolean {
        Log.e("TAG", "createWidgetToDesktop: ${widgetCustomBean?.widgetName}")
        // 检查是否有桌面内添加组件权限
        if (!checkShortcutPremission(mContext)) {
            // Xiaomi only shows the guide and then falls through to the pin request. Vivo always
            // returns false here. Huawei, Oppo and other makers continue with no extra step.
            if (deviceManufacturer.contains("xiaomi", true)) {
                showPermissionGuide()
            } else if (deviceManufacturer.contains("vivo", true)) {
                val shared = SharedPreferencesHelper(mContext)
                // The explain dialog is shown while this flag is true, and the flag defaults to
                // true when it was never stored.
                var isShow = shared.getBoolean("isShowExplainDialog", true)
                if (isShow) {
                    val path = explainPath
                    if (path != null) {
                        val vivoExplainDialog = ShowAddWidgetToDesktopExplainDialog(
                            mContext,
                            path
                        )
                        // Releases the dialog's resources once it is dismissed, whether by the
                        // user or in code.
                        vivoExplainDialog.setOnDismissListener { vivoExplainDialog.release() }
                        vivoExplainDialog.show()
                    } else {
                        // explainPath is null until set, so the toast covers that case. Vivo still
                        // returns false either way.
                        Toast.makeText(mContext, "教程链接加载失败", Toast.LENGTH_SHORT).show()
                    }
                }
                return false
            } else if (deviceManufacturer.contains("huawei", true)) {
            } else if (deviceManufacturer.contains("oppo", true)) {
            }
        }
        // componentKey is null when the bean or its type is null or the type is not in the map. A
        // non-null value that is not a String throws ClassCastException from this cast.
        val componentKey = WidgetConfig.widgetStyleMap[widgetCustomBean?.widgetType] as String?
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // Only "2x2" and "2x4" map to a provider. Anything else, null included, ends in the error
        // toast and false.
        val componentName = if (componentKey == "2x2") {
            ComponentName(context, AppWidget2x2::class.java)
        } else if (componentKey == "2x4") {
            ComponentName(context, AppWidget2x4::class.java)
        } else null

        if (componentName == null) {
            MyToast(context, "参数错误").show()
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设备支持直接请求固定 Widget
            WidgetData.instance.widgetCustomBean = widgetCustomBean
            // Pinning goes ahead if the launcher supports pin requests or BIND_APPWIDGET is
            // already granted.
            val isAllowed = appWidgetManager.isRequestPinAppWidgetSupported
                    || context.checkSelfPermission("android.permission.BIND_APPWIDGET") == PackageManager.PERMISSION_GRANTED

            if (!isAllowed) {
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).apply {
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                        ComponentName(context, AppWidget2x2::class.java.name)
                    )
                }
                // Uses the same request code 1001 as requestWidgetPermission. Returns false
                // because nothing is pinned yet.
                startActivityForResult(intent, 1001)
                return false
            }


            val callbackIntent = Intent().apply {
                // The explicit component means the callback broadcast is delivered only to
                // WidgetPinResultReceiver.
                component = ComponentName(context, WidgetPinResultReceiver::class.java)
                action = "add_widget_action"
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // replaces its extras each time. FLAG_IMMUTABLE supplies the mutability flag that
            // Android 12+ targets require.
            val successCallback = PendingIntent.getBroadcast(
                context,
                0,
                callbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // requestPinAppWidget throws IllegalStateException, for example when the caller is not
            // in the foreground. It is swallowed and the method falls through to return false.
            try {
                // The returned boolean is only logged. It is false when the launcher declines, yet
                // this method still returns true.
                val successInfo = appWidgetManager.requestPinAppWidget(
                    componentName,
                    Bundle(),
                    successCallback
                )
                Log.e("TAG", "createWidgetToDesktop: $successInfo")

                return true
            } catch (e: IllegalStateException) {
            }
        } else {
            // 低于 Android 8.0，使用传统广播方式（无法获知添加结果）
            val launchIntent = Intent("android.appwidget.action.APPWIDGET_CONFIGURE").apply {
                // INVALID_APPWIDGET_ID is used because no widget id exists before the launcher
                // places one.
                putExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("custom_data", "your_data")
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val shortcutIntent = Intent().apply {
                putExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("pending_intent", pendingIntent)
            }

            // This is the legacy launcher broadcast. Launchers that ignore it do nothing and give
            // no error, so this path always returns false.
            val installIntent = Intent("com.android.launcher.action.INSTALL_WIDGET").apply {
                putExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
                putExtra("appWidgetProvider", componentName)
                putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)
            }

            context.sendBroadcast(installIntent)
            Log.e("TAG", "sendBroadcast: 传统方式通过发送广播")
        }
        return false
    }


    /**
     * 请求用户授予桌面小组件权限
     */
    private fun requestWidgetPermission() {
        // Does nothing below Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                ComponentName(this, AppWidget2x2::class.java.name)
            )
            startActivityForResult(intent, 1001) // 处理用户授权结果
        }
    }


    /**
     * The selection comes back through onActivityResult with this requestCode. At most
     * maxSelectable images can be picked, 1 by default.
     */
    fun openAlbum(requestCode: Int, maxSelectable: Int = 1) {
        // Camera capture writes through this FileProvider authority, so it must match a provider
        // declared for the app or capture fails.
        val authority = "$packageName.fileProvider"
        Matisse.from(this)
            .choose(MimeType.ofImage()) // 选择类型
            .countable(true) // 计数
            .showSingleMediaType(true)
            .maxSelectable(maxSelectable) // 最大选择数量
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置方向
            .thumbnailScale(0.85f) // 缩放
            .showPreview(false) // 是否展示预览
            .capture(true)
            .captureStrategy(CaptureStrategy(true, authority))
            .theme(R.style.Matisse_Dracula) // 主题
            .imageEngine(GlideEngine())
            .forResult(requestCode) // 请求码
    }

}
