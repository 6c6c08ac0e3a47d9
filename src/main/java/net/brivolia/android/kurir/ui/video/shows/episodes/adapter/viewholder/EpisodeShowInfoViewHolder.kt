/*
 * Fills the show header: the show title and heading go to two text views, and the portrait
 * thumbnail loads through Glide. The image passes through TopRightCropTransformation, with a
 * cross-fade and a loading placeholder. unbind clears the image request so a recycled header drops
 * its pending load.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.glide.TopRightCropTransformation

class EpisodeShowInfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.showTitle)
    private val leadView = itemView.findViewById<TextView>(R.id.showLead)
    private val imageView = itemView.findViewById<ImageView>(R.id.showImage)

    fun bind(show: Show) {
        titleView.text = show.title
        leadView.text = show.heading
        // This uses the portrait thumbnail, not the episode thumbnail that list rows use.
        Glide.with(itemView.context).load(show.portraitThumbnail)
            .transform(TopRightCropTransformation(itemView.context))
            .transition(DrawableTransitionOptions().crossFade())
            .placeholder(R.drawable.img_loading_dark)
            .into(imageView)
    }

    fun unbind() {
        Glide.with(itemView.context).clear(imageView)
        itemView.setOnClickListener(null)
    }

}
