/*
 * Binds the views of the item_small_title_view layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order. It
 * then passes them to the private constructor, or throws naming the first id it could not find.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class ItemSmallTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSlidingBar;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView tvTitle;

  private ItemSmallTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSlidingBar, @NonNull ImageView ivStar, @NonNull ConstraintLayout llItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSlidingBar = ivSlidingBar;
    this.ivStar = ivStar;
    this.llItem = llItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to the
    // parent, yet returns the root rather than the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_small_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set, so the error names only the
    // first missing view.
    missingId: {
      id = R.id.iv_sliding_bar;
      ImageView ivSlidingBar = ViewBindings.findChildViewById(rootView, id);
      if (ivSlidingBar == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      // llItem is the root itself cast to ConstraintLayout, so it and getRoot() are the same
      // object; a root of another type throws ClassCastException here.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSmallTitleViewBinding((ConstraintLayout) rootView, ivSlidingBar, ivStar,
          llItem, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
