/*
 * Binds R.layout.activity_guidance1 to ten typed child references, including a LabelsView from the
 * labels library, under a LinearLayout root. inflate builds the tree unattached, adds it to the
 * parent if asked, and then calls bind. bind looks each view up by id in a fixed order and either
 * builds the binding from the results or throws on the first missing one. The Java field names are
 * the layout's snake_case ids turned into camelCase, for example boy_img becomes boyImg.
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

import com.donkingliang.labels.LabelsView;
import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_guidance1: gender choice, hobby labels, create-role entry, next and skip.
 */
public final class ActivityGuidance1Binding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boy;

  @NonNull
  public final ImageView boyImg;

  @NonNull
  public final TextView boyText;

  @NonNull
  public final LinearLayout girl;

  @NonNull
  public final ImageView girlImg;

  @NonNull
  public final TextView girlText;

  /**
   * Despite the Img suffix, this reference is typed as a TextView, and that type is enforced when
   * bind assigns the lookup result.
   */
  @NonNull
  public final TextView hobbyImg;

  @NonNull
  public final TextView jumpBtn;

  /**
   * The only third-party view type in this binding; its id is labelView.
   */
  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final TextView nextBtn;

  /**
   * Private, so every instance is built by bind from views already checked to be non-null.
   */
  private ActivityGuidance1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout boy, @NonNull ImageView boyImg, @NonNull TextView boyText, @NonNull LinearLayout girl, @NonNull ImageView girlImg, @NonNull TextView girlText, @NonNull TextView hobbyImg, @NonNull TextView jumpBtn, @NonNull LabelsView labelView, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.boy = boy;
    this.boyImg = boyImg;
    this.boyText = boyText;
    this.girl = girl;
    this.girlImg = girlImg;
    this.girlText = girlText;
    this.hobbyImg = hobbyImg;
    this.jumpBtn = jumpBtn;
    this.labelView = labelView;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityGuidance1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidance1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is always false here, the call returns the inflated root rather than
    // the parent, which is the view that bind needs.
    View root = inflater.inflate(R.layout.activity_guidance1, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidance1Binding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in declaration order; each miss leaves the block at once, so id names only
    // the first view that was not found.
    missingId: {
      id = R.id.boy;
      LinearLayout boy = ViewBindings.findChildViewById(rootView, id);
      if (boy == null) {
        break missingId;
      }

      id = R.id.boy_img;
      ImageView boyImg = ViewBindings.findChildViewById(rootView, id);
      if (boyImg == null) {
        break missingId;
      }

      id = R.id.boy_text;
      TextView boyText = ViewBindings.findChildViewById(rootView, id);
      if (boyText == null) {
        break missingId;
      }

      id = R.id.girl;
      LinearLayout girl = ViewBindings.findChildViewById(rootView, id);
      if (girl == null) {
        break missingId;
      }

      id = R.id.girl_img;
      ImageView girlImg = ViewBindings.findChildViewById(rootView, id);
      if (girlImg == null) {
        break missingId;
      }

      id = R.id.girl_text;
      TextView girlText = ViewBindings.findChildViewById(rootView, id);
      if (girlText == null) {
        break missingId;
      }

      id = R.id.hobby_img;
      TextView hobbyImg = ViewBindings.findChildViewById(rootView, id);
      if (hobbyImg == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.labelView;
      // findChildViewById is generic, so if a view with this id exists but is not a LabelsView,
      // the assignment fails with ClassCastException rather than reaching the null check.
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only after all ten views are found.
      return new ActivityGuidance1Binding((LinearLayout) rootView, boy, boyImg, boyText, girl, girlImg, girlText, hobbyImg, jumpBtn, labelView, nextBtn);
    }
    // For example, if girl_text is absent, id holds R.id.girl_text and the message ends with its
    // full name, package:id/girl_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
