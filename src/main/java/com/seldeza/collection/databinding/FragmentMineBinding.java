/*
 * Gives typed access to the fifteen views of the fragment_mine layout under its LinearLayout root.
 * The inflate overloads create the tree from the layout and pass it to bind, and bind can also
 * wrap a root inflated elsewhere. bind resolves the ids in field order, from refreshLayout to
 * downloadImg, and reaches the private constructor only when all fifteen are found. A missing id
 * ends in a NullPointerException that names it, so every field of an instance is non-null.
 */
package com.seldeza.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.seldeza.collection.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView changeName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * vipLayout, messageLayout and creatorLayout are LinearLayout containers, so a visibility change
   * or click listener set on one of them covers everything inside it.
   */
  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final LinearLayout creatorLayout;

  @NonNull
  public final TextView creatorContent;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView customer;

  /**
   * Declared as TextView, so the view with this id in the layout must be a TextView or a subclass
   * of it, or bind fails when assigning it.
   */
  @NonNull
  public final TextView downloadImg;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, and with eleven TextView-typed or LinearLayout-typed neighbours, a swapped pair would
   * still compile.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView headImg, @NonNull TextView name, @NonNull TextView changeName, @NonNull RecyclerView recyclerView, @NonNull LinearLayout vipLayout, @NonNull TextView vipTitle, @NonNull TextView content, @NonNull LinearLayout messageLayout, @NonNull TextView messageContent, @NonNull LinearLayout creatorLayout, @NonNull TextView creatorContent, @NonNull TextView setting, @NonNull TextView customer, @NonNull TextView downloadImg) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.headImg = headImg;
    this.name = name;
    this.changeName = changeName;
    this.recyclerView = recyclerView;
    this.vipLayout = vipLayout;
    this.vipTitle = vipTitle;
    this.content = content;
    this.messageLayout = messageLayout;
    this.messageContent = messageContent;
    this.creatorLayout = creatorLayout;
    this.creatorContent = creatorContent;
    this.setting = setting;
    this.customer = customer;
    this.downloadImg = downloadImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout parameters. Attaching is done by
    // addView below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the id that was missing. For
    // example, if only setting is absent, id is R.id.setting when the message is built.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      // findChildViewById is generic, so each assignment casts the found view to the variable's
      // type. A view of another class under the right id fails with ClassCastException here, not
      // with the missing-id error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.changeName;
      TextView changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipTitle;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.creatorLayout;
      LinearLayout creatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.creatorContent;
      TextView creatorContent = ViewBindings.findChildViewById(rootView, id);
      if (creatorContent == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.customer;
      TextView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.downloadImg;
      TextView downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new FragmentMineBinding((LinearLayout) rootView, refreshLayout, headImg, name, changeName, recyclerView, vipLayout, vipTitle, content, messageLayout, messageContent, creatorLayout, creatorContent, setting, customer, downloadImg);
    }
    // Reached only through a break. The resource name of the failing id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
