/*
 * Binds the activity_setting layout to typed fields for eighteen required views: two
 * ConstraintLayouts, a LinearLayout, two ImageViews, two plain Views and eleven TextViews. The
 * root comes either from inflate, which builds the view tree and passes its root on, or from a
 * caller's own view given straight to bind. bind finds the views one by one in a fixed order and
 * builds the binding only when all are present; otherwise it throws with the first missing id. The
 * root must be a ConstraintLayout, and every field is final once built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirovio.fundesktopcomponent.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and holds the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountManageTv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final TextView beianTv;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * line and memberAgreementLine are typed as plain View, so only View methods such as
   * setVisibility are available on them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView loginOutTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final View memberAgreementLine;

  @NonNull
  public final TextView memberAgreementTv;

  @NonNull
  public final TextView personalInfoTv;

  @NonNull
  public final TextView privacyXieyiTv;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView thirdShareListTv;

  @NonNull
  public final TextView userXieyiTv;

  @NonNull
  public final ConstraintLayout versionLayout;

  @NonNull
  public final TextView versionNameTv;

  /**
   * Arguments follow the same order as the lookups in bind. The constructor is private, so
   * instances come only from bind.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountManageTv, @NonNull TextView appNameTv, @NonNull ImageView backIv,
      @NonNull ConstraintLayout barLayout, @NonNull TextView beianTv,
      @NonNull LinearLayout itemLayout, @NonNull View line, @NonNull TextView loginOutTv,
      @NonNull ImageView logoIv, @NonNull View memberAgreementLine,
      @NonNull TextView memberAgreementTv, @NonNull TextView personalInfoTv,
      @NonNull TextView privacyXieyiTv, @NonNull TextView text1,
      @NonNull TextView thirdShareListTv, @NonNull TextView userXieyiTv,
      @NonNull ConstraintLayout versionLayout, @NonNull TextView versionNameTv) {
    this.rootView = rootView;
    this.accountManageTv = accountManageTv;
    this.appNameTv = appNameTv;
    this.backIv = backIv;
    this.barLayout = barLayout;
    this.beianTv = beianTv;
    this.itemLayout = itemLayout;
    this.line = line;
    this.loginOutTv = loginOutTv;
    this.logoIv = logoIv;
    this.memberAgreementLine = memberAgreementLine;
    this.memberAgreementTv = memberAgreementTv;
    this.personalInfoTv = personalInfoTv;
    this.privacyXieyiTv = privacyXieyiTv;
    this.text1 = text1;
    this.thirdShareListTv = thirdShareListTv;
    this.userXieyiTv = userXieyiTv;
    this.versionLayout = versionLayout;
    this.versionNameTv = versionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root, which bind must
    // receive; passing true would return parent instead. When attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup sets id before searching, so a break always carries the id just looked for.
    // Views after it in this order are not searched, so a layout missing both line and
    // versionNameTv reports only line.
    missingId: {
      id = R.id.accountManageTv;
      TextView accountManageTv = ViewBindings.findChildViewById(rootView, id);
      if (accountManageTv == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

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

      id = R.id.beianTv;
      TextView beianTv = ViewBindings.findChildViewById(rootView, id);
      if (beianTv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Because the result is stored as a plain View, a view of any class with this id is
      // accepted. For the typed fields, a view of another class would throw ClassCastException on
      // assignment instead.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loginOutTv;
      TextView loginOutTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOutTv == null) {
        break missingId;
      }

      id = R.id.logoIv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.memberAgreementLine;
      View memberAgreementLine = ViewBindings.findChildViewById(rootView, id);
      if (memberAgreementLine == null) {
        break missingId;
      }

      id = R.id.memberAgreementTv;
      TextView memberAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (memberAgreementTv == null) {
        break missingId;
      }

      id = R.id.personalInfoTv;
      TextView personalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.privacyXieyiTv;
      TextView privacyXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyXieyiTv == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.thirdShareListTv;
      TextView thirdShareListTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdShareListTv == null) {
        break missingId;
      }

      id = R.id.userXieyiTv;
      TextView userXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (userXieyiTv == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      ConstraintLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.versionNameTv;
      TextView versionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (versionNameTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, accountManageTv, appNameTv,
          backIv, barLayout, beianTv, itemLayout, line, loginOutTv, logoIv, memberAgreementLine,
          memberAgreementTv, personalInfoTv, privacyXieyiTv, text1, thirdShareListTv, userXieyiTv,
          versionLayout, versionNameTv);
    }
    // Reaching this line means one required view was absent. For example, a missing beianTv gives
    // "Missing required view with ID: com.prirovio.fundesktopcomponent:id/beianTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
