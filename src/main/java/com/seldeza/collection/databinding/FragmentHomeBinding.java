/*
 * Binds the fragment_home layout: two ImageView tab buttons, a gender toggle made of a
 * LinearLayout and a TextView, and a FrameLayout container, all under a LinearLayout root. inflate
 * creates the tree and delegates to bind, which checks the five IDs one after another and returns
 * a holder only when all are found. frame is exposed as a plain container; this class places
 * nothing inside it.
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

import com.seldeza.collection.R;

/**
 * Binding for R.layout.fragment_home, the 精选/全部 tab images, the gender toggle and the child container.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectBtn;

  @NonNull
  public final ImageView allBtn;

  /**
   * genderLayout and genderText are separate lookups from the root; the text is found by its own
   * ID and is not searched for inside genderLayout.
   */
  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final FrameLayout frame;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectBtn, @NonNull ImageView allBtn, @NonNull LinearLayout genderLayout, @NonNull TextView genderText, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.selectBtn = selectBtn;
    this.allBtn = allBtn;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.frame = frame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's top view instead of the parent. A non-null parent
    // is needed for the addView that follows when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order selectBtn, allBtn, genderLayout, genderText, frame; with id set
    // before each one, a break reports the first of these that is missing.
    missingId: {
      id = R.id.selectBtn;
      ImageView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.allBtn;
      ImageView allBtn = ViewBindings.findChildViewById(rootView, id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentHomeBinding((LinearLayout) rootView, selectBtn, allBtn, genderLayout, genderText, frame);
    }
    // Maps the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
