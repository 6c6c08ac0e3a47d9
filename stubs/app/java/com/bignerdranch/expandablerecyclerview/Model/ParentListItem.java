/*
 * Stand-in for the ParentListItem interface of ExpandableRecyclerView
 * (com.bignerdranch.android:expandablerecyclerview 2.1.1, which is built on android.support.v7 and so does not fit
 * this AndroidX app). Only the members the app's models implement: an item of an expandable list with its children.
 */
package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

public interface ParentListItem {

    List<?> getChildItemList();

    boolean isInitiallyExpanded();
}
