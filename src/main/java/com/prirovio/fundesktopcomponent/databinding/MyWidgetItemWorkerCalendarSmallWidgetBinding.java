package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的组件：打工日历（小）预览。
 */
public final class MyWidgetItemWorkerCalendarSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageBg;

  /**
   * Typed as TextClock, so callers can set its clock formats directly; a plain TextView with this
   * id would fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvWeek;

  private MyWidgetItemWorkerCalendarSmallWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageBg, @NonNull TextClock tvDate, @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetItemWorkerCalendarSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetItemWorkerCalendarSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off during inflation so the returned view is this layout's root; a true
    // attachToParent then adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.my_widget_item_worker_calendar_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetItemWorkerCalendarSmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The background is checked first, so a layout missing both image_bg and tv_date reports
    // image_bg.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only when all three views are present; the root must be a FrameLayout for the
      // cast.
      return new MyWidgetItemWorkerCalendarSmallWidgetBinding((FrameLayout) rootView, imageBg,
          tvDate, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
