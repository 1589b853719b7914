/*
 * Lists titled groups, each holding its own nested RecyclerView of widgets laid out by
 * FlowLayoutManager. On every bind it builds a fresh WidgetRvAdapter from the group's dataList. It
 * also passes the group name down as titleName, which that adapter sends along when a widget is
 * tapped.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.databinding.ItemWidgetListBinding
import com.prirovio.fundesktopcomponent.util.FlowLayoutManager
import com.prirovio.fundesktopcomponent.wallpaper.bean.TitleItem

class WidgetListRvAdapter(
    private val context: Context,
    private val list: List<TitleItem>
) : RecyclerView.Adapter<WidgetListRvAdapter.ViewHolder>() {
    
    inner class ViewHolder(val binding: ItemWidgetListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemWidgetListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.titleTv.text = list[position].name
        // A new layout manager and a new inner adapter are attached on every bind, so the nested
        // lists carry no state across recycling.
        holder.binding.recyclerView.layoutManager = FlowLayoutManager()
        val widgetRvAdapter = list[position].dataList?.let { WidgetRvAdapter(
            context = context, list = it) }
        // This must happen before any click, since WidgetRvAdapter reads titleName only when a
        // widget is tapped.
        widgetRvAdapter?.titleName = list[position].name
        // With a null dataList the adapter is cleared, so the inner list shows no other row's
        // widgets.
        holder.binding.recyclerView.adapter = widgetRvAdapter

    }
}
