/*
 * Binds the item_time_2x2_widget layout, a FrameLayout root holding two image views, to typed
 * fields. inflate builds the tree, and bind looks up ivBgImg and then ivFortuna by id before
 * calling the private constructor.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * * 功能描述：2x2 小小小工具
 */
public final class ItemTime2x2WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivFortuna;

  private ItemTime2x2WidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgImg,
      @NonNull ImageView ivFortuna) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.ivFortuna = ivFortuna;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTime2x2WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and its
    // layout_width and layout_height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTime2x2WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_2x2_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTime2x2WidgetBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup returns null, control leaves this block with id holding that view's id, and
    // the exception names it; ivBgImg is checked first.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.iv_fortuna;
      ImageView ivFortuna = ViewBindings.findChildViewById(rootView, id);
      if (ivFortuna == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both child lookups
      // have passed.
      return new ItemTime2x2WidgetBinding((FrameLayout) rootView, ivBgImg, ivFortuna);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
