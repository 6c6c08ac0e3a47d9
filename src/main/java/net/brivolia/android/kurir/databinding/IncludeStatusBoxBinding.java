/*
 * Wraps the single MaterialTextView of the status box layout. inflate puts the layout's views into
 * the caller's parent and binds that parent, so rootView is the parent. bind looks up statusBox
 * beneath whatever root it is given.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import net.brivolia.android.kurir.R;

public final class IncludeStatusBoxBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView statusBox;

  public IncludeStatusBoxBinding(@NonNull View rootView, @NonNull MaterialTextView statusBox) {
    this.rootView = rootView;
    this.statusBox = statusBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatusBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are attached to it and it is the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_status_box, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeStatusBoxBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // If statusBox is absent, the message carries its full resource name as returned by
      // getResourceName.
      id = R.id.statusBox;
      MaterialTextView statusBox = ViewBindings.findChildViewById(rootView, id);
      if (statusBox == null) {
        break missingId;
      }

      return new IncludeStatusBoxBinding(rootView, statusBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
