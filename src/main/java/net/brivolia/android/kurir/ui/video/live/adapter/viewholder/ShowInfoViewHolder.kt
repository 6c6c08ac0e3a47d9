/*
 * Fills a show info row with a heading and an HTML-formatted body. Both views are looked up once
 * in the constructor, so bind only sets text.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class ShowInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headingView: TextView = itemView.findViewById(R.id.headingView)
    private val bodyView: TextView = itemView.findViewById(R.id.bodyView)

    fun bind(item: ShowListItem.ShowInfoItem) {
        headingView.text = item.heading
        // The body is trimmed and then parsed as HTML in legacy mode, which is flag 0.
        bodyView.text = HtmlCompat.fromHtml(item.body.trim(), 0)
    }
}
