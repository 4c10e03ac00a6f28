/*
 * Holds typed references to the views of the activity_chat_record layout: a LinearLayout root with
 * back and empty TextViews and a RecyclerView. The inflate overloads create the layout and hand it
 * to bind. bind looks up each child by id and throws if one is absent, so a binding built through
 * it never holds a null view.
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

public final class ActivityChatRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityChatRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView empty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a given parent only supplies layout parameters, then
    // adds the view manually. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id. The
    // code after the block turns that id into a name for the exception.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a view with a different root type throws
      // ClassCastException.
      return new ActivityChatRecordBinding((LinearLayout) rootView, back, empty, recyclerView);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
