/*
 * Gives typed, final access to the views of the fragment_mine layout, so callers need no id
 * lookups of their own. Both inflate overloads end in bind, and callers may also call bind on a
 * tree they inflated themselves. bind looks up each required child by id, in field order, and
 * builds the object through the private constructor. If any child is missing, bind throws a
 * NullPointerException that names that child's resource, so an instance exists only when all 29
 * child views and a ConstraintLayout root were found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Outermost view of the bound tree, which is the view given to bind cast to ConstraintLayout; it
   * is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant of the root whose id has the same name. bind
   * checks every one for null before the constructor runs, so none is null on a built instance,
   * and being final they point at the same views for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ConstraintLayout myCollectLayout;

  @NonNull
  public final ConstraintLayout myWidgetsLayout;

  @NonNull
  public final TextView openVipTv;

  @NonNull
  public final TextView phoneBottomTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ConstraintLayout problemLayout;

  /**
   * This SwipeRefreshLayout was found beneath the root, so it is a descendant and not the root;
   * getRoot returns the ConstraintLayout, not this view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView tequan;

  @NonNull
  public final LinearLayout tequanLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ImageView toLoginIv;

  @NonNull
  public final TextView toLoginTipsTv;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView vipEndTimeTv;

  @NonNull
  public final LinearLayout vipEndTipLayout;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final ConstraintLayout vipNoLayout;

  @NonNull
  public final LinearLayout vipTipsLayout;

  @NonNull
  public final LinearLayout vipWallpaperLayout;

  @NonNull
  public final LinearLayout vipWidgetLayout;

  @NonNull
  public final ConstraintLayout vipYesLayout;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public final TextView xufeiButton;

  /**
   * Private, so bind is the only way to build an instance; the views are stored exactly as given,
   * with no checks, because bind has already rejected nulls.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feedbackLayout, @NonNull ImageView headIv,
      @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ConstraintLayout myCollectLayout, @NonNull ConstraintLayout myWidgetsLayout,
      @NonNull TextView openVipTv, @NonNull TextView phoneBottomTv, @NonNull TextView phoneTv,
      @NonNull ConstraintLayout problemLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout settingLayout, @NonNull ImageView tequan,
      @NonNull LinearLayout tequanLayout, @NonNull TextView text1, @NonNull ImageView toLoginIv,
      @NonNull TextView toLoginTipsTv, @NonNull ConstraintLayout topLayout,
      @NonNull TextView vipEndTimeTv, @NonNull LinearLayout vipEndTipLayout,
      @NonNull ImageView vipIv, @NonNull ConstraintLayout vipLayout,
      @NonNull ConstraintLayout vipNoLayout, @NonNull LinearLayout vipTipsLayout,
      @NonNull LinearLayout vipWallpaperLayout, @NonNull LinearLayout vipWidgetLayout,
      @NonNull ConstraintLayout vipYesLayout, @NonNull TextView welcomeTv,
      @NonNull TextView xufeiButton) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.headIv = headIv;
    this.image1 = image1;
    this.image2 = image2;
    this.myCollectLayout = myCollectLayout;
    this.myWidgetsLayout = myWidgetsLayout;
    this.openVipTv = openVipTv;
    this.phoneBottomTv = phoneBottomTv;
    this.phoneTv = phoneTv;
    this.problemLayout = problemLayout;
    this.refreshLayout = refreshLayout;
    this.settingLayout = settingLayout;
    this.tequan = tequan;
    this.tequanLayout = tequanLayout;
    this.text1 = text1;
    this.toLoginIv = toLoginIv;
    this.toLoginTipsTv = toLoginTipsTv;
    this.topLayout = topLayout;
    this.vipEndTimeTv = vipEndTimeTv;
    this.vipEndTipLayout = vipEndTipLayout;
    this.vipIv = vipIv;
    this.vipLayout = vipLayout;
    this.vipNoLayout = vipNoLayout;
    this.vipTipsLayout = vipTipsLayout;
    this.vipWallpaperLayout = vipWallpaperLayout;
    this.vipWidgetLayout = vipWidgetLayout;
    this.vipYesLayout = vipYesLayout;
    this.welcomeTv = welcomeTv;
    this.xufeiButton = xufeiButton;
  }

  /**
   * Returns the same ConstraintLayout on every call, and it is the view the caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the inflater has no parent from which to create
   * layout params for the root; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater create the root's layout params
    // from parent, and it makes inflate return the new root rather than the parent; the root then
    // goes through bind in both cases, and the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run here as for a tree the caller inflated elsewhere, so both entry points
    // fail in the same way.
    return bind(root);
  }

  /**
   * Expects a tree inflated from fragment_mine. Its root must be a ConstraintLayout, or the cast
   * in the final return throws ClassCastException after every lookup has already passed.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block and jumps straight to the error code
    // after it, which skips construction; the return is the only normal way out.
    missingId: {
      // id is set before each lookup, so after an early break it still holds the id of the view
      // that was not found.
      id = R.id.feedbackLayout;
      // findChildViewById returns null when no view under rootView has this id. The declared
      // variable type fixes the expected class, so a view of another class with this id fails with
      // ClassCastException, not null.
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.headIv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has feedbackLayout but no headIv, this check breaks out with id
      // still equal to R.id.headIv, and the later lookups never run.
      if (headIv == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.myCollectLayout;
      ConstraintLayout myCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectLayout == null) {
        break missingId;
      }

      id = R.id.myWidgetsLayout;
      ConstraintLayout myWidgetsLayout = ViewBindings.findChildViewById(rootView, id);
      if (myWidgetsLayout == null) {
        break missingId;
      }

      id = R.id.openVipTv;
      TextView openVipTv = ViewBindings.findChildViewById(rootView, id);
      if (openVipTv == null) {
        break missingId;
      }

      id = R.id.phoneBottomTv;
      TextView phoneBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneBottomTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.problemLayout;
      ConstraintLayout problemLayout = ViewBindings.findChildViewById(rootView, id);
      if (problemLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tequan;
      ImageView tequan = ViewBindings.findChildViewById(rootView, id);
      if (tequan == null) {
        break missingId;
      }

      id = R.id.tequanLayout;
      LinearLayout tequanLayout = ViewBindings.findChildViewById(rootView, id);
      if (tequanLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toLoginIv;
      ImageView toLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (toLoginIv == null) {
        break missingId;
      }

      id = R.id.toLoginTipsTv;
      TextView toLoginTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (toLoginTipsTv == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vipEndTimeTv;
      TextView vipEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTimeTv == null) {
        break missingId;
      }

      id = R.id.vipEndTipLayout;
      LinearLayout vipEndTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTipLayout == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vipNoLayout;
      ConstraintLayout vipNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipNoLayout == null) {
        break missingId;
      }

      id = R.id.vipTipsLayout;
      LinearLayout vipTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsLayout == null) {
        break missingId;
      }

      id = R.id.vipWallpaperLayout;
      LinearLayout vipWallpaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipWallpaperLayout == null) {
        break missingId;
      }

      id = R.id.vipWidgetLayout;
      LinearLayout vipWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipWidgetLayout == null) {
        break missingId;
      }

      id = R.id.vipYesLayout;
      ConstraintLayout vipYesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipYesLayout == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // This is the last lookup. Past this check every local holds a non-null view.
      id = R.id.xufeiButton;
      TextView xufeiButton = ViewBindings.findChildViewById(rootView, id);
      if (xufeiButton == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeeded. The order of the arguments must match the
      // constructor's parameter list, because several neighbouring parameters have the same type
      // and a swap would still compile.
      return new FragmentMineBinding((ConstraintLayout) rootView, feedbackLayout, headIv, image1,
          image2, myCollectLayout, myWidgetsLayout, openVipTv, phoneBottomTv, phoneTv,
          problemLayout, refreshLayout, settingLayout, tequan, tequanLayout, text1, toLoginIv,
          toLoginTipsTv, topLayout, vipEndTimeTv, vipEndTipLayout, vipIv, vipLayout, vipNoLayout,
          vipTipsLayout, vipWallpaperLayout, vipWidgetLayout, vipYesLayout, welcomeTv, xufeiButton);
    }
    // getResourceName gives the full name in package:type/entry form, so in the headIv example the
    // message ends with the resource package followed by ":id/headIv".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so a layout that
    // lacks a view fails at inflate or bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
