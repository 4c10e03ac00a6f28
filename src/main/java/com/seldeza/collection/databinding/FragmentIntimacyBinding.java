/*
 * Binds the fragment_intimacy layout: three LinearLayout rows, lookAds, openVip and chat, and a
 * TextView for each, all under a LinearLayout root. inflate inflates and delegates to bind, which
 * resolves the six IDs in row order and builds the holder only if all are found. Rows and texts
 * are separate fields, so code can change a label without walking a row's children.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class FragmentIntimacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each text is found by its own ID anywhere under the root, not by searching inside the
   * container with the matching name.
   */
  @NonNull
  public final LinearLayout lookAds;

  @NonNull
  public final TextView lookAdsText;

  @NonNull
  public final LinearLayout openVip;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final LinearLayout chat;

  @NonNull
  public final TextView chatText;

  private FragmentIntimacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lookAds, @NonNull TextView lookAdsText, @NonNull LinearLayout openVip, @NonNull TextView openVipText, @NonNull LinearLayout chat, @NonNull TextView chatText) {
    this.rootView = rootView;
    this.lookAds = lookAds;
    this.lookAdsText = lookAdsText;
    this.openVip = openVip;
    this.openVipText = openVipText;
    this.chat = chat;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so root is the layout's top view; the parent only lends
    // layout params, and attaching below needs it non-null.
    View root = inflater.inflate(R.layout.fragment_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntimacyBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order lookAds, lookAdsText, openVip, openVipText, chat, chatText;
    // a layout missing both openVip and chat reports openVip.
    missingId: {
      id = R.id.lookAds;
      LinearLayout lookAds = ViewBindings.findChildViewById(rootView, id);
      if (lookAds == null) {
        break missingId;
      }

      id = R.id.lookAdsText;
      TextView lookAdsText = ViewBindings.findChildViewById(rootView, id);
      if (lookAdsText == null) {
        break missingId;
      }

      id = R.id.openVip;
      LinearLayout openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.openVipText;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.chat;
      LinearLayout chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.chatText;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new FragmentIntimacyBinding((LinearLayout) rootView, lookAds, lookAdsText, openVip, openVipText, chat, chatText);
    }
    // Reached only via a break, with id still set to the ID that failed; getResourceName converts
    // it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
