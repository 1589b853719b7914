/*
 * Binds the layout for confirming account deletion: a ConstraintLayout root and six child views,
 * one of them the EditText editCode. The static methods form one path: inflate, then bind, then
 * the private constructor. bind reaches the constructor only after all six lookups succeed.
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
 * Holds the views of R.layout.activity_delete_account_commit.
 */
public final class ActivityDeleteAccountCommitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final TextView commitTv;

  /**
   * The only EditText in this binding. A view with this id that has another type fails the cast in
   * bind.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView getVerifyCodeTv;

  @NonNull
  public final TextView phoneTv;

  private ActivityDeleteAccountCommitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView
      backIv, @NonNull ConstraintLayout barLayout, @NonNull TextView commitTv, @NonNull EditText
      editCode, @NonNull TextView getVerifyCodeTv, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.barLayout = barLayout;
    this.commitTv = commitTv;
    this.editCode = editCode;
    this.getVerifyCodeTv = getVerifyCodeTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view. The attachToParent flag takes
    // effect through addView below instead.
    View root = inflater.inflate(R.layout.activity_delete_account_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountCommitBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.barLayout;
      ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.editCode;
      // findChildViewById searches below the root, not the root view itself, so this id must
      // belong to a descendant.
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.getVerifyCodeTv;
      TextView getVerifyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      return new ActivityDeleteAccountCommitBinding((ConstraintLayout) rootView, backIv, barLayout,
          commitTv, editCode, getVerifyCodeTv, phoneTv);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // editCode gives a name ending in id/editCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
