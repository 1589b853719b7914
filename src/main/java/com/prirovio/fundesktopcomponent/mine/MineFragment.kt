/*
 * Shows the signed-in user's profile and membership card and sends taps on its entries to login,
 * membership purchase and other screens. Each onResume and each pull-to-refresh fetches the user
 * from the API when Constant.token is set, then updateUserInfo switches the views between guest,
 * active-member and lapsed states; with no token it draws the guest state. Taps that need a
 * session start the one-key login flow, and oneKeyLogin trades its token for a session token and
 * user record that are written to Constant, UserInfoCache and shared preferences. While the view
 * exists, an EventBus event can tick the agreement box and press the auth page's login button.
 */
package com.prirovio.fundesktopcomponent.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.ApiService
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseFragment
import com.prirovio.fundesktopcomponent.databinding.FragmentMineBinding
import com.prirovio.fundesktopcomponent.login.LoginXieyiDialogActivity
import com.prirovio.fundesktopcomponent.login.VerifyCodeLoginActivity
import com.prirovio.fundesktopcomponent.login.bean.UserInfo
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.EventBusNotifyEvent
import com.prirovio.fundesktopcomponent.util.L
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.util.desensitizePhoneNumber
import com.prirovio.fundesktopcomponent.widget.MyToast

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The host has to set mineListener for the two VIP entries to do anything; when it is null those
 * taps are ignored.
 */
class MineFragment : BaseFragment() {
    /**
     * Passed as the "prevPage" extra to the membership screens.
     */
    private val TAG = javaClass.simpleName
    /**
     * Assigned in onCreateView, so every method that touches views must run after it.
     */
    private lateinit var binding: FragmentMineBinding
    var mineListener: OnMineClickChangeListener? = null
    /**
     * A singleton shared with onMessageEvent; startOneKeyLogin sets the theme, listeners and
     * checkbox state on it, and the event handler later acts on that same state.
     */
    private val oneKeyLoginManager: OneKeyLoginManager = OneKeyLoginManager.getInstance()
    /**
     * The shown callers pass 0 for the VIP widget entry and 1 for the VIP wallpaper entry.
     */
    interface OnMineClickChangeListener {
        fun onMineClick(type: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first, because initRefresh and clickListener read binding.
        binding = FragmentMineBinding.inflate(inflater, container, false)

        initRefresh()

        // EventBus throws when a subscriber is registered twice, and the catch lets view creation
        // go on if that happens.
        try {
            EventBus.getDefault().register(this)
        } catch (e:Exception) {

        }

        clickListener()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onCreateView, so events stop once the view and its binding
        // are gone.
        EventBus.getDefault().unregister(this)
    }

