/*
 * Wraps the view tree of R.layout.activity_group_chat and gives callers typed references to its
 * eight named child views, so they need not look each view up by id. Callers either use inflate,
 * which builds the tree and passes it to bind, or call bind directly on a tree that already
 * exists. bind checks each required id in turn and either returns a finished binding or throws.
 * All references are final and set once in the private constructor, so a binding always matches
 * the tree it was built from.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind.
 */
public final class ActivityGroupChatBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is a LinearLayout only because bind casts the
   * root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView inspire;

  @NonNull
  public final LinearLayout inspireLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView roleRecyclerView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView title;

  private ActivityGroupChatBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull EditText input, @NonNull TextView inspire, @NonNull LinearLayout inspireLayout, @NonNull RecyclerView recyclerView, @NonNull RecyclerView roleRecyclerView, @NonNull TextView send, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.input = input;
    this.inspire = inspire;
    this.inspireLayout = inspireLayout;
    this.recyclerView = recyclerView;
    this.roleRecyclerView = roleRecyclerView;
    this.send = send;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent; the caller must add getRoot() to a hierarchy or pass it
   * to setContentView.
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still supplies the root's
    // layout params; attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block with id still naming that view, so
    // the code after the block can report it; lookups after the first miss are never made.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.inspireLayout;
      LinearLayout inspireLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspireLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roleRecyclerView;
      RecyclerView roleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roleRecyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGroupChatBinding((LinearLayout) rootView, back, input, inspire, inspireLayout, recyclerView, roleRecyclerView, send, title);
    }
    // For example, if only send is absent, the six lookups before it succeed, id holds R.id.send,
    // and the message ends with the full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
