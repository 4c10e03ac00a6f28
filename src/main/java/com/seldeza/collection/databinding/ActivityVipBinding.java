/*
 * Binds the activity_vip layout: back and subscribe text views plus three LinearLayout sections
 * named for packages, privileges and tips, all under a LinearLayout root. inflate produces the
 * tree and delegates to bind, which resolves the five IDs in sequence. It builds the holder only
 * when every one is present; otherwise it throws, naming the first absent ID.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * The three LinearLayout fields are exposed only as containers; the binding offers no fields for
   * views inside them.
   */
  @NonNull
  public final LinearLayout packageLayout;

  @NonNull
  public final LinearLayout privilegeLayout;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView subscribe;

  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull LinearLayout packageLayout, @NonNull LinearLayout privilegeLayout, @NonNull LinearLayout tipsLayout, @NonNull TextView subscribe) {
    this.rootView = rootView;
    this.back = back;
    this.packageLayout = packageLayout;
    this.privilegeLayout = privilegeLayout;
    this.tipsLayout = tipsLayout;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's top view; the parent only supplies layout
    // params. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order back, packageLayout, privilegeLayout, tipsLayout, subscribe decides which
    // ID is reported; if tipsLayout and subscribe are both missing, the message names tipsLayout.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.packageLayout;
      LinearLayout packageLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageLayout == null) {
        break missingId;
      }

      id = R.id.privilegeLayout;
      LinearLayout privilegeLayout = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLayout == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, back, packageLayout, privilegeLayout, tipsLayout, subscribe);
    }
    // Converts the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
