/*
 * Binds the delete-account layout: its ConstraintLayout root plus five child views found by id,
 * exposed as final non-null fields. inflate builds the tree and passes it to bind, and bind can
 * also take a tree built elsewhere. bind either returns a complete binding or throws, so callers
 * never see a field set to null.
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
 * Holds the views of R.layout.activity_delete_account.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView
      backIv, @NonNull ConstraintLayout barLayout, @NonNull TextView nextTv, @NonNull ImageView
      tipsIv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.barLayout = barLayout;
    this.nextTv = nextTv;
    this.tipsIv = tipsIv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. Inflation uses it only as a source of layout params, and the view
    // is attached separately.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id. When several views are missing, the exception names
    // the alphabetically first one, such as backIv before tipsTv.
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

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.tipsIv;
      // Each result is cast to its field type. If the view with the tipsIv id is not an ImageView,
      // this throws ClassCastException here instead of being skipped.
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's top view to be one.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, backIv, barLayout,
          nextTv, tipsIv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
