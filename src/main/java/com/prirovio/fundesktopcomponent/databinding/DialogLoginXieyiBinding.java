/*
 * Maps dialog_login_xieyi to typed fields: four TextViews and one ImageView below a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass it to bind, and bind
 * can also wrap a tree obtained elsewhere. Lookups run cancelTv, closeIv, confirmTv, userXieyiTv,
 * then yinsiTv. The first absent one aborts with a NullPointerException.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.dialog_login_xieyi.
 */
public final class DialogLoginXieyiBinding implements ViewBinding {
  /**
   * ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView userXieyiTv;

  @NonNull
  public final TextView yinsiTv;

  private DialogLoginXieyiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull TextView userXieyiTv,
      @NonNull TextView yinsiTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.userXieyiTv = userXieyiTv;
    this.yinsiTv = yinsiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_xieyi, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the binding returned still wraps the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginXieyiBinding bind(@NonNull View rootView) {
    // Records the id being looked up; when a break leaves the labeled block, it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // closeIv is typed ImageView, so a different view class under this id fails the assignment
      // with ClassCastException.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.userXieyiTv;
      TextView userXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (userXieyiTv == null) {
        break missingId;
      }

      id = R.id.yinsiTv;
      TextView yinsiTv = ViewBindings.findChildViewById(rootView, id);
      if (yinsiTv == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the arguments follow the lookup order.
      return new DialogLoginXieyiBinding((ConstraintLayout) rootView, cancelTv, closeIv, confirmTv,
          userXieyiTv, yinsiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with every id except yinsiTv passes four checks and reports yinsiTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
