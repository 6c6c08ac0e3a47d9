/*
 * Gives typed access to a category text view and a RelativeTimeTextView from the category/time
 * layout. inflate puts those views into the caller's parent and binds the parent, so the parent
 * serves as rootView. bind alone can wrap any hierarchy that already contains both ids, and it
 * throws if either is absent.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import net.brivolia.android.kurir.R;

public final class IncludeCategoryTimeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final RelativeTimeTextView time;

  public IncludeCategoryTimeBinding(@NonNull View rootView, @NonNull TextView category,
      @NonNull RelativeTimeTextView time) {
    this.rootView = rootView;
    this.category = category;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCategoryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the views and is searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_category_time, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeCategoryTimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.time;
      // The time view must be a RelativeTimeTextView. This lookup is reached only after category
      // was found, so a layout missing both views reports category.
      RelativeTimeTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new IncludeCategoryTimeBinding(rootView, category, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
