/*
 * Binds R.layout.activity_main, a LinearLayout root holding a Material BottomNavigationView and a
 * FrameLayout named fragmentContainer. inflate builds the tree without attaching, adds it to the
 * parent if asked, and then calls bind. bind resolves both ids in order and returns a binding only
 * when both are present, otherwise it throws naming the missing id.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_main: the tab fragments' container above the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires this root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Kept as a plain FrameLayout reference; the binding itself adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives an unattached root with no layout params taken from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent is used without a check here, so it must be non-null whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // bottomNavigation is looked up first, so if both views are absent only bottomNavigation is
    // reported.
    missingId: {
      id = R.id.bottomNavigation;
      // A view with this id that is not a BottomNavigationView fails at this assignment with
      // ClassCastException, before the null check.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, bottomNavigation, fragmentContainer);
    }
    // For example, a missing fragmentContainer gives a message that ends with its full name,
    // package:id/fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
