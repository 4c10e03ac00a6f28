/*
 * Gives typed access to the activity_create_scene layout: two RecyclerViews, a sceneDesc EditText,
 * and back, button and title TextViews under a LinearLayout root. inflate builds the layout and
 * hands it to bind. bind requires all six children to be present and throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityCreateSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView button;

  @NonNull
  public final RecyclerView roleRecyclerView;

  @NonNull
  public final EditText sceneDesc;

  @NonNull
  public final RecyclerView selectRecyclerView;

  @NonNull
  public final TextView title;

  private ActivityCreateSceneBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull TextView button, @NonNull RecyclerView roleRecyclerView, @NonNull EditText sceneDesc, @NonNull RecyclerView selectRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.roleRecyclerView = roleRecyclerView;
    this.sceneDesc = sceneDesc;
    this.selectRecyclerView = selectRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates without layout parameters from a parent and attaches
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so a given parent only provides layout parameters, then
    // attaches manually. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSceneBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that view's id. The code after the block turns it
    // into the exception message.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // roleRecyclerView and selectRecyclerView have separate ids, and each must exist. A missing
      // one stops bind here or at the next check.
      id = R.id.roleRecyclerView;
      RecyclerView roleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roleRecyclerView == null) {
        break missingId;
      }

      id = R.id.sceneDesc;
      EditText sceneDesc = ViewBindings.findChildViewById(rootView, id);
      if (sceneDesc == null) {
        break missingId;
      }

      id = R.id.selectRecyclerView;
      RecyclerView selectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout, or this throws
      // ClassCastException.
      return new ActivityCreateSceneBinding((LinearLayout) rootView, back, button, roleRecyclerView, sceneDesc, selectRecyclerView, title);
    }
    // Reached only through a break. The message carries the missing id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
