package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件：单图轮播预览。
 */
public final class MyWidgetItemSinglePhoto01CarouselWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AdapterViewFlipper, so callers reach its adapter and flipping methods without a cast.
   */
  @NonNull
  public final AdapterViewFlipper adapterViewFlipper;

  @NonNull
  public final ImageView ivBgImg;

  private MyWidgetItemSinglePhoto01CarouselWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AdapterViewFlipper adapterViewFlipper, @NonNull ImageView ivBgImg) {
    this.rootView = rootView;
    this.adapterViewFlipper = adapterViewFlipper;
    this.ivBgImg = ivBgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemSinglePhoto01CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemSinglePhoto01CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters only; the returned view is the layout
    // root, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.my_widget_item_single_photo_01_carousel_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemSinglePhoto01CarouselWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other previews, this one looks up the flipper before the background image. A
      // layout lacking both therefore reports adapter_view_flipper.
      id = R.id.adapter_view_flipper;
      AdapterViewFlipper adapterViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (adapterViewFlipper == null) {
        break missingId;
      }

      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      return new MyWidgetItemSinglePhoto01CarouselWidgetBinding((FrameLayout) rootView,
          adapterViewFlipper, ivBgImg);
    }
    // If only the background is absent, the message ends in id/iv_bg_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
