/*
 * Binds the item_there_chat layout, whose LinearLayout root holds eleven child views. Among them
 * are two CardView and ImageView pairs (aiHeadCard/aiHeadImg and mineHeadCard/mineHeadImg), a
 * ProgressBar, two TextViews and several nested LinearLayouts and RelativeLayouts. inflate creates
 * the tree and delegates to bind. bind resolves the children one by one in declaration order and
 * creates the binding only after every lookup succeeds. Any absent child stops the process and
 * raises a NullPointerException carrying that child's resource name, so a returned binding never
 * has an unset field.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class ItemThereChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView aiHeadCard;

  @NonNull
  public final ImageView aiHeadImg;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final TextView markdownText;

  @NonNull
  public final LinearLayout mine;

  @NonNull
  public final CardView mineHeadCard;

  @NonNull
  public final ImageView mineHeadImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RelativeLayout you;

  @NonNull
  public final LinearLayout youLayout;

  private ItemThereChatBinding(@NonNull LinearLayout rootView, @NonNull CardView aiHeadCard,
      @NonNull ImageView aiHeadImg, @NonNull ProgressBar loading, @NonNull RelativeLayout mainLl,
      @NonNull TextView markdownText, @NonNull LinearLayout mine, @NonNull CardView mineHeadCard,
      @NonNull ImageView mineHeadImg, @NonNull TextView tvContent, @NonNull RelativeLayout you,
      @NonNull LinearLayout youLayout) {
    this.rootView = rootView;
    this.aiHeadCard = aiHeadCard;
    this.aiHeadImg = aiHeadImg;
    this.loading = loading;
    this.mainLl = mainLl;
    this.markdownText = markdownText;
    this.mine = mine;
    this.mineHeadCard = mineHeadCard;
    this.mineHeadImg = mineHeadImg;
    this.tvContent = tvContent;
    this.you = you;
    this.youLayout = youLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThereChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThereChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflate would otherwise return the parent, not the root
    // that bind must receive. The addView below attaches on request, and for that the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_there_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThereChatBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // id tracks the current lookup. If, for example, loading is absent, the break occurs with id
    // equal to R.id.loading, and the later views are never searched.
    missingId: {
      id = R.id.aiHeadCard;
      CardView aiHeadCard = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadCard == null) {
        break missingId;
      }

      id = R.id.aiHeadImg;
      ImageView aiHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadImg == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Layout ids in snake case (main_ll, tv_content, you_layout) map to camel-case fields. The
      // id constants here must match the layout's actual ids.
      id = R.id.main_ll;
      RelativeLayout mainLl = ViewBindings.findChildViewById(rootView, id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.markdownText;
      TextView markdownText = ViewBindings.findChildViewById(rootView, id);
      if (markdownText == null) {
        break missingId;
      }

      id = R.id.mine;
      LinearLayout mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.mineHeadCard;
      CardView mineHeadCard = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadCard == null) {
        break missingId;
      }

      id = R.id.mineHeadImg;
      ImageView mineHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.you;
      RelativeLayout you = ViewBindings.findChildViewById(rootView, id);
      if (you == null) {
        break missingId;
      }

      id = R.id.you_layout;
      LinearLayout youLayout = ViewBindings.findChildViewById(rootView, id);
      if (youLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      // The eleven children are passed in the constructor's parameter order.
      return new ItemThereChatBinding((LinearLayout) rootView, aiHeadCard, aiHeadImg, loading,
          mainLl, markdownText, mine, mineHeadCard, mineHeadImg, tvContent, you, youLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
