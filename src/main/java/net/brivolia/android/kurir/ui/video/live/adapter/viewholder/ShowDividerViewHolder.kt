/*
 * Holds a divider row's view and binds no data.
 */
package net.brivolia.android.kurir.ui.video.live.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShowDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
