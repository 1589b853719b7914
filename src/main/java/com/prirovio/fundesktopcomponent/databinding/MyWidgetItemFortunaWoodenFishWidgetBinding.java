package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件：财神木鱼预览。
 */
public final class MyWidgetItemFortunaWoodenFishWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInfo;

  private MyWidgetItemFortunaWoodenFishWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImg, @NonNull TextView tvCopy, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.tvCopy = tvCopy;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemFortunaWoodenFishWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemFortunaWoodenFishWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_widget_item_fortuna_wooden_fish_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemFortunaWoodenFishWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background image, tv_copy, tv_info, and each one sets id before
    // searching. A failure therefore breaks out with the id of the first absent view, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new MyWidgetItemFortunaWoodenFishWidgetBinding((FrameLayout) rootView, ivBgImg, tvCopy,
          tvInfo);
    }
    // getResourceName gives the full package:type/entry form, so a layout lacking tv_copy produces
    // a message ending in id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
