/*
 * Renders widget previews and picks a layout by looking up each widget's componentStyleCode in
 * WidgetConfig.widgetStyleMap. A "2x4" value uses image2 and connerIv2, while any other value,
 * including a missing entry, uses image1 and connerIv1 through setWidgetStyle2. A tap collects
 * this list's widgets whose style maps to the same value. It then opens WidgetCustomActivity with
 * that subset, the tapped widget's index in it, and titleName.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prirovio.fundesktopcomponent.databinding.ItemWidgetBinding
import com.prirovio.fundesktopcomponent.deskComponent.bean.WidgetsBean
import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import com.prirovio.fundesktopcomponent.deskComponent.view.WidgetCustomActivity

class WidgetRvAdapter(
    private val context: Context,
    private val list: List<WidgetsBean>
) : RecyclerView.Adapter<WidgetRvAdapter.ViewHolder>() {
    
    inner class ViewHolder(val binding: ItemWidgetBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Set by WidgetListRvAdapter after construction. If it is never set, a null titleName extra is
     * sent.
     */
    var titleName:String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemWidgetBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val widgetBean = list[position]
        binding.nameTv.text = widgetBean.name
        val styleId = widgetBean.componentStyleCode
        // A style with no map entry falls back to "2x2", so it renders with the 2x2 layout.
        val mapValue = WidgetConfig.widgetStyleMap[styleId] ?: "2x2"

        if(mapValue == "2x2") {
            setWidgetStyle2(holder.binding, widgetBean)
        }else if(mapValue == "2x4") {
            binding.image1.visibility = View.GONE
            binding.image2.visibility = View.VISIBLE
            Glide.with(context)
                .load(widgetBean.coverUrl)
                .into(binding.image2)
            // Without a cornerUrl both corner views are hidden, so a recycled holder shows no
            // other widget's badge.
            if(widgetBean.cornerUrl != null){
                binding.connerIv1.visibility = View.GONE
                binding.connerIv2.visibility = View.VISIBLE
                Glide.with(context).load(widgetBean.cornerUrl).into(binding.connerIv2)
            }else{
                binding.connerIv1.visibility = View.GONE
                binding.connerIv2.visibility = View.GONE
            }
        }else{
            setWidgetStyle2(holder.binding, widgetBean)
        }

        holder.binding.root.setOnClickListener {
            val filteredList = filterWidgetsByStyle(styleId)

            // The index is taken in the filtered list, not the adapter. With A(2x2), B(2x4),
            // C(2x2), tapping C gives the filtered list [A, C] and currentPosition 1.
            val currentPosition = filteredList.indexOfFirst { it.id == widgetBean.id }
            // -1 occurs when the tapped widget's style has no map entry, because the filter then
            // returns an empty list; the tap then does nothing.
            if (currentPosition != -1) {
                val intent = Intent(context, WidgetCustomActivity::class.java).apply {
                    putExtra("titleName", titleName)
                    putExtra("currentPosition", currentPosition)
                    putParcelableArrayListExtra("widgetList", ArrayList(filteredList))
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Shows the 2x2 variant and hides the 2x4 views, resetting whatever a recycled holder showed
     * before.
     */
    private fun setWidgetStyle2(binding: ItemWidgetBinding, item: WidgetsBean){
        binding.image1.visibility = View.VISIBLE
        binding.image2.visibility = View.GONE
        Glide.with(context)
            .load(item.coverUrl)
            .into(binding.image1)
        if(item.cornerUrl != null){
            binding.connerIv1.visibility = View.VISIBLE
            binding.connerIv2.visibility = View.GONE
            Glide.with(context)
                .load(item.cornerUrl)
                .into(binding.connerIv1)
        }else{
            binding.connerIv1.visibility = View.GONE
            binding.connerIv2.visibility = View.GONE
        }
    }

    private fun filterWidgetsByStyle(currentStyle: String): List<WidgetsBean> {
        // Widgets whose style has no map entry look up null and never match a mapped target value.
        val targetValue = WidgetConfig.widgetStyleMap[currentStyle] ?: return emptyList()
        return list.filter { widget ->
            val widgetStyle = widget.componentStyleCode
            val widgetValue = WidgetConfig.widgetStyleMap[widgetStyle]
            targetValue == widgetValue
        }
    }

}
