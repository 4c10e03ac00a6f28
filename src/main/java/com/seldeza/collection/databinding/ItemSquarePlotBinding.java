/*
 * Binds the item_square_plot layout, whose root is a CardView holding seven children: four
 * TextViews, a LinearLayout, an ImageView and a LabelsView from the labels library. inflate
 * produces the tree from the layout resource and hands the root to bind. bind resolves each child
 * by id in a fixed order and builds the binding only once all seven are found. A caller therefore
 * gets either a binding with every field set or a NullPointerException naming the first id that
 * could not be found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.seldeza.collection.R;

public final class ItemSquarePlotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView hotCount;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LabelsView labelView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ItemSquarePlotBinding(@NonNull CardView rootView, @NonNull TextView details,
      @NonNull TextView hotCount, @NonNull LinearLayout hotLayout, @NonNull ImageView img,
      @NonNull LabelsView labelView, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.details = details;
    this.hotCount = hotCount;
    this.hotLayout = hotLayout;
    this.img = img;
    this.labelView = labelView;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquarePlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquarePlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated CardView, not the parent, comes back for bind.
    // Attaching is done separately below, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_square_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePlotBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The lookups run in the order details, hotCount, hotLayout, img, labelView, title, type, and
    // each null result breaks out with id still set. If both img and title were missing, only img
    // would be named, because its check comes first.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.hotCount;
      TextView hotCount = ViewBindings.findChildViewById(rootView, id);
      if (hotCount == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.labelView;
      LabelsView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a CardView root, and a layout whose root is another type throws
      // ClassCastException. Arguments follow the constructor's parameter order.
      return new ItemSquarePlotBinding((CardView) rootView, details, hotCount, hotLayout, img,
          labelView, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
