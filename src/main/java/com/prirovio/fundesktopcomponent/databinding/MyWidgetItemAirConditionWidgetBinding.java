/*
 * Binds my_widget_item_air_condition_widget, exposing a background image, the ivFace and ivFoot
 * images, and a tvTemperature text. Callers obtain it from inflate or bind. bind is the only place
 * the private constructor is called, and it calls it only after all four child lookups succeed.
 */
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
 * 我的组件：空调预览。
 */
public final class MyWidgetItemAirConditionWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public final fields are set once and never reassigned, so a binding keeps pointing at the
   * same views for its lifetime.
   */
  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivFoot;

  @NonNull
  public final TextView tvTemperature;

  private MyWidgetItemAirConditionWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgImg, @NonNull ImageView ivFace, @NonNull ImageView ivFoot,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
    this.ivFace = ivFace;
    this.ivFoot = ivFoot;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static MyWidgetItemAirConditionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemAirConditionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_widget_item_air_condition_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemAirConditionWidgetBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks to the code after it and skips the
    // constructor call.
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_foot;
      ImageView ivFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivFoot == null) {
        break missingId;
      }

      // Checked last, so a layout missing both ivFoot and tvTemperature reports ivFoot.
      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      return new MyWidgetItemAirConditionWidgetBinding((FrameLayout) rootView, ivBgImg, ivFace,
          ivFoot, tvTemperature);
    }
    // Builds the message from the resource name of whatever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
