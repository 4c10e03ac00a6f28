/*
 * Binds the fragment_harem layout: a StyledPlayerView, a ViewPager2 with a LinearLayout for its
 * indicator, a title, and three TextView actions (addPalace, addRole, sleep) inside a FrameLayout
 * root. inflate builds the tree and passes it to bind, which resolves all seven IDs before
 * constructing the holder, so a caller gets either every view or an exception. Only references are
 * held here; nothing in this class connects the pager to the indicator or gives the player view a
 * player.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.seldeza.collection.R;

/**
 * Binding for R.layout.fragment_harem: the background video, the slot pages with their dots and the three buttons.
 */
public final class FragmentHaremBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addPalace;

  @NonNull
  public final TextView addRole;

  /**
   * Held only as a container; the binding adds no children to it.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView sleep;

  @NonNull
  public final TextView title;

  /**
   * A player view from ExoPlayer's UI module; it is bound as found, with no player set on it here.
   */
  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHaremBinding(@NonNull FrameLayout rootView, @NonNull TextView addPalace,
      @NonNull TextView addRole, @NonNull LinearLayout indicatorLayout, @NonNull TextView sleep,
      @NonNull TextView title, @NonNull StyledPlayerView videoView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addPalace = addPalace;
    this.addRole = addRole;
    this.indicatorLayout = indicatorLayout;
    this.sleep = sleep;
    this.title = title;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHaremBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHaremBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout's top view. The parent only lends
    // layout params, and the manual addView below requires it to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_harem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHaremBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order addPalace, addRole, indicatorLayout, sleep, title, videoView,
    // viewPager, and id is assigned before each one, so the exception names the earliest missing
    // view in that sequence.
    missingId: {
      id = R.id.addPalace;
      TextView addPalace = ViewBindings.findChildViewById(rootView, id);
      if (addPalace == null) {
        break missingId;
      }

      id = R.id.addRole;
      TextView addRole = ViewBindings.findChildViewById(rootView, id);
      if (addRole == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.sleep;
      TextView sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoView;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout; other root types fail at this cast with
      // ClassCastException.
      return new FragmentHaremBinding((FrameLayout) rootView, addPalace, addRole, indicatorLayout,
          sleep, title, videoView, viewPager);
    }
    // Reached only by a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
