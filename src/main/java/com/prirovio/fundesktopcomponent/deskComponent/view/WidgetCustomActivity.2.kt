package com.prirovio.fundesktopcomponent.deskComponent.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivityWidgetCustomBinding
import com.prirovio.fundesktopcomponent.databinding.CustomItemBlankBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseWidgetVH
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH.BlankVH
import com.prirovio.fundesktopcomponent.deskComponent.bean.ExplainBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.bean.deviceManufacturer
import com.prirovio.fundesktopcomponent.login.LoginHelper
import com.prirovio.fundesktopcomponent.login.UserInfoMemberShipHelper
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.mine.H5OpenVIPActivity
import com.prirovio.fundesktopcomponent.mine.UserVipActivity
import com.prirovio.fundesktopcomponent.widget.ShowAddWidgetToDesktopExplainDialog
import kotlinx.coroutines.launch

class WidgetCustomActivity : BaseActivity() {
    companion object

    private lateinit var binding: ActivityWidgetCustomBinding
    private var blankVH: BlankVH? = null
    private var currentWidgetVH: BaseWidgetVH? = null
    private var explainPath: String? = null
    private var titleName: String? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires. The result callback does nothing with the result.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customColorMode(this, "#F3F5F7", true)

        binding = ActivityWidgetCustomBinding.inflate(mLayoutInflater).also {
            setContentView(it.root)
        }

        binding.rvCustom.layoutManager = LinearLayoutManager(mContext)

        // Inflated against rvCustom for its layout params but not attached, since attachToRoot is
        // false.
        val blankViewBind = CustomItemBlankBinding.inflate(mLayoutInflater, binding.rvCustom, false)
        blankVH = BlankVH(blankViewBind)

        binding.toolbar.setOnLeftClick {
            finish()
        }

        binding.toolbar.setOnRightClick {
            // explainPath stays null until the manufacturer video lookup below succeeds, so a tap
            // before that shows the toast.
            if (explainPath != null) {
                val dialog = ShowAddWidgetToDesktopExplainDialog(mContext, explainPath!!)
                dialog.setOnDismissListener {
                    // Frees the dialog's resources whenever it closes, whether dismissed by the
                    // user or by code.
                    dialog.release()
                }
                dialog.show()
            } else {
                Toast.makeText(mContext, "教程链接加载失败", Toast.LENGTH_SHORT).show()
            }
        }

        binding.llSaveWidget.setOnClickListener {
            // With no cached user, one-key login starts and nothing is saved on this tap.
            if (UserInfoCache.getCache(this) == null) {
                val loginHelper = LoginHelper(lifecycleScope)
                loginHelper.startOneKeyLogin(this, loginCallback(this))
            } else {
                // Widgets with userRange 2 return here after the membership request. A null
                // currentWidgetVH or any other userRange falls through to saving directly.
                if (this.currentWidgetVH?.widgetCustomBean?.userRange == 2) {
                    val membershipHelper = UserInfoMemberShipHelper(lifecycleScope)
                    membershipHelper.getMemberShip(this, memberShipCallback(this))
                    return@setOnClickListener
                }

                cacheAndSaveToMyWidget()
            }

        }

        val currentPosition = intent.getIntExtra("currentPosition", 0)
        // Null if the intent carries no widgetList.
        val widgetList = IntentCompat.getParcelableArrayListExtra(intent, "widgetList", WidgetsBean::class.java)
        titleName = intent.getStringExtra("titleName")
        lifecycleScope.launch {
            loadWidgetList(widgetList, currentPosition, this@WidgetCustomActivity)
        }

        // 按设备厂商获取添加桌面组件的教程视频地址
        lifecycleScope.launch {
            var resultList: List<ExplainBean>? = null

            try {
                // Matching is case-insensitive and by substring, and the first brand that matches
                // wins. Other manufacturers make no request, so resultList stays null.
                val baseResultBean = when {
                    deviceManufacturer.contains("xiaomi", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("xiaomi")
                    }
                    deviceManufacturer.contains("vivo", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("vivo")
                    }
                    deviceManufacturer.contains("huawei", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("huawei")
                    }
                    deviceManufacturer.contains("oppo", true) -> {
                        RetrofitClient.getInstance().getApiService().getVideoList("oppo")
                    }
                    else -> {
                        null
                    }
                }
                // Any exception from the request also leaves resultList null.
                resultList = baseResultBean?.result
            } catch (ignored: Exception) {
            }

            // Only the first entry's videoUrl is used. A null or empty list leaves explainPath
            // unchanged.
            if (resultList?.isNotEmpty() == true) {
                explainPath = resultList[0].videoUrl
            }
        }

    }

    /**
     * 按会员类型跳转到对应的开通会员页面
     */
    private fun jumpToVipOpenActivity() {
        // The mobile extra is null when no user is cached.
        if (UserInfoCache.getMembershipType(this) == "CMCC_USER") {
            startActivity(
                Intent(this, H5OpenVIPActivity::class.java).putExtra("mobile", UserInfoCache.getCache(this)?.mobile)
                    .putExtra("prevPage", TAG)
            )
        } else {
            startActivity(
                Intent(this, UserVipActivity::class.java).putExtra("prevPage", TAG)
            )
        }
    }

}
