/*
 * Binds my_widget_item_clock_2x4_widget: the TextClock views dateText and tcTime, a background
 * image and a tvLunar text; unlike the 2x2 binding it has no week view. Inflation leads to bind,
 * which resolves the four children in order and throws on the first missing one. The constructor
 * therefore only ever receives non-null views.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件：时钟 2x4 预览。
 */
public final class MyWidgetItemClock2x4WidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextClock dateText;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final TextClock tcTime;

  @NonNull
  public final TextView tvLunar;

  private MyWidgetItemClock2x4WidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextClock dateText, @NonNull ImageView ivBgImg, @NonNull TextClock tcTime,
      @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.ivBgImg = ivBgImg;
    this.tcTime = tcTime;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemClock2x4WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemClock2x4WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind must search,
    // not parent.
    View root = inflater.inflate(R.layout.my_widget_item_clock_2x4_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemClock2x4WidgetBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path below knows which id to report.
    int id;
    missingId: {
      id = R.id.dateText;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.tc_time;
      TextClock tcTime = ViewBindings.findChildViewById(rootView, id);
      if (tcTime == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a FrameLayout or the cast throws.
      return new MyWidgetItemClock2x4WidgetBinding((FrameLayout) rootView, dateText, ivBgImg,
          tcTime, tvLunar);
    }
    // Turns the int id into a readable name, for example one ending in id/tc_time when tcTime is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
