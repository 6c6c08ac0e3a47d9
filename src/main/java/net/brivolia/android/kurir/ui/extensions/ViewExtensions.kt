package net.brivolia.android.kurir.ui.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide

/**
 * Inflates a list row (the view type is its layout) without attaching it to the list.
 */
fun inflateViewHolder(parent: ViewGroup, @LayoutRes layout: Int): View =
    LayoutInflater.from(parent.context).inflate(layout, parent, false)

fun ImageView.loadUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
