/*
 * Plays the splash GIF once while fading in the app name and slogan, then one second after the GIF
 * ends decides where to go. If the stored agreement flag is not set, it shows an agreement dialog
 * first. Otherwise it loads the saved token and user id into Constant. It then opens the home page
 * at once when a cached widget list exists, or first downloads the catalog and each category's
 * widgets, caches them and opens the home page. Control runs loadSplashGif, the Glide listener,
 * isFirstInter, initData or showXieyiDialog, preGetWidgetsData and finally intentToMain, with
 * isFirst as the only state shared between callbacks.
 */
package com.prirovio.fundesktopcomponent.homepage

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.api.RetrofitClient
import com.prirovio.fundesktopcomponent.base.BaseActivity
import com.prirovio.fundesktopcomponent.databinding.ActivitySplashBinding
import com.prirovio.fundesktopcomponent.login.bean.UserInfoCache
import com.prirovio.fundesktopcomponent.util.Constant
import com.prirovio.fundesktopcomponent.util.FileCache
import com.prirovio.fundesktopcomponent.util.SharedPreferencesHelper
import com.prirovio.fundesktopcomponent.widget.SplashXieyiDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate before loadSplashGif runs, because the Glide listener callbacks read
     * logoIv, appNameIv and sloganIv from it.
     */
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        loadSplashGif()
    }

    /**
     * Requests the GIF at its original size and caches both the source and the decoded result on
     * disk. Both listener methods return false, so Glide still applies the result or the failure
     * to gifImageView itself.
     */
    private fun loadSplashGif() {
        Glide.with(this)
            .asGif() // 确保加载为 GIF
            .load(R.drawable.gif_splash)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // 动画加载失败时，直接显示普通图标
                    binding.logoIv.visibility = View.VISIBLE
                    // Returning false lets Glide carry on with its own failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // With a loop count of 1, onAnimationEnd fires after a single pass, and that
                    // callback is what starts the agreement check.
                    resource.setLoopCount(1) // 设置只播放一次
                    resource.registerAnimationCallback(object :
                        Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            super.onAnimationEnd(drawable)
                            // The animation end callback can fire more than once, so this flag
                            // makes sure the agreement check and navigation run only once, one
                            // second after the GIF stops, unless the splash is destroyed first.
                            if (isFirst) {
                                isFirst = false
                                lifecycleScope.launch {
                                    delay(1000)
                                    isFirstInter()
                                }
                            }
                        }
                    })
                    // Timeline from resource ready: the app name fades from 0 to 1500 ms, and the
                    // slogan fades from 500 to 2000 ms.
                    fadeInView(binding.appNameIv, 1500)
                    Handler(Looper.getMainLooper()).postDelayed({
                        fadeInView(binding.sloganIv, 1500)
                    }, 500)

                    return false
                }
            })
            .into(binding.gifImageView)
    }

    /**
     * The animation starts at alpha 0, so the view turns fully transparent straight away whatever
     * its alpha was before, then reaches 1 after duration milliseconds.
     */
    private fun fadeInView(view: View, duration: Long) {
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animator.duration = duration
        animator.start()
    }

    /**
     * Set at construction, before any Glide callback can run, and turned false by the first
     * onAnimationEnd.
     */
    private var isFirst = true

    /**
     * If the stored flag reads false, the agreement dialog is shown. If it reads true, the code
     * moves straight to initData.
     */
    private fun isFirstInter() {
        val sharedPreferencesHelper = SharedPreferencesHelper(this)
        val isAgree = sharedPreferencesHelper.getBoolean(Constant.IS_AGREE_XIEYI)
        if (!isAgree) {
            showXieyiDialog()
        } else {
            initData()
        }
    }

    private fun initData() {
        // The token and uid are stored in Constant before the home page opens. When no cached user
        // info exists, uid keeps whatever value it already had.
        Constant.token =
            SharedPreferencesHelper(mContext).getString(Constant.TOKEN)
        val userInfo = UserInfoCache.getCache(mContext)
        userInfo?.let {
            Constant.uid = userInfo.id
        }
        val localData = FileCache.readWidgetsListData(this)
        // The network is used only when nothing is cached. Otherwise the cached list is kept as it
        // is.
        if (localData == null) {
            preGetWidgetsData()
        } else {
            intentToMain()
        }
    }

    private fun intentToMain() {
        startActivity(Intent(mContext, HomePageActivity::class.java))
        finish()
    }

    /**
     * Fetches the catalog on IO, then each sub item's widgets one after another on IO, writing
     * each result into that item's dataList. For example, 3 sub items make 1 + 3 sequential
     * requests. Items whose widget call returns success false keep their previous dataList and are
     * cached anyway.
     */
    private fun preGetWidgetsData() {
        lifecycleScope.launch {
            try {
                val catalogResult = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance()
                        .apiService.getCatalogList("wallpaperHouse_4")
                }
                if (catalogResult.success) {
                    val data = catalogResult.result
                    data.subList?.let { subList ->
                        withContext(Dispatchers.IO) {
                            subList.forEach {
                                val widgetResult =
                                    RetrofitClient.getInstance()
                                        .apiService.getWidgetsList(it.id)
                                if (widgetResult.success) {
                                    val categoryList = widgetResult.result
                                    it.dataList = categoryList.subList
                                }
                            }
                        }
                        // Runs back on the main dispatcher after the IO block returns, and only
                        // when the catalog succeeded and subList is not null.
                        FileCache.cacheWidgetsListData(mContext, subList)
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Runs on success, on a failed result and on any exception, so the splash screen
                // moves on to the home page even without network data; not once it is destroyed.
                if (isActive) intentToMain()
            }
        }
    }

    /**
     * Confirm stores the agreement flag so later launches skip the dialog, then continues with
     * initData. Cancel closes the splash without storing anything, so the dialog appears again on
     * the next launch.
     */
    private fun showXieyiDialog() {
        val xieyiDialog = SplashXieyiDialog(this)
        xieyiDialog.show()
        xieyiDialog.binding.confirmTv.setOnClickListener {
            xieyiDialog.dismiss()
            val sharedPreferencesHelper = SharedPreferencesHelper(this)
            sharedPreferencesHelper.putBoolean(Constant.IS_AGREE_XIEYI, true)
            initData()
        }
        xieyiDialog.binding.cancelTv.setOnClickListener {
            xieyiDialog.dismiss()
            finish()
        }
    }
}
