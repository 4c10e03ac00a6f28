/*
 * Gives typed access to the activity_create_role layout: EditTexts for name, character and
 * welcome, an ImageView and a CardView, and several TextViews under a LinearLayout root. The
 * inflate overloads build the layout and pass it to bind. bind resolves eleven child views by id
 * in a fixed order and throws on the first one missing. The constructor is private, so callers
 * obtain instances only through bind or inflate.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class ActivityCreateRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addImg;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView boy;

  @NonNull
  public final TextView button;

  @NonNull
  public final EditText character;

  @NonNull
  public final TextView girl;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText welcome;

  private ActivityCreateRoleBinding(@NonNull LinearLayout rootView, @NonNull TextView addImg, @NonNull TextView back, @NonNull TextView boy, @NonNull TextView button, @NonNull EditText character, @NonNull TextView girl, @NonNull ImageView img, @NonNull CardView imgCard, @NonNull EditText name, @NonNull TextView title, @NonNull EditText welcome) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.back = back;
    this.boy = boy;
    this.button = button;
    this.character = character;
    this.girl = girl;
    this.img = img;
    this.imgCard = imgCard;
    this.name = name;
    this.title = title;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters, then the
    // view is added manually. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id set to that view's id. The code
    // after the block reports it.
    missingId: {
      // Lookups run in alphabetical id order, so when several views are missing, only the first in
      // this order appears in the exception.
      id = R.id.addImg;
      TextView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.boy;
      TextView boy = ViewBindings.findChildViewById(rootView, id);
      if (boy == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.character;
      EditText character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.girl;
      TextView girl = ViewBindings.findChildViewById(rootView, id);
      if (girl == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root rather than the root itself, so each of these
      // ids must belong to a descendant view.
      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.welcome;
      EditText welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityCreateRoleBinding((LinearLayout) rootView, addImg, back, boy, button, character, girl, img, imgCard, name, title, welcome);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
