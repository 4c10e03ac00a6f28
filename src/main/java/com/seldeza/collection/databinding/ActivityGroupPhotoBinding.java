/*
 * Binds R.layout.activity_group_photo to six typed child references plus its LinearLayout root.
 * inflate builds the tree without attaching it, optionally adds it to the parent, and then hands
 * it to bind. bind resolves each id in a fixed order and stops at the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_group_photo, the style and photo images, the style grid and the merge button.
 */
public final class ActivityGroupPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so the layout's root must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView photoImg1;

  @NonNull
  public final ImageView photoImg2;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView button;

  /**
   * Only bind calls this, and only after every argument has been found non-null.
   */
  private ActivityGroupPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ImageView photoImg1, @NonNull ImageView photoImg2, @NonNull TextView descText, @NonNull RecyclerView recyclerView, @NonNull TextView button) {
    this.rootView = rootView;
    this.back = back;
    this.photoImg1 = photoImg1;
    this.photoImg2 = photoImg2;
    this.descText = descText;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate with a null parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityGroupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is always the layout's own
    // root and never the parent; addView then attaches it when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_group_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, photoImg1, photoImg2, descText, recyclerView, button; the
    // first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.photoImg1;
      ImageView photoImg1 = ViewBindings.findChildViewById(rootView, id);
      if (photoImg1 == null) {
        break missingId;
      }

      id = R.id.photoImg2;
      ImageView photoImg2 = ViewBindings.findChildViewById(rootView, id);
      if (photoImg2 == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The constructor runs only when all six lookups succeed.
      return new ActivityGroupPhotoBinding((LinearLayout) rootView, back, photoImg1, photoImg2, descText, recyclerView, button);
    }
    // getResourceName turns the int id back into its full name, so the exception says which view
    // was missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
