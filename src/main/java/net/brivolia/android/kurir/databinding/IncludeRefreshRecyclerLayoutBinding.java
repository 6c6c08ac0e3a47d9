/*
 * Inflates the pull-to-refresh list layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView, and wraps both in a binding. Unlike the bindings that merge into a parent, inflate
 * here creates a new root view and adds it to a parent only on request. bind then checks for the
 * list and reuses the root as refreshLayout.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class IncludeRefreshRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public IncludeRefreshRecyclerLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRefreshRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRefreshRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while attaching stays
    // under this method's control. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_refresh_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRefreshRecyclerLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root doubles as refreshLayout. A root of another type fails this cast with
      // ClassCastException, which happens only after list_view was found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new IncludeRefreshRecyclerLayoutBinding((SwipeRefreshLayout) rootView, listView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
