/*
 * Shows a section title. When the item carries a click action and a listener is given, the whole
 * row forwards that action on click. The no-action branch and unbind both clear the listener, so a
 * reused view does not fire an earlier item's action. The string overload sets only the text.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.ui.video.model.ClickAction
import net.brivolia.android.kurir.ui.video.model.ShowListItem

class ShowTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.title)

    fun bind(
        item: ShowListItem.ShowTitleItem,
        onClickAction: ((action: ClickAction) -> Unit)? = null
    ) {
        // An explicit title wins over the resource id, and with neither the text is empty.
        titleView.text = item.title ?: item.titleRes?.let { itemView.context.getString(it) } ?: ""

        // If there is a click action attached
        if (item.clickAction != null) {
            // forward it to the listener
            onClickAction?.let { action ->
                itemView.setOnClickListener { invokeClickAction(action, item, it) }
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun invokeClickAction(
        onClickAction: (action: ClickAction) -> Unit,
        item: ShowListItem.ShowTitleItem,
        v: View?
    ) {
        onClickAction(item.clickAction!!)
    }

    fun unbind() {
        itemView.setOnClickListener(null)
    }

    fun bind(title: String) {
        titleView.text = title
    }
}
