/*
 * Binds a set of player controls that are inflated straight into a caller-supplied parent, so that
 * parent, not a view of the layout's own, becomes the binding's root. Only the parent-taking
 * inflate exists; it inflates and then calls bind on the parent. bind looks up eleven child views
 * in a fixed sequence, each under a fixed ID, and throws on the first one missing, naming its
 * resource. A returned binding therefore always holds every control.
 */
package net.brivolia.android.kurir.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.brivolia.android.kurir.R;

public final class VideoPlayerControlsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received; through inflate it is the
   * caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoLiveIndicator;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final TextView expoTimeSeparator;

  @NonNull
  public final ImageButton fullscreenBtn;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final FrameLayout playerProgressHolder;

  /**
   * The constructor stores references without checking them; bind is the path that makes sure none
   * is null.
   */
  public VideoPlayerControlsBinding(@NonNull View rootView,
      @NonNull FrameLayout exoBottomBar, @NonNull LinearLayout exoCenterControls,
      @NonNull TextView exoDuration, @NonNull TextView exoLiveIndicator,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull TextView expoTimeSeparator,
      @NonNull ImageButton fullscreenBtn, @NonNull ImageButton muteButton,
      @NonNull FrameLayout playerProgressHolder) {
    this.rootView = rootView;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoLiveIndicator = exoLiveIndicator;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.expoTimeSeparator = expoTimeSeparator;
    this.fullscreenBtn = fullscreenBtn;
    this.muteButton = muteButton;
    this.playerProgressHolder = playerProgressHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because it serves both as the container the controls are inflated into and
   * as the root that bind searches.
   */
  @NonNull
  public static VideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
    // views to parent; the returned view is not used, since bind works from parent.
    inflater.inflate(R.layout.video_player_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerControlsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups stop at the first failure: if the bottom bar and centre controls are found but
      // exo_duration is missing, the break leaves id at R.id.exo_duration and the later IDs are
      // never searched.
      id = R.id.exo_bottom_bar;
      // The assignment casts the found view to FrameLayout, so a view of another type under this
      // ID throws ClassCastException rather than breaking out.
      FrameLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_live_indicator;
      TextView exoLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (exoLiveIndicator == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      // Looked up as plain View, so a view of any type with this ID satisfies the check.
      View exoProgressPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.expo_time_separator;
      TextView expoTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (expoTimeSeparator == null) {
        break missingId;
      }

      id = R.id.fullscreenBtn;
      ImageButton fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = R.id.muteButton;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.player_progress_holder;
      FrameLayout playerProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressHolder == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can be the root here.
      return new VideoPlayerControlsBinding(rootView, exoBottomBar, exoCenterControls, exoDuration,
          exoLiveIndicator, exoPlayPause, exoPosition, exoProgressPlaceholder, expoTimeSeparator,
          fullscreenBtn, muteButton, playerProgressHolder);
    }
    // The message gives the failed ID in package:type/entry form, for example one ending in
    // id/muteButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
