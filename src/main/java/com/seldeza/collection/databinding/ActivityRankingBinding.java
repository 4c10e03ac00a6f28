/*
 * Binds R.layout.activity_ranking and exposes seventeen child references, including a
 * SmartRefreshLayout from the smart-refresh library, under a LinearLayout root. inflate builds the
 * tree without attaching, adds it to the parent if asked, and then calls bind. bind resolves the
 * ids in alphabetical field order and either builds the binding or throws on the first one it
 * cannot find. Because every field is final and non-null, code that holds a binding can use any
 * view without checking it first.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_ranking: the leaderboard of fragment_intimacy_ranking plus a back button.
 */
public final class ActivityRankingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so the layout must declare that
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiImg;

  @NonNull
  public final TextView aiName;

  /**
   * back is a TextView in this layout; sibling layouts declare the same id as an ImageView, so a
   * binding works only with the layout it was generated for.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final TextView changeNickname;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView intimacy;

  /**
   * Typed as an ImageView here, while the chat layout's view with the same id is a TextView; the
   * type is enforced when bind assigns the lookup result.
   */
  @NonNull
  public final ImageView intimacyUp;

  @NonNull
  public final TextView intimacyValue;

  @NonNull
  public final ImageView ivRankingIcon;

  @NonNull
  public final ImageView mineHeadImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The only third-party view type in this binding; a view with this id of any other type fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectAi;

  @NonNull
  public final TextView tvRankingNumber;

  @NonNull
  public final TextView userId;

  /**
   * Private, so the only way to get an instance is through bind, which passes the seventeen views
   * in the order they were looked up.
   */
  private ActivityRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiImg,
      @NonNull TextView aiName, @NonNull TextView back, @NonNull TextView changeNickname,
      @NonNull ImageView img, @NonNull TextView intimacy, @NonNull ImageView intimacyUp,
      @NonNull TextView intimacyValue, @NonNull ImageView ivRankingIcon,
      @NonNull ImageView mineHeadImg, @NonNull TextView name, @NonNull TextView nickName,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView selectAi, @NonNull TextView tvRankingNumber, @NonNull TextView userId) {
    this.rootView = rootView;
    this.aiImg = aiImg;
    this.aiName = aiName;
    this.back = back;
    this.changeNickname = changeNickname;
    this.img = img;
    this.intimacy = intimacy;
    this.intimacyUp = intimacyUp;
    this.intimacyValue = intimacyValue;
    this.ivRankingIcon = ivRankingIcon;
    this.mineHeadImg = mineHeadImg;
    this.name = name;
    this.nickName = nickName;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.selectAi = selectAi;
    this.tvRankingNumber = tvRankingNumber;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The resulting root is unattached and has no layout params from a parent.
   */
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the LinearLayout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    // addView is called on parent without a null check, so this branch needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from aiImg through userId; the first null leaves the block with id naming that
    // view, and the later ids are not tried.
    missingId: {
      id = R.id.aiImg;
      ImageView aiImg = ViewBindings.findChildViewById(rootView, id);
      if (aiImg == null) {
        break missingId;
      }

      id = R.id.aiName;
      TextView aiName = ViewBindings.findChildViewById(rootView, id);
      if (aiName == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changeNickname;
      TextView changeNickname = ViewBindings.findChildViewById(rootView, id);
      if (changeNickname == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.intimacy;
      TextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.intimacyUp;
      ImageView intimacyUp = ViewBindings.findChildViewById(rootView, id);
      if (intimacyUp == null) {
        break missingId;
      }

      id = R.id.intimacyValue;
      TextView intimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (intimacyValue == null) {
        break missingId;
      }

      id = R.id.ivRankingIcon;
      ImageView ivRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingIcon == null) {
        break missingId;
      }

      id = R.id.mineHeadImg;
      ImageView mineHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // This id is written recyclerView here, while the page layout uses recycler_view; the two
      // are separate resources, though both become a field named recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // findChildViewById searches below the root only, so the refresh layout cannot be the root
      // view itself.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selectAi;
      TextView selectAi = ViewBindings.findChildViewById(rootView, id);
      if (selectAi == null) {
        break missingId;
      }

      id = R.id.tvRankingNumber;
      TextView tvRankingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingNumber == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityRankingBinding((LinearLayout) rootView, aiImg, aiName, back,
          changeNickname, img, intimacy, intimacyUp, intimacyValue, ivRankingIcon, mineHeadImg,
          name, nickName, recyclerView, refreshLayout, selectAi, tvRankingNumber, userId);
    }
    // For example, if tvRankingNumber and userId are both absent, tvRankingNumber is checked
    // first, so only its full name, package:id/tvRankingNumber, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
