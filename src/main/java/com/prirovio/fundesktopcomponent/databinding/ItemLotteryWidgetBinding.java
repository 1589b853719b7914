/*
 * Binds item_lottery_widget by locating its one required ImageView, iv_bg_img, under a FrameLayout
 * root. Both inflate overloads end in bind, which either returns a complete holder or throws; it
 * never returns a partial one.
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
 * 抽签的预览（2x2）
 */
public final class ItemLotteryWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Assigned from the lookup in bind, so it references a view inside the tree returned by getRoot.
   */
  @NonNull
  public final ImageView ivBgImg;

  private ItemLotteryWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgImg) {
    this.rootView = rootView;
    this.ivBgImg = ivBgImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.item_lottery_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg_img;
      ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
      // On a miss, the block is left with id set, and the shared code after it builds the error
      // message.
      if (ivBgImg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemLotteryWidgetBinding((FrameLayout) rootView, ivBgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
