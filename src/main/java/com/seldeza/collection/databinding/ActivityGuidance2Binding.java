/*
 * Binds R.layout.activity_guidance2 to its two EditText inputs and two TextView buttons under a
 * LinearLayout root. inflate builds the tree unattached, optionally adds it to the parent, and
 * then calls bind. bind resolves each id in order and throws on the first one it does not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

/**
 * Binding for R.layout.activity_guidance2: character and hobby inputs, submit and skip.
 */
public final class ActivityGuidance2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText characterText;

  @NonNull
  public final EditText hobbyText;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final TextView nextBtn;

  /**
   * Called only from bind, after all four views are found.
   */
  private ActivityGuidance2Binding(@NonNull LinearLayout rootView, @NonNull EditText characterText, @NonNull EditText hobbyText, @NonNull TextView jumpBtn, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.characterText = characterText;
    this.hobbyText = hobbyText;
    this.jumpBtn = jumpBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree that belongs to no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityGuidance2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's own root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_guidance2, parent, false);
    // addView is called on parent without a check, so callers that pass true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidance2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order character_text, hobby_text, jump_btn, next_btn, and stop at the
    // first null with id still set to it.
    missingId: {
      id = R.id.character_text;
      EditText characterText = ViewBindings.findChildViewById(rootView, id);
      if (characterText == null) {
        break missingId;
      }

      id = R.id.hobby_text;
      EditText hobbyText = ViewBindings.findChildViewById(rootView, id);
      if (hobbyText == null) {
        break missingId;
      }

      // jump_btn and next_btn are the same id names used in activity_guidance1, but each binding
      // looks them up only inside its own tree.
      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new ActivityGuidance2Binding((LinearLayout) rootView, characterText, hobbyText, jumpBtn, nextBtn);
    }
    // Converts the int id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
