/*
 * Binds the item_vip_first layout, a ConstraintLayout root holding six children. Four are plain
 * TextViews and two, vip_name and vip_price, are the app's GradientTextView widget. inflate
 * produces the tree and passes the root to bind. bind finds each child by id, builds the binding
 * only when all six are present, and otherwise throws with the first missing id's resource name.
 * Snake-case layout ids such as old_price map onto camel-case fields such as oldPrice.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;
import com.seldeza.collection.ui.widget.GradientTextView;

public final class ItemVipFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final GradientTextView vipName;

  @NonNull
  public final GradientTextView vipPrice;

  @NonNull
  public final TextView vipTag;

  private ItemVipFirstBinding(@NonNull ConstraintLayout rootView, @NonNull TextView oldPrice,
      @NonNull TextView price, @NonNull TextView vipDesc, @NonNull GradientTextView vipName,
      @NonNull GradientTextView vipPrice, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.oldPrice = oldPrice;
    this.price = price;
    this.vipDesc = vipDesc;
    this.vipName = vipName;
    this.vipPrice = vipPrice;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ConstraintLayout root itself. Attaching is
    // a separate addView step that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFirstBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Lookups run old_price, price, vip_desc, vip_name, vip_price, vip_tag, and each null result
    // exits with id still set. If vip_name is missing, the message names vip_name even when
    // vip_tag is missing too, because vip_tag is never searched. The GradientTextView lookups also
    // require those ids to resolve to that widget type.
    missingId: {
      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_name;
      GradientTextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_price;
      GradientTextView vipPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipPrice == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemVipFirstBinding((ConstraintLayout) rootView, oldPrice, price, vipDesc, vipName,
          vipPrice, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
