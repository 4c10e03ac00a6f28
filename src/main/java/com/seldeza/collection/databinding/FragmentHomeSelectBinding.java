/*
 * Binds the fragment_home_select layout: a RecyclerView named for cards and a TextView button,
 * under a LinearLayout root. bind resolves the list first and the button second. It either returns
 * the holder with both views or throws, naming the first missing ID.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.fragment_home_select, the featured card carousel and its chat button.
 */
public final class FragmentHomeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final TextView button;

  private FragmentHomeSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardRecyclerView, @NonNull TextView button) {
    this.rootView = rootView;
    this.cardRecyclerView = cardRecyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so root is the layout's own view; the manual addView
    // below must not get a null parent.
    View root = inflater.inflate(R.layout.fragment_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSelectBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only the button is missing, cardRecyclerView is found, id becomes
    // R.id.button, the null check breaks out, and the message reports button's resource name.
    missingId: {
      id = R.id.cardRecyclerView;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise ClassCastException.
      return new FragmentHomeSelectBinding((LinearLayout) rootView, cardRecyclerView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
