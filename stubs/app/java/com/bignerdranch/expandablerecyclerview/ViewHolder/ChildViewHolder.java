/*
 * Stand-in for ChildViewHolder of ExpandableRecyclerView (com.bignerdranch.android:expandablerecyclerview 2.1.1,
 * which is built on android.support.v7's RecyclerView and so does not fit this AndroidX app; see ParentListItem).
 * The holder of a child row under an expanded parent row.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
