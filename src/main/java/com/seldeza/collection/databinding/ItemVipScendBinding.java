/*
 * Binds the item_vip_scend layout, a ConstraintLayout root with four children: oldPrice, price,
 * vipName (a GradientTextView) and vipTag. Unlike ItemVipFirstBinding it has no vipDesc or
 * vipPrice fields. inflate builds the tree and hands it to bind, which finds the four children by
 * id and throws naming the first one missing. Views in the layout beyond these four are not looked
 * up, so their presence does not affect binding.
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

public final class ItemVipScendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final GradientTextView vipName;

  @NonNull
  public final TextView vipTag;

  private ItemVipScendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView oldPrice,
      @NonNull TextView price, @NonNull GradientTextView vipName, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.oldPrice = oldPrice;
    this.price = price;
    this.vipName = vipName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipScendBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the inflated root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipScendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new root only because attachToRoot is false. Attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_scend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipScendBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // The order old_price, price, vip_name, vip_tag decides which id is reported. For example, a
    // layout missing only vip_tag passes three lookups and then fails with id equal to
    // R.id.vip_tag.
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

      // The vip_name lookup expects a GradientTextView. The id constant must match the layout's
      // snake-case id.
      id = R.id.vip_name;
      GradientTextView vipName = ViewBindings.findChildViewById(rootView, id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The cast accepts only a ConstraintLayout root, and other root types throw
      // ClassCastException.
      return new ItemVipScendBinding((ConstraintLayout) rootView, oldPrice, price, vipName, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
