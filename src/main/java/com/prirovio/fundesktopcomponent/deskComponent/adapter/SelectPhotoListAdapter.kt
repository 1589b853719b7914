/*
 * Shows a list of image paths as tiles: an entry equal to "0" is drawn as the add icon with its
 * delete button hidden, and any other entry is parsed as a URI and shown with a delete button.
 * Both kinds of click go through the single onItemClick callback with the bound position. The
 * owner decides what adding or deleting means, and it must notify the adapter after changing
 * imagePathList.
 */
package com.prirovio.fundesktopcomponent.deskComponent.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirovio.fundesktopcomponent.R
import com.prirovio.fundesktopcomponent.databinding.SelectPhotoItemBinding

class SelectPhotoListAdapter(
    val imagePathList: ArrayList<String>
) : RecyclerView.Adapter<SelectPhotoListAdapter.ImageItemVH>() {

    /**
     * Called with the bound position both for a tap on the first item and for a tap on any delete
     * button. While it is null, clicks do nothing.
     */
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemVH {
        val binding = SelectPhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageItemVH(binding)
    }

    override fun getItemCount(): Int {
        return imagePathList.size
    }

    override fun onBindViewHolder(holder: ImageItemVH, position: Int) {
        holder.bind(position)
    }

    inner class ImageItemVH(val binding: SelectPhotoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val image =  imagePathList[position]
            // Set up the image and delete button
            if (image == "0") {
                // Visibility is set in both branches so a recycled holder never keeps the previous
                // item's delete button state.
                binding.delete.visibility = View.GONE
                binding.image.setImageResource(R.mipmap.add)
            } else {
                binding.delete.visibility = View.VISIBLE
                binding.image.setImageURI(Uri.parse(image))
            }
            // Handle click events on the image
            binding.itemLayout.setOnClickListener {
                // Only position 0 reacts to a tap on the item body. Taps on the bodies of all
                // other items are ignored.
                if(position == 0){
                    onItemClick?.invoke(position)
                }
            }
            // Handle click events on the Delete button
            binding.delete.setOnClickListener {
                onItemClick?.invoke(position)
            }
        }

    }
}
