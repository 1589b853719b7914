/*
 * Shows a full-width, non-cancelable dialog that summarizes one VipPriceBean as either a per-day
 * price or a use count, plus an optional badge text. Everything happens in the init block, and the
 * bean is read once and not kept. The refuse and close views dismiss the dialog, and a hand image
 * pulses in an endless scale animation started after layout.
 */
package com.prirovio.fundesktopcomponent.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.prirovio.fundesktopcomponent.databinding.DialogVipPayCancelBinding
import com.prirovio.fundesktopcomponent.mine.bean.VipPriceBean
import java.math.BigDecimal
import java.math.RoundingMode

class VipPayCancelDialog constructor(context: Context, vipPriceBean: VipPriceBean) :
    Dialog(context) {

    val binding: DialogVipPayCancelBinding = DialogVipPayCancelBinding.inflate(layoutInflater)
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Type 0 shows actualPrice divided by serviceDays, cut to two decimals with
        // RoundingMode.DOWN: 30 over 7 is 4.2857..., shown as 4.28/天. A zero serviceDays makes
        // divide throw ArithmeticException. A null actualPrice, or any type other than 0 or 1,
        // leaves dayPriceTv unchanged.
        if (vipPriceBean.serviceType==0){
            val actualPrice=vipPriceBean.actualPrice
            if (actualPrice!=null){
                val result = BigDecimal(actualPrice).divide(BigDecimal(vipPriceBean.serviceDays), 2, RoundingMode.DOWN)
                binding.dayPriceTv.text=result.toString()+"/天"
            }
        }else if (vipPriceBean.serviceType==1){
            binding.dayPriceTv.text=vipPriceBean.availableCount.toString()+"次"
        }
        // Null and empty badge text both hide the tips view with GONE, so it takes no space.
        if (vipPriceBean.productBadgeText.isNullOrEmpty()){
            binding.tipsTv.visibility = View.GONE
        }else{
            binding.tipsTv.visibility = View.VISIBLE
            binding.tipsTv.text=vipPriceBean.productBadgeText
        }
        binding.refuseTv.setOnClickListener({
            dismiss()
        })
        binding.closeIv.setOnClickListener({
            dismiss()
        })
        // post defers the animation until the view has been attached and laid out.
        binding.handIv.post({
            startScaleAnimation(binding.handIv)
        })
    }

    private fun startScaleAnimation(view: View) {
        // 创建放大动画的伸缩因子
        val scaleUpX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.3f)
        val scaleUpY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.3f)

        // 设置动画的持续时间（单位：毫秒）
        scaleUpX.duration = 300
        scaleUpY.duration = 300

        // 设置动画的插值器
        scaleUpX.interpolator = AccelerateDecelerateInterpolator()
        scaleUpY.interpolator = AccelerateDecelerateInterpolator()

        // 设置动画循环执行
        scaleUpX.repeatCount = ValueAnimator.INFINITE
        scaleUpY.repeatCount = ValueAnimator.INFINITE
        scaleUpX.repeatMode = ValueAnimator.REVERSE
        scaleUpY.repeatMode = ValueAnimator.REVERSE

        // 创建动画集合
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleUpX, scaleUpY)

        // 启动动画
        animatorSet.start()
    }
}
