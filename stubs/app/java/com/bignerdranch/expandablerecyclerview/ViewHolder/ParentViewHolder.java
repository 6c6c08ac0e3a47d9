/*
 * Stand-in for ParentViewHolder of ExpandableRecyclerView (com.bignerdranch.android:expandablerecyclerview 2.1.1,
 * which is built on android.support.v7's RecyclerView and so does not fit this AndroidX app; see ParentListItem).
 * Only the members the app calls: the holder of a parent row, which knows whether its row is expanded and tells
 * the adapter (its ParentListItemExpandCollapseListener) to show or hide the row's children.
 */
package com.bignerdranch.expandablerecyclerview.ViewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** The adapter: shows or hides the children of the parent row at a position. */
    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener listener;
    private boolean expanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public ParentListItemExpandCollapseListener getParentListItemExpandCollapseListener() {
        return listener;
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called when the row was expanded or collapsed by the user; for subclasses to show it. */
    public void onExpansionToggled(boolean expanded) {
    }

    /** Whether a tap on the whole row expands or collapses it. */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!shouldItemViewClickToggleExpansion()) {
            return;
        }
        if (expanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    public void expandView() {
        setExpanded(true);
        onExpansionToggled(true);
        if (listener != null) {
            listener.onParentListItemExpanded(getAdapterPosition());
        }
    }

    public void collapseView() {
        setExpanded(false);
        onExpansionToggled(false);
        if (listener != null) {
            listener.onParentListItemCollapsed(getAdapterPosition());
        }
    }
}
