/*
 * Renders each VipPriceBean as a package card: name, actual price, struck-through original price,
 * a per-day or per-use line, and an optional badge. Selection lives in each bean's isSelected
 * flag. The adapter only reads that flag to pick the background and reports taps by position, so
 * the listener must update the flags and notify the adapter to redraw.
 */
package com.prirovio.fundesktopcomponent.mine.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.ItemVipPriceBinding
import com.prirovio.fundesktopcomponent.mine.bean.VipPriceBean
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 会员套餐列表：选中的套餐换背景，点击把位置交给 mListener（由调用方改选中状态并刷新）。
 */
class VipPriceRvAdapter(private val context: Context, private val list: List<VipPriceBean>) :
    RecyclerView.Adapter<VipPriceRvAdapter.ViewHolder>() {

    private var mListener: OnItemClickChangeListener? = null

    interface OnItemClickChangeListener {
        fun onItemClickChange(position: Int)
    }

    fun setListener(listener: OnItemClickChangeListener) {
        mListener = listener
    }

    class ViewHolder(val binding: ItemVipPriceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemVipPriceBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        val binding = holder.binding
        binding.titleTv.text = bean.productName
        binding.priceTv.text = bean.actualPrice
        binding.originalPriceTv.text = if (bean.originalPrice.isNullOrEmpty()) "" else "¥${bean.originalPrice}"
        binding.originalPriceTv.paintFlags = binding.originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // 按天：每天价格（截断到两位小数）；按次：次数
        binding.dayPriceTv.text = when {
            // Per-day price is actualPrice divided by serviceDays, rounded down to two decimals:
            // 30 over 30 days gives 1.00/天, and 19.9 over 30 gives 0.66/天 from 0.6633. The
            // serviceDays > 0 check keeps the divisor nonzero.
            bean.serviceType == 0 && bean.actualPrice != null && bean.serviceDays > 0 ->
                BigDecimal(bean.actualPrice).divide(BigDecimal(bean.serviceDays), 2, RoundingMode.DOWN).toString() + "/天"
            bean.serviceType == 1 -> bean.availableCount.toString() + "次"
            else -> ""
        }
        // Visibility is set in both branches because holders are reused, so a badge hidden for an
        // earlier item would otherwise stay hidden.
        if (bean.productBadgeText.isNullOrEmpty()) {
            binding.tipTv.visibility = View.GONE
        } else {
            binding.tipTv.visibility = View.VISIBLE
            binding.tipTv.text = bean.productBadgeText
        }
        binding.layout_2.setBackgroundResource(
            if (bean.isSelected) R.mipmap.bg_vip_price_selected else R.mipmap.bg_vip_price_select_no
        )
        binding.root.setOnClickListener {
            mListener?.onItemClickChange(holder.bindingAdapterPosition)
        }
    }
}
