/*
 * Binds the answer-book widget preview layout, exposing its FrameLayout root, a default background
 * ImageView and the answer TextView. Both inflate overloads inflate the layout detached,
 * optionally add the root to a parent, then call bind. bind finds the two children by id or throws
 * a NullPointerException naming the one that is missing.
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
 * 答案之书的预览（2x2）
 */
public final class ItemAnswerBookWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgDefault;

  @NonNull
  public final TextView tvAnswer;

  private ItemAnswerBookWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgDefault,
      @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.ivBgDefault = ivBgDefault;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBookWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBookWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the root itself is returned; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_answer_book_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBookWidgetBinding bind(@NonNull View rootView) {
    int id;
    // iv_bg_default is checked first, so if both children are absent the exception names
    // iv_bg_default.
    missingId: {
      id = R.id.iv_bg_default;
      ImageView ivBgDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDefault == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new ItemAnswerBookWidgetBinding((FrameLayout) rootView, ivBgDefault, tvAnswer);
    }
    // The id left set at the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
