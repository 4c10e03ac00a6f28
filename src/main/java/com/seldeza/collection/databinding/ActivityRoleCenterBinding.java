/*
 * Gives typed access to the activity_role_center layout. inflate builds the view tree and hands it
 * to bind, which looks up eight child views by ID and passes them, with the root, to the private
 * constructor. The object only holds references set once, so its fields are the views that existed
 * when bind ran. If the root is not a LinearLayout, or any of the eight IDs is missing, bind
 * throws instead of returning a partly filled binding.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldeza.collection.R;

public final class ActivityRoleCenterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, typed as the LinearLayout that bind cast the
   * inflated root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView intimacy;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView intro;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView moments;

  private ActivityRoleCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView img, @NonNull TextView back, @NonNull TextView name, @NonNull TextView intimacy, @NonNull TabLayout tabLayout, @NonNull TextView intro, @NonNull FrameLayout frame, @NonNull ImageView moments) {
    this.rootView = rootView;
    this.img = img;
    this.back = back;
    this.name = name;
    this.intimacy = intimacy;
    this.tabLayout = tabLayout;
    this.intro = intro;
    this.frame = frame;
    this.moments = moments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the returned view is the layout's own top view
    // and not the parent that inflating with attach set to true would return; the parent only
    // supplies layout params. Attaching is done by hand below, and it needs a non-null parent when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_role_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoleCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id holding the first missing view, checked in the order img, back, name, intimacy,
    // tabLayout, intro, frame, moments; if img and name are both absent, only img is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.intimacy;
      TextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.moments;
      ImageView moments = ViewBindings.findChildViewById(rootView, id);
      if (moments == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-ID error.
      return new ActivityRoleCenterBinding((LinearLayout) rootView, img, back, name, intimacy, tabLayout, intro, frame, moments);
    }
    // Reached only through a break; the numeric ID becomes its resource name so the exception
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
