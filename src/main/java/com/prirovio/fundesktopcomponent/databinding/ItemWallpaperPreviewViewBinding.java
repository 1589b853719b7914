/*
 * Binds the item_wallpaper_preview_view layout, whose root is a FrameLayout, to 21 typed child
 * views. These include a loading indicator, a media3 PlayerView, two TextClocks, and image, text
 * and layout views. inflate builds the view tree and hands the root to bind, which looks up each
 * child by id in the order the fields are declared. It stops at the first null result and throws
 * with that view's resource name. When every lookup succeeds, the views go to the private
 * constructor, so an instance exists only with all fields set.
 */
package com.prirovio.fundesktopcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * * 功能描述：壁纸预览详情界面
 */
public final class ItemWallpaperPreviewViewBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and every child field below is a view found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView aviLoading;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * dateText and timeText are TextClock views, which render the current time from their own format
   * settings rather than from text set by code.
   */
  @NonNull
  public final TextClock dateText;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView ivBgPreview;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSmallVip;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final ConstraintLayout llSave;

  @NonNull
  public final LinearLayout llSetWallpaper;

  /**
   * Looked up like any other view; the binding only holds the reference and attaches no player to
   * it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final ConstraintLayout timeDate;

  @NonNull
  public final TextClock timeText;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final ImageView vipIv;

  /**
   * Only bind calls this constructor, passing arguments in the same order as its lookups; it
   * stores references without touching the views.
   */
  private ItemWallpaperPreviewViewBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView aviLoading, @NonNull ConstraintLayout buttonLayout,
      @NonNull ConstraintLayout clDetail, @NonNull TextClock dateText, @NonNull ImageView imgView,
      @NonNull ImageView ivBgPreview, @NonNull ImageView ivCollection, @NonNull ImageView ivSave,
      @NonNull ImageView ivSmallVip, @NonNull LinearLayout llCollection,
      @NonNull ConstraintLayout llSave, @NonNull LinearLayout llSetWallpaper,
      @NonNull PlayerView playerView, @NonNull TextView shareTv,
      @NonNull ConstraintLayout timeDate, @NonNull TextClock timeText,
      @NonNull TextView tvCollection, @NonNull TextView tvLunar, @NonNull TextView tvSave,
      @NonNull TextView tvSet, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.aviLoading = aviLoading;
    this.buttonLayout = buttonLayout;
    this.clDetail = clDetail;
    this.dateText = dateText;
    this.imgView = imgView;
    this.ivBgPreview = ivBgPreview;
    this.ivCollection = ivCollection;
    this.ivSave = ivSave;
    this.ivSmallVip = ivSmallVip;
    this.llCollection = llCollection;
    this.llSave = llSave;
    this.llSetWallpaper = llSetWallpaper;
    this.playerView = playerView;
    this.shareTv = shareTv;
    this.timeDate = timeDate;
    this.timeText = timeText;
    this.tvCollection = tvCollection;
    this.tvLunar = tvLunar;
    this.tvSave = tvSave;
    this.tvSet = tvSet;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so the root's
    // layout_width and layout_height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params, while false keeps the inflater from attaching, so
    // inflate returns the root. The addView below then attaches it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wallpaper_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperPreviewViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id holds the first missing view's
    // id, and later views are not searched.
    missingId: {
      id = R.id.aviLoading;
      // findChildViewById casts to the variable's type, so a view of another class at this id
      // fails with ClassCastException rather than the missing-view error.
      AVLoadingIndicatorView aviLoading = ViewBindings.findChildViewById(rootView, id);
      if (aviLoading == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cl_detail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.iv_bg_preview;
      ImageView ivBgPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPreview == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_small_vip;
      ImageView ivSmallVip = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallVip == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = ViewBindings.findChildViewById(rootView, id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_save;
      ConstraintLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_set_wallpaper;
      LinearLayout llSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (llSetWallpaper == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_date;
      ConstraintLayout timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextClock timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout comes last, after all 21 lookups; a root of another
      // type throws ClassCastException here.
      return new ItemWallpaperPreviewViewBinding((FrameLayout) rootView, aviLoading, buttonLayout,
          clDetail, dateText, imgView, ivBgPreview, ivCollection, ivSave, ivSmallVip, llCollection,
          llSave, llSetWallpaper, playerView, shareTv, timeDate, timeText, tvCollection, tvLunar,
          tvSave, tvSet, vipIv);
    }
    // Turns the numeric id into its full resource name so the message identifies the view; for
    // example, if tv_lunar were absent, the message would end in id/tv_lunar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
