/*
 * Gives typed access to the seek bar in the dialog_text_size layout, whose root is a FrameLayout.
 * Inflating goes through bind, which finds the seek bar among the root's children by id. When the
 * seek bar is absent, bind throws NullPointerException naming the id.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class DialogTextSizeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatSeekBar textSizeSeek;

  public DialogTextSizeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSeekBar textSizeSeek) {
    this.rootView = rootView;
    this.textSizeSeek = textSizeSeek;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_size_seek;
      AppCompatSeekBar textSizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSeek == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a tree whose root is not a FrameLayout fails here
      // with ClassCastException even after the seek bar is found.
      return new DialogTextSizeBinding((FrameLayout) rootView, textSizeSeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
