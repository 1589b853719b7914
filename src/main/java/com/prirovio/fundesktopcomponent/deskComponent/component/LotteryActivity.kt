/*
 * Single-screen fortune draw: tapping the box plays a shake animation and, in the same click,
 * picks a random entry from FORTUNES, shows it and animates it in, while the close button finishes
 * the activity. The result is chosen at once rather than when the animation ends, and a tap may
 * repeat the previous fortune.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.base.BaseActivity

//抽签页：点击签筒摇一摇，随机抽出一支签并显示
class LotteryActivity : BaseActivity() {
    companion object {
        val FORTUNES = listOf(
            "上上签：万事如意，心想事成",
            "上签：好运将至，贵人相助",
            "中上签：稳中有进，步步高升",
            "中签：平平安安，知足常乐",
            "中下签：多思少言，静待时机",
            "下签：谨慎行事，否极泰来",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)
        val box = findViewById<ImageView>(R.id.iv_lottery_box)!!
        val result = findViewById<TextView>(R.id.tv_signed_result)!!
        box.setOnClickListener {
            box.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rap_anim))
            result.text = FORTUNES.random()
            result.visibility = View.VISIBLE
            result.startAnimation(AnimationUtils.loadAnimation(this, R.anim.answers_book_anim))
        }
        findViewById<View>(R.id.iv_close)!!.setOnClickListener { finish() }
    }
}
