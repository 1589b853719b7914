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
 * 我的组件：三图 02 预览。
 */
public final class MyWidgetItemThreePhoto02WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names and ids match the 01 three-photo binding exactly; only the inflated layout
   * differs. The two holders map their views alike but are not interchangeable in type.
   */
  @NonNull
  public final ImageView ivBgDefault;

  @NonNull
  public final ImageView ivImg01;

  @NonNull
  public final ImageView ivImg02;

  @NonNull
  public final ImageView ivImg03;

  private MyWidgetItemThreePhoto02WidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgDefault, @NonNull ImageView ivImg01, @NonNull ImageView ivImg02,
      @NonNull ImageView ivImg03) {
    this.rootView = rootView;
    this.ivBgDefault = ivBgDefault;
    this.ivImg01 = ivImg01;
    this.ivImg02 = ivImg02;
    this.ivImg03 = ivImg03;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemThreePhoto02WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemThreePhoto02WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as this layout's root, which bind
    // needs; attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.my_widget_item_three_photo_02_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemThreePhoto02WidgetBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id naming that view; lookups after
    // it are not attempted.
    missingId: {
      id = R.id.iv_bg_default;
      ImageView ivBgDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDefault == null) {
        break missingId;
      }

      id = R.id.iv_img01;
      ImageView ivImg01 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg01 == null) {
        break missingId;
      }

      id = R.id.iv_img02;
      ImageView ivImg02 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg02 == null) {
        break missingId;
      }

      id = R.id.iv_img03;
      ImageView ivImg03 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg03 == null) {
        break missingId;
      }

      // Reached only when all four views are present.
      return new MyWidgetItemThreePhoto02WidgetBinding((FrameLayout) rootView, ivBgDefault, ivImg01,
          ivImg02, ivImg03);
    }
    // The full resource name is used so the message identifies the view precisely; for example, a
    // missing iv_img03 yields text ending in id/iv_img03.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
