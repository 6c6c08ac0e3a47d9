/*
 * Stand-in for ExpandableRecyclerAdapter of ExpandableRecyclerView (com.bignerdranch.android:expandablerecyclerview
 * 2.1.1, which is built on android.support.v7's RecyclerView and so does not fit this AndroidX app; see
 * ParentListItem). Only the members the app calls: a RecyclerView adapter over a list of parent items whose rows
 * expand to show their children right below them (initially expanded ones start open) and collapse to hide them.
 */
package com.bignerdranch.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library's adapter, this stub offers no way to expand or collapse parents from code
 * and no ExpandCollapseListener for the app. Its rows change only when a ParentViewHolder reports
 * a tap.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /** The rows shown: parent items, each followed by its children while it is expanded. */
    private final List<Object> rows = new ArrayList<>();
    private final List<Boolean> parentRows = new ArrayList<>();
    private final Set<Object> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExpandableRecyclerAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parent : parentItemList) {
            rows.add(parent);
            parentRows.add(true);
            if (parent.isInitiallyExpanded()) {
                expanded.add(parent);
                addChildren(rows.size(), parent);
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (parentRows.get(position)) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(expanded.contains(row));
            onBindParentViewHolder(parentHolder, position, (ParentListItem) row);
        } else {
            onBindChildViewHolder((CVH) holder, position, row);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return parentRows.get(position) ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public void onParentListItemExpanded(int position) {
        if (isParentRow(position) && expanded.add(rows.get(position))) {
            int count = addChildren(position + 1, (ParentListItem) rows.get(position));
            notifyItemRangeInserted(position + 1, count);
        }
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        if (isParentRow(position) && expanded.remove(rows.get(position))) {
            int count = children((ParentListItem) rows.get(position)).size();
            rows.subList(position + 1, position + 1 + count).clear();
            parentRows.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    private boolean isParentRow(int position) {
        return position >= 0 && position < rows.size() && parentRows.get(position);
    }

    private int addChildren(int at, ParentListItem parent) {
        List<?> children = children(parent);
        rows.addAll(at, children);
        parentRows.addAll(at, Collections.nCopies(children.size(), false));
        return children.size();
    }

    private static List<?> children(ParentListItem parent) {
        List<?> children = parent.getChildItemList();
        return children == null ? new ArrayList<>() : children;
    }
}
