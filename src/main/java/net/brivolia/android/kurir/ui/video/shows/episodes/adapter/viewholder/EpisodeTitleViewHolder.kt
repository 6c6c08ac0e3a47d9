/*
 * Shows a section title, taken either from a TitleItem or from a plain string through the second
 * overload.
 */
package net.brivolia.android.kurir.ui.video.shows.episodes.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.video.shows.episodes.model.EpisodeListUiModel

class EpisodeTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)

    fun bind(item: EpisodeListUiModel.TitleItem) {
        // An explicit title wins over titleRes, and an empty string is the fallback.
        // TitleItem(titleRes = some id) shows that resource's text, while TitleItem() shows "".
        titleView.text = item.title ?: item.titleRes?.let { itemView.context.getString(it) }
        ?: ""
    }

    fun bind(title: String) {
        titleView.text = title
    }

}
