/*
 * Binds the collection screen layout: a ConstraintLayout root and eleven required children. These
 * include two tab containers with their text views and line views, a RecyclerView, a
 * SwipeRefreshLayout, a noResultLayout and a toWallpapersTv text view. inflate feeds the new tree
 * to bind, which looks up the eleven ids in turn and either builds the binding from all of them or
 * throws, naming the first id not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

/**
 * 我的收藏：静态/动态两个标签、列表与空状态。
 */
public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * line1 and line2 are typed as plain View, so any view type under those ids is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * tab1 and tab2 are LinearLayouts. Their text views, tab1Tv and tab2Tv, are separate fields
   * looked up by their own ids.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tab1Tv;

  @NonNull
  public final LinearLayout tab2;

  @NonNull
  public final TextView tab2Tv;

  @NonNull
  public final TextView toWallpapersTv;

  private ActivityMyCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout noResultLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout tab1, @NonNull TextView tab1Tv, @NonNull LinearLayout tab2,
      @NonNull TextView tab2Tv, @NonNull TextView toWallpapersTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.line1 = line1;
    this.line2 = line2;
    this.noResultLayout = noResultLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tab1 = tab1;
    this.tab1Tv = tab1Tv;
    this.tab2 = tab2;
    this.tab2Tv = tab2Tv;
    this.toWallpapersTv = toWallpapersTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. The attach step below is the only place where parent
    // receives the view.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which stays available after the labeled block exits.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.line1;
      // No cast can fail here because View matches any type, so only a missing id can stop this
      // step.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.noResultLayout;
      LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Checked before refreshLayout because of the alphabetical order, so a layout missing both
      // reports recyclerView.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1Tv;
      TextView tab1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab1Tv == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2Tv;
      TextView tab2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab2Tv == null) {
        break missingId;
      }

      id = R.id.toWallpapersTv;
      // The eleventh and last lookup. Reaching the return below means every required view was
      // found.
      TextView toWallpapersTv = ViewBindings.findChildViewById(rootView, id);
      if (toWallpapersTv == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of activity_my_collect.
      return new ActivityMyCollectBinding((ConstraintLayout) rootView, backIv, line1, line2,
          noResultLayout, recyclerView, refreshLayout, tab1, tab1Tv, tab2, tab2Tv, toWallpapersTv);
    }
    // For example, if only tab2Tv is missing, nine lookups succeed, id holds R.id.tab2Tv, and the
    // message ends in id/tab2Tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
