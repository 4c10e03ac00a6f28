/*
 * Binds the fragment_home_all layout, where only the RecyclerView is looked up by ID. bind casts
 * the root twice to fill both rootView and refreshLayout, so those two fields point at the same
 * SmartRefreshLayout.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.fragment_home_all, the refresh layout (the root) around the role grid.
 */
public final class FragmentHomeAllBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * There is no separate lookup for this field; it is always the same object that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeAllBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own view; attaching by hand below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the list is missing, the break leaves id as R.id.recyclerView and the error path
      // reports its name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both casts apply to rootView, so a root that is not a SmartRefreshLayout fails with
      // ClassCastException before the constructor runs.
      return new FragmentHomeAllBinding((SmartRefreshLayout) rootView, (SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
