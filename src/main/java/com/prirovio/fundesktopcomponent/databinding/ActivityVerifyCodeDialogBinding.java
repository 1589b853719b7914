/*
 * Binds the dialog variant of the verify-code layout: a ConstraintLayout root with phone and code
 * inputs, agree and close images, and four text views. inflate creates the view tree and delegates
 * to bind. bind resolves each child by id, returning a complete binding or throwing on the first
 * absent one. The view set matches the full-screen verify-code binding, except that iv_close is
 * looked up where that one uses iv_back.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * Holds the views of R.layout.activity_verify_code_dialog.
 */
public final class ActivityVerifyCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvVerifyCodeLogin;

  @NonNull
  public final TextView userXieyiTv;

  @NonNull
  public final TextView yinsiTv;

  /**
   * Reached only from bind after all eight lookups succeeded, so every field it stores is
   * non-null.
   */
  private ActivityVerifyCodeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText
      edtPhone, @NonNull EditText edtVerifyCode, @NonNull ImageView ivAgree, @NonNull ImageView
      ivClose, @NonNull TextView tvGetVerifyCode, @NonNull TextView tvVerifyCodeLogin, @NonNull
      TextView userXieyiTv, @NonNull TextView yinsiTv) {
    this.rootView = rootView;
    this.edtPhone = edtPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvVerifyCodeLogin = tvVerifyCodeLogin;
    this.userXieyiTv = userXieyiTv;
    this.yinsiTv = yinsiTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; attaching happens below via addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If several views are absent, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      EditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      // The only id that differs from the full-screen verify-code binding; a layout that has
      // iv_back but not iv_close fails here.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_code_login;
      TextView tvVerifyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeLogin == null) {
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

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityVerifyCodeDialogBinding((ConstraintLayout) rootView, edtPhone,
          edtVerifyCode, ivAgree, ivClose, tvGetVerifyCode, tvVerifyCodeLogin, userXieyiTv,
          yinsiTv);
    }
    // Converts the numeric id left over from the failed lookup into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
