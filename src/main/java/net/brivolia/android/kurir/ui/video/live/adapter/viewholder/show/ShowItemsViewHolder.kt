/*
 * Shows one show tile in a list. bind loads the show's portrait thumbnail through Glide,
 * center-cropped and then rounded, with a cross-fade and a loading placeholder, sets the title and
 * sends clicks to the given callback. unbind cancels the Glide request on the image view and drops
 * the click listener, so a recycled view neither shows a stale image nor fires for the previous
 * show.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder.show

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show

class ShowItemsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Resolved on first use from the item view's resources, so it is read once per holder, not
     * once per bind; the value is in whole pixels.
     */
    private val cornerRadius: Int by lazy {
        itemView.resources.getDimensionPixelSize(R.dimen.half_grid_unit)
    }

    val imageView: ImageView = itemView.findViewById(R.id.showImage)
    val titleView: TextView = itemView.findViewById(R.id.showTitle)

    fun bind(show: Show, openShow: (Show) -> Unit) {
        Glide.with(itemView.context)
            .load(show.portraitThumbnail)
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
            .transition(DrawableTransitionOptions().crossFade())
            .placeholder(R.drawable.img_loading_dark)
            .into(imageView)

        titleView.text = show.title

        itemView.setOnClickListener { onShowClick(openShow, show, it) }
    }

    fun unbind() {
        Glide.with(itemView.context).clear(imageView)
        itemView.setOnClickListener(null)
    }

    companion object {
        private fun onShowClick(openShow: (Show) -> Unit, show: Show, view: View) {
            openShow(show)
        }
    }

}
