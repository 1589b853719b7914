/*
 * Binds the preview layout my_widget_item_elect_incense_big_widget to typed fields. Both inflate
 * overloads end in bind, which looks up the one required ImageView. If that view is absent, bind
 * throws; otherwise it wraps the FrameLayout root and the view in an immutable holder.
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
 * 我的组件：电子香（大）预览。
 */
public final class MyWidgetItemElectIncenseBigWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgImg;

  private MyWidgetItemElectIncenseBigWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImg) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemElectIncenseBigWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemElectIncenseBigWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it.
    // Attachment stays false so the inflater returns the layout's own root, which bind needs, and
    // any attaching is done by hand below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.my_widget_item_elect_incense_big_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemElectIncenseBigWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      return new MyWidgetItemElectIncenseBigWidgetBinding((FrameLayout) rootView, ivBgImg);
    }
    // id still holds the lookup that failed, so the message names iv_bg_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
