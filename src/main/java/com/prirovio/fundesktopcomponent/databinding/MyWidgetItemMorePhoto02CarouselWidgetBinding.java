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
 * 我的组件：多图轮播 02 预览（十张）。
 */
public final class MyWidgetItemMorePhoto02CarouselWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  /**
   * ivTargetImg01 is bound to iv_target_img_01, and so on up to 10. No array is kept, so code that
   * walks the targets by index has to list the fields itself.
   */
  @NonNull
  public final ImageView ivTargetImg01;

  @NonNull
  public final ImageView ivTargetImg02;

  @NonNull
  public final ImageView ivTargetImg03;

  @NonNull
  public final ImageView ivTargetImg04;

  @NonNull
  public final ImageView ivTargetImg05;

  @NonNull
  public final ImageView ivTargetImg06;

  @NonNull
  public final ImageView ivTargetImg07;

  @NonNull
  public final ImageView ivTargetImg08;

  @NonNull
  public final ImageView ivTargetImg09;

  @NonNull
  public final ImageView ivTargetImg10;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MyWidgetItemMorePhoto02CarouselWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImg, @NonNull ImageView ivTargetImg01,
      @NonNull ImageView ivTargetImg02, @NonNull ImageView ivTargetImg03,
      @NonNull ImageView ivTargetImg04, @NonNull ImageView ivTargetImg05,
      @NonNull ImageView ivTargetImg06, @NonNull ImageView ivTargetImg07,
      @NonNull ImageView ivTargetImg08, @NonNull ImageView ivTargetImg09,
      @NonNull ImageView ivTargetImg10) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.ivTargetImg01 = ivTargetImg01;
    this.ivTargetImg02 = ivTargetImg02;
    this.ivTargetImg03 = ivTargetImg03;
    this.ivTargetImg04 = ivTargetImg04;
    this.ivTargetImg05 = ivTargetImg05;
    this.ivTargetImg06 = ivTargetImg06;
    this.ivTargetImg07 = ivTargetImg07;
    this.ivTargetImg08 = ivTargetImg08;
    this.ivTargetImg09 = ivTargetImg09;
    this.ivTargetImg10 = ivTargetImg10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemMorePhoto02CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemMorePhoto02CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off turns the root's layout_ attributes into LayoutParams
    // for that parent, while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.my_widget_item_more_photo_02_carousel_widget, parent, false);
    // Adding the root afterwards gives the same tree as attaching during inflation; when
    // attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemMorePhoto02CarouselWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way out besides the return. Each failed lookup breaks here
    // with id left at that view's value, so the throw below names exactly one missing view: the
    // first in lookup order.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      // Targets are checked in ascending number. If both 03 and 07 were absent, the error would
      // cite iv_target_img_03 only.
      id = R.id.iv_target_img_01;
      ImageView ivTargetImg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg01 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_02;
      ImageView ivTargetImg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg02 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_03;
      ImageView ivTargetImg03 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg03 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_04;
      ImageView ivTargetImg04 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg04 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_05;
      ImageView ivTargetImg05 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg05 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_06;
      ImageView ivTargetImg06 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg06 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_07;
      ImageView ivTargetImg07 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg07 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_08;
      ImageView ivTargetImg08 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg08 == null) {
        break missingId;
      }

      id = R.id.iv_target_img_09;
      ImageView ivTargetImg09 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg09 == null) {
        break missingId;
      }

      // Each lookup's generic result is assigned to an ImageView variable, so a view with this id
      // of another type fails with ClassCastException, not the missing-view error.
      id = R.id.iv_target_img_10;
      ImageView ivTargetImg10 = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetImg10 == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root cast requires the layout's top element to be a
      // FrameLayout.
      return new MyWidgetItemMorePhoto02CarouselWidgetBinding((FrameLayout) rootView, ivBgImg,
          ivTargetImg01, ivTargetImg02, ivTargetImg03, ivTargetImg04, ivTargetImg05, ivTargetImg06,
          ivTargetImg07, ivTargetImg08, ivTargetImg09, ivTargetImg10);
    }
    // Resolves the failed id to its full resource name; a missing background, for example, gives a
    // message ending in id/iv_bg_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
