/*
 * Wraps the activity_splash_ads layout without any child lookups. bind checks the root for null
 * and casts it, so rootView and frameLayout end up as the same object.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_splash_ads, whose root is the frame_layout that holds the splash fragment.
 */
public final class ActivitySplashAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same reference as rootView; code may use either one to reach the container.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private ActivitySplashAdsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdsBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the ID lookups the other bindings use; a null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;
    return new ActivitySplashAdsBinding((FrameLayout) rootView, frameLayout);
  }
}
