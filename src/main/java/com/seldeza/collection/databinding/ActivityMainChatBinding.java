/*
 * Binds R.layout.activity_main_chat, a RelativeLayout root whose twenty named children are exposed
 * as final typed references. inflate builds the tree unattached, adds it to the parent if asked,
 * and then calls bind. bind looks the ids up one by one in the order the fields are declared and
 * builds the binding only when every one is found. On the first miss it throws, naming that id, so
 * a layout missing several views reports only the earliest in that order.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_main_chat, the one-to-one chat screen.
 */
public final class ActivityMainChatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a RelativeLayout here, so code that holds this binding's root gets
   * that type rather than the LinearLayout of most sibling bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * back is an ImageView here but a TextView in some sibling layouts; each binding enforces the
   * type used in its own layout.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView intimacy;

  /**
   * intimacyUp is a TextView in this layout, while the ranking layout declares a view with the
   * same id as an ImageView.
   */
  @NonNull
  public final TextView intimacyUp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout inspireLayout;

  @NonNull
  public final TextView fold;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView inspire;

  @NonNull
  public final TextView send;

  /**
   * A container reference only; the gift through harem TextViews are resolved separately by their
   * own ids.
   */
  @NonNull
  public final FrameLayout functionLayout;

  @NonNull
  public final TextView gift;

  @NonNull
  public final TextView punishment;

  @NonNull
  public final TextView loveRecord;

  @NonNull
  public final TextView chatMode;

  @NonNull
  public final TextView dress;

  @NonNull
  public final TextView identity;

  @NonNull
  public final TextView harem;

  /**
   * Private and called only from bind, with the twenty child views in the same order they were
   * looked up.
   */
  private ActivityMainChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg, @NonNull ImageView back, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView intimacy, @NonNull TextView intimacyUp, @NonNull RecyclerView recyclerView, @NonNull LinearLayout inspireLayout, @NonNull TextView fold, @NonNull EditText input, @NonNull TextView inspire, @NonNull TextView send, @NonNull FrameLayout functionLayout, @NonNull TextView gift, @NonNull TextView punishment, @NonNull TextView loveRecord, @NonNull TextView chatMode, @NonNull TextView dress, @NonNull TextView identity, @NonNull TextView harem) {
    this.rootView = rootView;
    this.bg = bg;
    this.back = back;
    this.avatar = avatar;
    this.name = name;
    this.intimacy = intimacy;
    this.intimacyUp = intimacyUp;
    this.recyclerView = recyclerView;
    this.inspireLayout = inspireLayout;
    this.fold = fold;
    this.input = input;
    this.inspire = inspire;
    this.send = send;
    this.functionLayout = functionLayout;
    this.gift = gift;
    this.punishment = punishment;
    this.loveRecord = loveRecord;
    this.chatMode = chatMode;
    this.dress = dress;
    this.identity = identity;
    this.harem = harem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; the caller still has to attach getRoot() or pass it to setContentView.
   */
  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the RelativeLayout root itself and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_main_chat, parent, false);
    // This branch calls addView on parent directly, so attachToParent set to true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainChatBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups run in sequence; each null leaves the block at once with id naming that view,
    // so later ids are not checked.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.intimacy;
      TextView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.intimacyUp;
      TextView intimacyUp = ViewBindings.findChildViewById(rootView, id);
      if (intimacyUp == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so each id must belong to a view below the
      // RelativeLayout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.inspireLayout;
      LinearLayout inspireLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspireLayout == null) {
        break missingId;
      }

      id = R.id.fold;
      TextView fold = ViewBindings.findChildViewById(rootView, id);
      if (fold == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inspire;
      TextView inspire = ViewBindings.findChildViewById(rootView, id);
      if (inspire == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.functionLayout;
      // A view with this id of any type other than FrameLayout causes ClassCastException at this
      // assignment, which is a different failure from the missing-id exception below.
      FrameLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.gift;
      TextView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.punishment;
      TextView punishment = ViewBindings.findChildViewById(rootView, id);
      if (punishment == null) {
        break missingId;
      }

      id = R.id.loveRecord;
      TextView loveRecord = ViewBindings.findChildViewById(rootView, id);
      if (loveRecord == null) {
        break missingId;
      }

      id = R.id.chatMode;
      TextView chatMode = ViewBindings.findChildViewById(rootView, id);
      if (chatMode == null) {
        break missingId;
      }

      id = R.id.dress;
      TextView dress = ViewBindings.findChildViewById(rootView, id);
      if (dress == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.harem;
      TextView harem = ViewBindings.findChildViewById(rootView, id);
      if (harem == null) {
        break missingId;
      }

      // Reached only when all twenty views are found; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityMainChatBinding((RelativeLayout) rootView, bg, back, avatar, name, intimacy, intimacyUp, recyclerView, inspireLayout, fold, input, inspire, send, functionLayout, gift, punishment, loveRecord, chatMode, dress, identity, harem);
    }
    // For example, if only harem is absent, the nineteen lookups before it succeed, id holds
    // R.id.harem, and the message ends with package:id/harem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
