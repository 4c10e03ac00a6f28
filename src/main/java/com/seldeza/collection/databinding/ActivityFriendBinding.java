/*
 * Gives typed access to the activity_friend layout: back and title TextViews, an ImageView, a
 * lookAds LinearLayout and a tvVideoUnlock TextView under a LinearLayout root. Both inflate
 * overloads end in bind. bind resolves the five children in a fixed order and throws on the first
 * missing one, so a returned binding holds every view.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class ActivityFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout lookAds;

  @NonNull
  public final TextView tvVideoUnlock;

  private ActivityFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView title, @NonNull ImageView img, @NonNull LinearLayout lookAds, @NonNull TextView tvVideoUnlock) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.img = img;
    this.lookAds = lookAds;
    this.tvVideoUnlock = tvVideoUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a given parent only supplies layout parameters, then
    // attaches manually. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing view's id, which the code after the
    // block reports.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lookAds;
      // The lookup result is assigned to LinearLayout, so a view of another type under this id
      // throws ClassCastException rather than reaching the null check.
      LinearLayout lookAds = ViewBindings.findChildViewById(rootView, id);
      if (lookAds == null) {
        break missingId;
      }

      id = R.id.tvVideoUnlock;
      TextView tvVideoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoUnlock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityFriendBinding((LinearLayout) rootView, back, title, img, lookAds, tvVideoUnlock);
    }
    // Reached only by a break. getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
