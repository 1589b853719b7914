/*
 * Lists the wooden fish sounds, with -1 (no sound) at position 0 and raw resources after it, in an
 * inline adapter rebuilt on each bind. A tap stores the tapped entry as currentTimbre, redraws so
 * the check mark moves, then reports the resource id.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.customVH

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.CustomItemTimbreBinding
import com.prirovio.fundesktopcomponent.deskComponent.adapter.viewholder.base.BaseViewHolder

/**
 * 木鱼音色：-1 为无音色，其余为 raw 资源；选中后交回资源 id
 */
class TimbreVH(val context: Context, var binding: CustomItemTimbreBinding) : BaseViewHolder(binding.root) {
    /**
     * -1 selects the no-sound entry, so that entry starts marked.
     */
    var currentTimbre: Int = -1
    var onSelectedTimbre: ((Int) -> Unit)? = null
    private val timbreArray = intArrayOf(-1, R.raw.woodenfish_classic, R.raw.woodenfish_crisp, R.raw.woodenfish_pure)
    /**
     * Indexed in step with timbreArray; the empty name at 0 is never shown because position 0 uses
     * no_timbre_item.
     */
    private val timbreNames = arrayOf("", "经典", "清脆", "纯净")

    override fun bind() {
        binding.rvTimbre.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTimbre.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Position 0 always holds the -1 entry, so its type picks the no-sound layout.
            override fun getItemViewType(position: Int) = if (position == 0) 0 else 1
            override fun getItemCount() = timbreArray.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val layout = if (viewType == 0) R.layout.no_timbre_item else R.layout.timbre_item
                return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Only timbre_item rows have tv_name.
                if (position > 0) holder.itemView.requireViewById<TextView>(R.id.tv_name).text = timbreNames[position]
                // Selection is matched by value, so a currentTimbre not in timbreArray marks no
                // row.
                holder.itemView.requireViewById<View>(R.id.iv_select_state).visibility =
                    if (timbreArray[position] == currentTimbre) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {
                    // Position is read at tap time.
                    currentTimbre = timbreArray[holder.bindingAdapterPosition]
                    notifyDataSetChanged()
                    onSelectedTimbre?.invoke(currentTimbre)
                }
            }
        }
    }
}
