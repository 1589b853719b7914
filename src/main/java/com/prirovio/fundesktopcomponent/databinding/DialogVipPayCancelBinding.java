/*
 * Wraps the inflated pay-cancel dialog layout and exposes its root LinearLayout plus six child
 * views as final fields. Both inflate overloads lead to bind, which looks up each child by id in a
 * fixed order. It builds the binding only once all six are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Binds the six required views of R.layout.dialog_vip_pay_cancel.
 */
public final class DialogVipPayCancelBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView dayPriceTv;

  @NonNull
  public final ImageView handIv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments
   * follow the same order as the lookups.
   */
  private DialogVipPayCancelBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull TextView dayPriceTv, @NonNull ImageView handIv, @NonNull TextView refuseTv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.dayPriceTv = dayPriceTv;
    this.handIv = handIv;
    this.refuseTv = refuseTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPayCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a container until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the layout root rather than the parent, and
    // parent is still used to build layout params. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_vip_pay_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPayCancelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that view's id, so the
    // code after the block knows which view was absent. Example: closeIv and confirmTv are found
    // but dayPriceTv is null, so the exception names dayPriceTv, and handIv, refuseTv and tipsTv
    // are never searched.
    missingId: {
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

      id = R.id.dayPriceTv;
      TextView dayPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dayPriceTv == null) {
        break missingId;
      }

      id = R.id.handIv;
      ImageView handIv = ViewBindings.findChildViewById(rootView, id);
      if (handIv == null) {
        break missingId;
      }

      id = R.id.refuseTv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogVipPayCancelBinding((LinearLayout) rootView, closeIv, confirmTv, dayPriceTv, handIv, refuseTv, tipsTv);
    }
    // getResourceName turns the int id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
