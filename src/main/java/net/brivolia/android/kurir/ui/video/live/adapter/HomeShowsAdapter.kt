/*
 * Shows a flat list of Show rows, each inflated from show_widget_item and bound with the openShow
 * callback. The whole list is replaced at once, and holders are unbound when recycled.
 */
package net.brivolia.android.kurir.ui.video.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.brivolia.android.kurir.R
import net.brivolia.android.kurir.data.models.tv.Show
import net.brivolia.android.kurir.ui.video.live.adapter.viewholder.show.ShowItemsViewHolder

class HomeShowsAdapter(
    private val openShow: (Show) -> Unit,
) : RecyclerView.Adapter<ShowItemsViewHolder>() {

    private var items: MutableList<Show> = mutableListOf()

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<Show>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShowItemsViewHolder, position: Int) =
        holder.bind(items[position], openShow)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowItemsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.show_widget_item, parent, false)
        return ShowItemsViewHolder(view)
    }

    /**
     * Runs on each recycled row before it is reused for another show.
     */
    override fun onViewRecycled(holder: ShowItemsViewHolder) {
        holder.unbind()
    }

}
