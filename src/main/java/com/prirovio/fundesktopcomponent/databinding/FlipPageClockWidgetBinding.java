/*
 * Binds the flip_page_clock_widget layout. Under a FrameLayout root it resolves seven children:
 * two AdapterViewFlipper views, an ImageView, a LinearLayout and three TextViews. inflate produces
 * the tree and passes it to bind. bind looks each id up in the declared order and builds the
 * binding only when every one is present. None of the views is configured here beyond being found.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class FlipPageClockWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdapterViewFlipper avfHour;

  @NonNull
  public final AdapterViewFlipper avfMin;

  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView textDown;

  @NonNull
  public final TextView textUp;

  @NonNull
  public final TextView tvLunar;

  private FlipPageClockWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AdapterViewFlipper avfHour, @NonNull AdapterViewFlipper avfMin,
      @NonNull ImageView ivBgImg, @NonNull LinearLayout llItem, @NonNull TextView textDown,
      @NonNull TextView textUp, @NonNull TextView tvLunar) {
    this.rootView = rootView;
    this.avfHour = avfHour;
    this.avfMin = avfMin;
    this.ivBgImg = ivBgImg;
    this.llItem = llItem;
    this.textDown = textDown;
    this.textUp = textUp;
    this.tvLunar = tvLunar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipPageClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipPageClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at inflation. attachToParent adds the root afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.flip_page_clock_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipPageClockWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // Worked case: the first five ids resolve and text_up does not. id equals R.id.text_up at the
    // break, tv_lunar is never looked up, and the thrown message names text_up. A missing avf_hour
    // stops on the very first lookup.
    missingId: {
      id = R.id.avf_hour;
      AdapterViewFlipper avfHour = ViewBindings.findChildViewById(rootView, id);
      if (avfHour == null) {
        break missingId;
      }

      id = R.id.avf_min;
      AdapterViewFlipper avfMin = ViewBindings.findChildViewById(rootView, id);
      if (avfMin == null) {
        break missingId;
      }

      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImg == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // llItem is typed LinearLayout, so an element with id ll_item of another type fails with a
      // ClassCastException rather than the missing-id path.
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.text_down;
      TextView textDown = ViewBindings.findChildViewById(rootView, id);
      if (textDown == null) {
        break missingId;
      }

      id = R.id.text_up;
      TextView textUp = ViewBindings.findChildViewById(rootView, id);
      if (textUp == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list. Swapping two TextView
      // arguments such as textDown and textUp would still compile but would bind the wrong views.
      return new FlipPageClockWidgetBinding((FrameLayout) rootView, avfHour, avfMin, ivBgImg,
          llItem, textDown, textUp, tvLunar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