    private fun initRefresh(){
        binding.refreshLayout.setColorSchemeColors(Color.parseColor("#96CE55"))
        binding.refreshLayout.setOnRefreshListener {
            // With no token there is nothing to load, so the spinner is stopped at once.
            if ( Constant.token.isNotEmpty()) {
                getUserInfo()
            }else {
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the login, membership or settings screens
        // redraws the card from the server.
        if (Constant.token.isNotEmpty()) {
            getUserInfo()
        } else {
            updateUserInfo(null)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getUserInfo(){
        // The coroutine is tied to the fragment's lifecycle and resumes on the main thread, where
        // the views are updated.
        lifecycleScope.launch {
            try {
                // The network call runs on the IO dispatcher, and its result returns to the main
                // thread.
                val result = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().apiService.getUserInfo(Constant.uid)
                }

                // On an unsuccessful response nothing is drawn or cached; the finally block still
                // stops the spinner.
                if (result.success) {
                    updateUserInfo(result.result)
                    // Later fetches use this id, so the uid stays in line with the server record.
                    Constant.uid = result.result.id
                    UserInfoCache.cache(requireContext(), result.result)
                }
            } catch(e:Exception) {
                // Only these two network errors show a toast; any other exception is passed over
                // with no message.
                if (e is UnknownHostException) {
                    MyToast(requireContext(), "数据加载失败，请检查网络").show()
                } else if (e is SocketTimeoutException) {
                    MyToast(requireContext(), "数据加载失败，请稍后重试").show()
                }

            }finally {
                // Runs for success, failure and exception alike, so a pull-to-refresh always ends.
                binding.refreshLayout.isRefreshing = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUserInfo(result: UserInfo?){
        // Guest: the welcome text and login prompt show, the profile views hide, and the
        // non-member card with its perks list shows.
        if (result == null) {
            binding.welcomeTv.visibility = View.VISIBLE
            binding.toLoginTipsTv.visibility = View.VISIBLE
            binding.toLoginIv.visibility = View.VISIBLE

            binding.headIv.visibility = View.GONE
            binding.phoneTv.visibility = View.GONE
            binding.phoneBottomTv.visibility = View.GONE
            binding.vipIv.visibility = View.GONE

            binding.vipNoLayout.visibility = View.VISIBLE
            binding.tequan.visibility = View.VISIBLE
            binding.tequanLayout.visibility = View.VISIBLE
            binding.vipYesLayout.visibility = View.GONE
        } else {
            binding.welcomeTv.visibility = View.GONE
            binding.toLoginTipsTv.visibility = View.GONE
            binding.toLoginIv.visibility = View.GONE

            binding.headIv.visibility = View.VISIBLE
            binding.phoneTv.visibility = View.VISIBLE
            binding.phoneTv.text = desensitizePhoneNumber(result.mobile)

            // Status 1 shows the active-member card and hides the perks list; other status values
            // fall to the non-member branch.
            if (result.membershipStatus == 1) {
                binding.vipIv.visibility = View.VISIBLE
                binding.vipNoLayout.visibility = View.GONE
                binding.vipYesLayout.visibility = View.VISIBLE
                binding.vipYesLayout.setBackgroundResource(R.mipmap.bg_mine_vip)
                binding.vipTipsLayout.visibility = View.VISIBLE
                binding.tequan.visibility = View.GONE
                binding.tequanLayout.visibility = View.GONE
                binding.vipEndTipLayout.visibility = View.GONE
                binding.phoneBottomTv.visibility = View.GONE

                // Types 0 and 2 hide both the renew button and the expiry text, and type 1 shows
                // the renew button; any other type leaves both as a previous call set them.
                if (result.membershipType == 0) {
                    binding.xufeiButton.visibility = View.GONE
                    binding.vipEndTimeTv.visibility = View.GONE
                } else if (result.membershipType == 1) {
                    binding.xufeiButton.visibility = View.VISIBLE
                    //获取VIP到期时间
                    if (result.membershipForeverStatus == 0) {
                        var vipTime = result.membershipExpiryTime
                        if (vipTime != null && vipTime.isNotEmpty()) {
                            // The text is cut at its first space, so an input of "A B" shows "A"
                            // followed by the expiry suffix.
                            val index = vipTime.indexOf(" ")
                            vipTime = vipTime.substring(0, index)
                            binding.vipEndTimeTv.visibility = View.VISIBLE
                            binding.vipEndTimeTv.text = vipTime + " 到期"
                        } else {
                            binding.vipEndTimeTv.visibility = View.GONE
                        }
                    } else {
                        binding.vipEndTimeTv.visibility = View.GONE
                    }

                } else if (result.membershipType == 2) {
                    binding.xufeiButton.visibility = View.GONE
                    binding.vipEndTimeTv.visibility = View.GONE

                }


            } else {
                // Non-member: the perks list and the bottom phone text show. A non-null expiry
                // time switches to the lapsed card with the expired label, and a null one shows
                // the plain non-member card.
                binding.vipIv.visibility = View.GONE
                binding.tequan.visibility = View.VISIBLE
                binding.tequanLayout.visibility = View.VISIBLE
                binding.phoneBottomTv.visibility = View.VISIBLE
                if (result.membershipExpiryTime != null) {
                    binding.vipNoLayout.visibility = View.GONE
                    binding.vipYesLayout.visibility = View.VISIBLE
                    binding.vipYesLayout.setBackgroundResource(R.mipmap.bg_mine_vip_end)
                    binding.vipTipsLayout.visibility = View.GONE
                    binding.vipEndTipLayout.visibility = View.VISIBLE
                    binding.vipEndTimeTv.text = "已过期"
                } else {
                    binding.vipNoLayout.visibility = View.VISIBLE
                    binding.vipYesLayout.visibility = View.GONE
                    binding.vipEndTipLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Login checks differ between entries: widgets check the cached user, membership, favourites
     * and feedback check Constant.token, and the rest start their screens with no check.
     */
    private fun clickListener(){
        binding.toLoginIv.setOnClickListener {
            startOneKeyLogin()
        }

        binding.myWidgetsLayout.setOnClickListener {
            // Checks the cached user record rather than the token.
            if (UserInfoCache.getCache(requireContext()) == null) {
                startOneKeyLogin()
            } else {
                startActivity(Intent(getContext(), MyWidgetsActivity::class.java))
            }
        }

        binding.openVipTv.setOnClickListener {
            if (Constant.token.isEmpty()) {
                startOneKeyLogin()
            } else {
                // The cached membership type string chooses between the web purchase page and the
                // native membership screen; both receive prevPage.
                if (UserInfoCache.getMembershipType(requireContext()) == "CMCC_USER") {
                    startActivity(
                        Intent(
                            requireContext(), H5OpenVIPActivity::class.java
                        ).putExtra(
                            "prevPage", TAG
                        )
                    )
                } else {
                    startActivity(
                        Intent(
                            requireContext(), UserVipActivity::class.java
                        ).putExtra(
                            "prevPage", TAG
                        )
                    )
                }
            }

        }

        binding.xufeiButton.setOnClickListener {
            // Opens the membership screen without a token check; the button is shown only for type
            // 1 members.
            startActivity(Intent(requireContext(), UserVipActivity::class.java).putExtra("prevPage", TAG))
        }


        binding.vipWidgetLayout.setOnClickListener {
            // The host handles this tap through the listener.
            mineListener?.onMineClick(0)
        }

        binding.vipWallpaperLayout.setOnClickListener {
            mineListener?.onMineClick(1)
        }

        binding.myCollectLayout.setOnClickListener {
            if (Constant.token.isEmpty()) {
                startOneKeyLogin()
            } else {
                // Started for a result with request code 1101.
                startActivityForResult(
                    Intent(
                        requireContext(), MyCollectActivity::class.java
                    ), 1101
                )
            }
        }

        binding.problemLayout.setOnClickListener {
            // The web screen receives the page address and its title as extras.
            startActivity(Intent(requireContext(), WebActivity::class.java).let {
                it.putExtra(
                    "url", "https://crbt.app.example/app_embed_wp/pages/problem/index"
                )
                it.putExtra("title", "常见问题")
                it
            })
        }

        binding.feedbackLayout.setOnClickListener {
            if (Constant.token.isEmpty()) {
                startOneKeyLogin()
            } else {
                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }
        }

        binding.settingLayout.setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }

    }

    /**
     * Shows a loading dialog, which the open-auth callback dismisses on every status, then styles
     * and opens the SDK's login page with a custom view added to it.
     */
    private fun startOneKeyLogin() {
        showLoadingDialog()
        // Unticks the agreement box on each opening; only onMessageEvent ticks it again.
        oneKeyLoginManager.setCheckBoxValue(false)
        // Inflated with no parent, so layout params are set here by hand.
        val layout: ConstraintLayout = LayoutInflater.from(context).inflate(
            R.layout.layout_code_login, null
        ) as ConstraintLayout
        layout.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The custom view's link leads to verify-code login as a different way in.
        layout.findViewById<View>(R.id.codeLoginTv)!!
            .setOnClickListener{
                startActivity(Intent(context, VerifyCodeLoginActivity::class.java)) }

        // Sets the page's background, close button, logo, number field, login button, privacy
        // links and checkbox images; setPrivacyState(false) starts unticked, in line with
        // setCheckBoxValue(false).
        val uiConfig = ShanYanUIConfig.Builder()
            .setAuthBGImgPath(resources.getDrawable(R.mipmap.bg_login))
            .setNavReturnImgPath(resources.getDrawable(R.mipmap.ic_close_login))
            .setNavText("")
            .setNavReturnBtnOffsetY(16)
            .setNavReturnBtnOffsetX(16)
            .setNavReturnBtnWidth(20)
            .setNavReturnBtnHeight(20)
            .setLogoImgPath(resources.getDrawable(R.mipmap.ic_logo_login))
            .setLogoWidth(164)
            .setLogoHeight(134)
            .setLogoOffsetY(39)
            .setNumFieldOffsetY(346)
            .setNumberSize(20)
            .setNumberBold(true)
            .setSloganOffsetY(380)
            .setLogBtnImgPath(resources.getDrawable(R.drawable.shape_bg_green))
            .setLogBtnTextBold(true)
            .setLogBtnTextSize(16)
            .setLogBtnTextColor(resources.getColor(R.color.white))
            .setLogBtnHeight(48).setLogBtnWidth(343).setLogBtnOffsetY(420)
            .setPrivacyOffsetBottomY(40)
            .setAppPrivacyOne(
                "用户协议",
                "https://crbt.app.example/app_embed_wp/pages/pact/userPact"
            )
            .setAppPrivacyTwo(
                "隐私政策",
                "https://crbt.app.example/app_embed_wp/pages/pact/thePrivacy"
            )
            .setCheckBoxTipDisable(true)
            .setUncheckedImgPath(context?.resources?.getDrawable(R.mipmap.ic_check_no))
            .setCheckedImgPath(context?.resources?.getDrawable(R.mipmap.ic_checked))
            .setPrivacyOffsetGravityLeft(true)
            .setAppPrivacyColor(resources.getColor(R.color.gray_c), resources.getColor(R.color.green))
            .setPrivacyTextBold(true)
            .setPrivacyState(false)
            .setRelativeCustomView(layout, false, 0, 0, 0, 0, null)
            .build()
        // Must be applied before openLoginAuth for the page to use this theme.
        oneKeyLoginManager.setAuthThemeConfig(uiConfig)
        //拉取授权页
        oneKeyLoginManager.openLoginAuth(true, object : OpenLoginAuthListener {
            // Any code other than 1000 leads to the verify-code login screen instead.
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                dismissLoadingDialog()
                if (code == 1000) {
                    L.e("一键登录获取token成功--$result")
                    result?.let {
                        val resultObj = JSONObject(it)
                        // The page's status carries no token; the token comes to the
                        // OneKeyLoginListener below, which logs in. oneKeyLogin suspends, so it
                        // runs in lifecycleScope and is cancelled if the fragment is destroyed first.
                        val token = resultObj.optString("token")
                        if (token.isNotEmpty()) lifecycleScope.launch { oneKeyLogin(requireContext(), token) }
                    }
                    L.e("一键登录授权页拉取成功--$result")
                } else {
                    L.e("一键登录获取token失败--$result")
                    L.e("一键登录授权页拉取失败--$result")
                    startActivity(Intent(context, VerifyCodeLoginActivity::class.java))
                }
            }

        },
            object : OneKeyLoginListener {
                // On code 1000 the token is read from the result JSON and exchanged in
                // lifecycleScope; other codes are only logged.
                override fun getOneKeyLoginStatus(code: Int, result: String?) {
                    //一键登录获取token回调监听
                    if (code == 1000) {
                        //获取一键登录token成功
                        L.e("一键登录获取token成功--$result")
                        result?.let {
                            val resultObj = JSONObject(it)
                            val token = resultObj.getString("token")
                            lifecycleScope.launch { oneKeyLogin(requireContext(), token) }
                        }
                    } else {
                        L.e("一键登录获取token失败--$result")
                    }
                }
            })

        //点击事件监听
        oneKeyLoginManager.setActionListener { type, code, message ->
            if (type == 3 && code == 0) {
                // Opens the agreement dialog activity for action type 3 with code 0; other actions
                // are ignored.
                val intent = Intent(context, LoginXieyiDialogActivity::class.java)
                context?.startActivity(intent)
            }
        }

    }

    /**
     * Trades the SDK token for a session on the IO dispatcher; a response counts as a success only
     * when it is non-null with code 200, and any exception shows a generic login-failure toast.
     */
    private suspend fun oneKeyLogin(context: Context, token: String) {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.getInstance().apiService.oneKeyLogin(ApiService.OneKeyLoginBody(token))
            }
            if (response != null && 200 == response.code) {
                MyToast(context, "登录成功").show()
                // The cache, the saved token and Constant are all written before the redraw, so
                // later taps and resumes see the session.
                UserInfoCache.cache(context, response.result)
                // Saves the token under Constant.TOKEN, so it outlives the process; Constant.token
                // holds the copy in memory.
                SharedPreferencesHelper(context).putString(
                    Constant.TOKEN,
                    response.token
                )
                Constant.token = response.token
                Constant.uid = response.result.id
                updateUserInfo(response.result)
            } else {
                // A null response shows the text "null", since message.toString() is called on a
                // null.
                Toast.makeText(context, response?.message.toString(), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            MyToast(context, "登录失败").show()
        }
    }

    /**
     * Runs on the main thread; on LOGIN_AGREE_XIEYI it ticks the agreement box on the shared
     * singleton and presses the login button, so login goes on once the user has agreed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusNotifyEvent) {
        if (event.result == Constant.LOGIN_AGREE_XIEYI) {
            OneKeyLoginManager.getInstance().setCheckBoxValue(true)
            oneKeyLoginManager.performLoginClick()
        }
    }




}
