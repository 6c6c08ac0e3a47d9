/*
 * Binds one alternative video item into a card with a pre-heading, heading, thumbnail and click
 * handling. Every bind sets each view again because the holder is reused for other items. The
 * click callback is optional and is wired only when the item also carries an action.
 */
package net.brivolia.android.kurir.ui.video.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.core.extensions.isNotNullNorEmpty
import net.brivolia.android.kurir.ui.video.model.ClickAction
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class AltVideoViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val videoPreheadingView: TextView = itemView.findViewById(R.id.videoPreheadingView)
    private val headingView: TextView = itemView.findViewById(R.id.headingView)
    private val breakingVideoCard: View = itemView.findViewById(R.id.breakingVideoCard)
    private val videoThumb: ImageView = itemView.findViewById(R.id.videoThumb)


    fun bind(item: ShowListItem.AltVideoItem, onClickAction: ((ClickAction) -> Unit)? = null) {
        itemView.visibility = View.VISIBLE

        // A null or empty pre-heading is hidden with GONE so it takes no space in the card.
        if (item.videoItem.preHeading.isNotNullNorEmpty()) {
            videoPreheadingView.text = item.videoItem.preHeading
            videoPreheadingView.visibility = View.VISIBLE
        } else {
            videoPreheadingView.visibility = View.GONE
        }

        if (item.videoItem.heading.isNotNullNorEmpty()) {
            headingView.text = item.videoItem.heading
            headingView.visibility = View.VISIBLE
        } else {
            headingView.text = ""
        }


        // loading image
        if (item.videoItem.photo.isNotNullNorEmpty()) {
            Glide.with(itemView.context)
                .load(item.videoItem.photo)
                .transform(CenterCrop())
                .transition(DrawableTransitionOptions().crossFade())
                .placeholder(R.drawable.img_loading_dark)
                .into(videoThumb)
        } else {
            // Clearing cancels any pending Glide request left from a previous bind, so a late
            // image cannot replace the static placeholder.
            Glide.with(itemView.context).clear(videoThumb)
            videoThumb.setImageResource(R.drawable.img_loading)
        }

        // The listener is removed otherwise, so a reused card never fires the previous item's
        // action.
        if (null != onClickAction && item.clickAction != null) {
            breakingVideoCard.setOnClickListener { onClickAction.invoke(item.clickAction) }
        } else {
            breakingVideoCard.setOnClickListener(null)
        }

    }
}
