/*
 * Holds the header row's title view, looked up once from the inflated layout, and sets its text to
 * the tag name on each bind.
 */
package net.brivolia.android.kurir.ui.article.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.brivolia.android.kurir.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public HeaderHolder(@NonNull View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
    }

    public void bind(String tagName) {
        titleView.setText(tagName);
    }

}
