/*
 * Gives typed access to the small calendar widget layout: a RelativeLayout root with an overdue
 * FrameLayout, two images and two text views. Either inflate overload passes the inflated root to
 * bind. bind looks up the five child ids in a fixed order and throws on the first one not found,
 * naming it through its resource name.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class WorkerCalendarSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flOverdue;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageWeek;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  /**
   * Only bind calls this, after all five lookups succeed, so every stored field is non-null.
   */
  private WorkerCalendarSmallWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOverdue, @NonNull ImageView imageBg, @NonNull ImageView imageWeek,
      @NonNull TextView tvDate, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.flOverdue = flOverdue;
    this.imageBg = imageBg;
    this.imageWeek = imageWeek;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerCalendarSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerCalendarSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflation; when it is false,
    // any parent only supplies layout params.
    View root = inflater.inflate(R.layout.worker_calendar_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerCalendarSmallWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup jumps past the return with id left at the failing id; for example, a layout
    // lacking tv_week passes four checks and then reports the tv_week name.
    missingId: {
      id = R.id.fl_overdue;
      FrameLayout flOverdue = ViewBindings.findChildViewById(rootView, id);
      if (flOverdue == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_week;
      ImageView imageWeek = ViewBindings.findChildViewById(rootView, id);
      if (imageWeek == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, matching the return type of getRoot.
      return new WorkerCalendarSmallWidgetBinding((RelativeLayout) rootView, flOverdue, imageBg,
          imageWeek, tvDate, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
