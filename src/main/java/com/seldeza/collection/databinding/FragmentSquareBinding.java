/*
 * Binds the fragment_square layout, whose root is a NestedScrollView holding five RecyclerViews
 * and four TextViews. The inflate overloads create the tree and pass it to bind; bind can also
 * take a root inflated elsewhere. bind looks up the nine ids in a fixed order and calls the
 * private constructor only if all are present. Otherwise it throws a NullPointerException naming
 * the first missing id, so no instance ever holds a null view.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldeza.collection.R;

public final class FragmentSquareBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, and getRoot returns that type, so callers can use its scrolling
   * methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView classRecyclerView;

  @NonNull
  public final TextView createRole;

  @NonNull
  public final TextView createScene;

  @NonNull
  public final RecyclerView guessRecyclerView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final TextView myScene;

  @NonNull
  public final RecyclerView plotRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Private, so only bind creates instances. Five RecyclerView parameters sit among four
   * TextViews, so swapping two arguments of the same type in the call from bind would compile and
   * bind the wrong views.
   */
  private FragmentSquareBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView classRecyclerView, @NonNull TextView createRole, @NonNull TextView createScene, @NonNull RecyclerView guessRecyclerView, @NonNull RecyclerView labelRecyclerView, @NonNull TextView myScene, @NonNull RecyclerView plotRecyclerView, @NonNull TextView title, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.classRecyclerView = classRecyclerView;
    this.createRole = createRole;
    this.createScene = createScene;
    this.guessRecyclerView = guessRecyclerView;
    this.labelRecyclerView = labelRecyclerView;
    this.myScene = myScene;
    this.plotRecyclerView = plotRecyclerView;
    this.title = title;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A true attachToParent relies on parent being
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // The ids are checked in the order below, and id keeps the last one tried. For example, if
    // both classRecyclerView and title are missing, the message names classRecyclerView's id.
    int id;
    missingId: {
      id = R.id.classRecyclerView;
      RecyclerView classRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classRecyclerView == null) {
        break missingId;
      }

      id = R.id.createRole;
      TextView createRole = ViewBindings.findChildViewById(rootView, id);
      if (createRole == null) {
        break missingId;
      }

      id = R.id.createScene;
      TextView createScene = ViewBindings.findChildViewById(rootView, id);
      if (createScene == null) {
        break missingId;
      }

      id = R.id.guessRecyclerView;
      RecyclerView guessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (guessRecyclerView == null) {
        break missingId;
      }

      id = R.id.labelRecyclerView;
      RecyclerView labelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.myScene;
      TextView myScene = ViewBindings.findChildViewById(rootView, id);
      if (myScene == null) {
        break missingId;
      }

      id = R.id.plotRecyclerView;
      RecyclerView plotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plotRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a NestedScrollView; any other type throws
      // ClassCastException here.
      return new FragmentSquareBinding((NestedScrollView) rootView, classRecyclerView, createRole, createScene, guessRecyclerView, labelRecyclerView, myScene, plotRecyclerView, title, topRecyclerView);
    }
    // The id's full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
