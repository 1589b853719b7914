/*
 * A Toolbar that inflates its own layout and configures it from the CustomToolBar XML attributes:
 * side padding, title, and which left/right image and text slots appear. The one- and two-argument
 * constructors delegate to the three-argument one. That constructor reads the attributes once and
 * wires the two side containers to onLeftClick and onRightClick. It then adds the inflated layout
 * as a child. setTitleText can change the title later.
 */
package com.prirovio.fundesktopcomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.appcompat.widget.TintTypedArray
import androidx.core.content.ContextCompat
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.CustomToolbarBinding

class CustomToolBar : Toolbar {
    private lateinit var binding : CustomToolbarBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CustomToolbarBinding.inflate(LayoutInflater.from(context))
        // All attributes are read in one pass, and the array is recycled after the last read. Any
        // new attribute read must go before t.recycle().
        val t = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.CustomToolBar, defStyleAttr, 0);
        // getDimension returns pixels as a float, and toInt truncates it, so 12.8 becomes 12 px of
        // left padding. A missing attribute gives 0.
        binding.llLeft.setPadding(t.getDimension(R.styleable.CustomToolBar_distance_left, 0f).toInt(),0,0,0);
        binding.llRight.setPadding(0,0,t.getDimension(R.styleable.CustomToolBar_distance_right, 0f).toInt(),0);
        binding.tvTitle.text = t.getString(R.styleable.CustomToolBar_title);
        // Every slot is hidden (GONE) unless its isShow flag is true. A shown image slot with no
        // image attribute falls back to R.mipmap.ic_launcher.
        if(t.getBoolean(R.styleable.CustomToolBar_isShowLeftImage, false)) {
            binding.ivLeft.setImageResource(
                t.getResourceId(
                    R.styleable.CustomToolBar_iv_left,
                    R.mipmap.ic_launcher
                )
            );
        }else {
            binding.ivLeft.setVisibility(View.GONE);
        }
        if(t.getBoolean(R.styleable.CustomToolBar_isShowLeftText, false)) {
            binding.tvLeft.text = t.getString(R.styleable.CustomToolBar_tv_left);
            // The left and right text share the single tv_color attribute, defaulting to
            // R.color.main_black.
            binding.tvLeft.setTextColor(t.getColor(R.styleable.CustomToolBar_tv_color, ContextCompat.getColor(context, R.color.main_black)))
        }else {
            binding.tvLeft.setVisibility(View.GONE);
        }
        if(t.getBoolean(R.styleable.CustomToolBar_isShowRightText, false)) {
            binding.tvRight.text = t.getString(R.styleable.CustomToolBar_tv_right);
            binding.tvRight.setTextColor(t.getColor(R.styleable.CustomToolBar_tv_color, ContextCompat.getColor(context, R.color.main_black)))
        }else {
            binding.tvRight.setVisibility(View.GONE);
        }
        if(t.getBoolean(R.styleable.CustomToolBar_isShowRightImage, false)) {
            binding.ivRight.setImageResource(
                t.getResourceId(
                    R.styleable.CustomToolBar_iv_right,
                    R.mipmap.ic_launcher
                )
            )
        }else {
            binding.ivRight.setVisibility(View.GONE);
        }

        // The lambdas read onLeftClick and onRightClick at tap time, so assigning them after
        // construction still works. The whole llLeft or llRight container is the tap target.
        binding.llLeft.setOnClickListener {
            onLeftClick?.invoke(it)
        }
        binding.llRight.setOnClickListener {
            onRightClick?.invoke(it)
        }
        t.recycle();
        // The binding was inflated without a parent, so the layout is attached here filling the
        // toolbar and centered horizontally.
        val params = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,)
        params.gravity = Gravity.CENTER_HORIZONTAL

        this.addView(binding.root, params)
    }

    var onLeftClick :((v :View)->Unit)? = null
    var  onRightClick :((v :View)->Unit)? = null

    /**
     * Replaces whatever text the title attribute set.
     */
    fun setTitleText(titleInfo: String) {
        binding.tvTitle.setText(titleInfo)
    }
}
