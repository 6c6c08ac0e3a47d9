/*
 * Binds one Show into a row of photo, title and heading views, which are looked up once when the
 * holder is built. bind fills in the text, hides empty text views, then has Glide load the image
 * with a placeholder, a crossfade and a center crop. unbind clears the Glide request on the photo,
 * so a reused view does not receive a late image.
 */
package net.brivolia.android.kurir.ui.video.shows.list.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show

class ShowListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val photoView: ImageView = itemView.findViewById(R.id.photo)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val headingView: TextView = itemView.findViewById(R.id.heading)

    fun bind(item: Show) {
        titleView.text = item.title
        // GONE, unlike INVISIBLE, also frees the space the empty text view would take.
        titleView.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE

        headingView.text = item.heading
        headingView.visibility = if (item.heading.isNotEmpty()) View.VISIBLE else View.GONE

        Glide.with(itemView.context)
            .load(item.image)
            .placeholder(R.drawable.img_loading)
            .transition(DrawableTransitionOptions().crossFade())
            .centerCrop()
            .into(photoView)
    }

    fun unbind() {
        Glide.with(itemView.context).clear(photoView)
    }
}
