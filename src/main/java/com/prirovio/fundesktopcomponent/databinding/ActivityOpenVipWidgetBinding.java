/*
 * Binds the activity_open_vip_widget layout, whose root is a LinearLayout, to typed fields for its
 * five required views. inflate builds the view tree and hands the root to bind. bind finds each
 * view by id and either returns a binding holding all of them or throws, naming the first absent
 * id.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class ActivityOpenVipWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWidgetBig;

  @NonNull
  public final FrameLayout flWidgetSmall;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvOpenVip;

  private ActivityOpenVipWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWidgetBig, @NonNull FrameLayout flWidgetSmall,
      @NonNull LinearLayout llLayout, @NonNull View space, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.flWidgetBig = flWidgetBig;
    this.flWidgetSmall = flWidgetSmall;
    this.llLayout = llLayout;
    this.space = space;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs. The root is
    // attached afterwards only when asked, and a null parent then makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_vip_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If fl_widget_big is present but fl_widget_small is not, id holds R.id.fl_widget_small when
    // the block is left, and ll_layout, space and tv_open_vip are not searched.
    missingId: {
      id = R.id.fl_widget_big;
      FrameLayout flWidgetBig = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetBig == null) {
        break missingId;
      }

      id = R.id.fl_widget_small;
      FrameLayout flWidgetSmall = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetSmall == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all five views
      // were found.
      return new ActivityOpenVipWidgetBinding((LinearLayout) rootView, flWidgetBig, flWidgetSmall,
          llLayout, space, tvOpenVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
