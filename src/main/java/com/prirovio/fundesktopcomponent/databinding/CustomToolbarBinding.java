/*
 * Turns a custom_toolbar tree into seven typed child references under a RelativeLayout root: two
 * LinearLayouts, two ImageViews and three TextViews. Both inflate overloads finish in bind, which
 * looks the children up in declaration order and stops at the first absent one. The root is cast
 * and the binding built only when all seven exist; otherwise a NullPointerException names the
 * missing id.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.custom_toolbar. Every field is assigned once in the constructor and is
 * non-null, so callers need no null checks after bind returns.
 */
public final class CustomToolbarBinding implements ViewBinding {
  /**
   * Typed RelativeLayout; bind casts the supplied root to it, so a layout whose root changes type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ImageView ivRight;

  private CustomToolbarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLeft, @NonNull ImageView ivLeft, @NonNull TextView tvLeft, @NonNull TextView tvTitle, @NonNull LinearLayout llRight, @NonNull TextView tvRight, @NonNull ImageView ivRight) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.ivLeft = ivLeft;
    this.tvLeft = tvLeft;
    this.tvTitle = tvTitle;
    this.llRight = llRight;
    this.tvRight = tvRight;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no LayoutParams taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only guides LayoutParams; attaching happens below so that bind sees
    // the toolbar root, not the parent.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.ll_left;
      // Each lookup's result type is fixed by the variable it is assigned to; a view of another
      // class under this id throws ClassCastException.
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      // Example: a layout lacking only iv_right passes the first six checks and then fails here,
      // so the message names iv_right.
      if (ivRight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two TextViews or two
      // ImageViews would still compile but bind the wrong views.
      return new CustomToolbarBinding((RelativeLayout) rootView, llLeft, ivLeft, tvLeft, tvTitle, llRight, tvRight, ivRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
