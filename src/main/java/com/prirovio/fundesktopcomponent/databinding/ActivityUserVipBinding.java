/*
 * Binds the activity_user_vip layout to typed fields for thirteen required views, among them two
 * LinearLayouts, two ConstraintLayouts, a RecyclerView and a Material ShapeableImageView. Views
 * come from inflate, which builds the tree and passes its root on, or from a caller's own root
 * given to bind. bind checks the views in a fixed order and constructs the binding only when every
 * one is found, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.prirovio.fundesktopcomponent.R;

public final class ActivityUserVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView backgroundIv;

  /**
   * Plain View type, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView confirmTv;

  /**
   * ShapeableImageView from the Material library is an ImageView subclass whose outline can be
   * shaped. The layout must declare that class or a subclass at this id.
   */
  @NonNull
  public final ShapeableImageView headIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Only the RecyclerView is held here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView userServiceXieyiTv;

  @NonNull
  public final LinearLayout wxPayLayout;

  /**
   * Private, so instances exist only through bind, after every argument has been checked as
   * non-null.
   */
  private ActivityUserVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alipayLayout, @NonNull ImageView backIv,
      @NonNull ImageView backgroundIv, @NonNull View backgroundView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView confirmTv,
      @NonNull ShapeableImageView headIv, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tipIv,
      @NonNull ConstraintLayout topLayout, @NonNull TextView userServiceXieyiTv,
      @NonNull LinearLayout wxPayLayout) {
    this.rootView = rootView;
    this.alipayLayout = alipayLayout;
    this.backIv = backIv;
    this.backgroundIv = backgroundIv;
    this.backgroundView = backgroundView;
    this.bottomLayout = bottomLayout;
    this.confirmTv = confirmTv;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.tipIv = tipIv;
    this.topLayout = topLayout;
    this.userServiceXieyiTv = userServiceXieyiTv;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach set to false returns the layout root, which bind needs, and parent only
    // lends layout params. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The thirteen lookups run in field order and stop at the first miss. If headIv is absent, id
    // is R.id.headIv at the break, and nameTv through wxPayLayout are skipped.
    missingId: {
      id = R.id.alipayLayout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.backgroundIv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.headIv;
      ShapeableImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipIv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.userServiceXieyiTv;
      TextView userServiceXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (userServiceXieyiTv == null) {
        break missingId;
      }

      id = R.id.wxPayLayout;
      LinearLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
      // views were found.
      return new ActivityUserVipBinding((ConstraintLayout) rootView, alipayLayout, backIv,
          backgroundIv, backgroundView, bottomLayout, confirmTv, headIv, nameTv, recyclerView,
          tipIv, topLayout, userServiceXieyiTv, wxPayLayout);
    }
    // The message uses the resource name of id; for example, an absent wxPayLayout gives a name
    // ending in id/wxPayLayout. An id unknown to the resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
