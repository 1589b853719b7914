/*
 * Gives typed, final access to the views of the fragment_widgit layout. inflate creates the tree
 * and hands it to bind, and callers may also call bind directly on a tree inflated elsewhere. bind
 * finds eleven required children by id, stops at the first one that is missing with a
 * NullPointerException naming it, and otherwise builds the object through the private constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.prirovio.fundesktopcomponent.R;

public final class FragmentWidgitBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are final and filled only by bind after a null check, so each holds a
   * non-null view for the binding's whole life.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView myWidgetIv;

  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final TextView noResultRefreshTv;

  @NonNull
  public final TextView noResultTv;

  /**
   * recyclerView, tabRecyclerView and topRecyclerView share a type but have separate ids, so each
   * field is matched to its view by id alone.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final RecyclerView topRecyclerView;

  /**
   * Private so that only bind creates instances; it stores its arguments without checking them.
   */
  private FragmentWidgitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout barLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView myWidgetIv,
      @NonNull LinearLayout noResultLayout, @NonNull TextView noResultRefreshTv,
      @NonNull TextView noResultTv, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView tabRecyclerView,
      @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barLayout = barLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.myWidgetIv = myWidgetIv;
    this.noResultLayout = noResultLayout;
    this.noResultRefreshTv = noResultRefreshTv;
    this.noResultTv = noResultTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static FragmentWidgitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not the parent; parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_widgit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed. Lookups run in field order,
   * so if several ids are missing the error names the first one in that order.
   */
  @NonNull
  public static FragmentWidgitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the error code after it; the return inside is
    // the only normal exit.
    missingId: {
      // Setting id before each lookup leaves it holding the id that failed when the block is left
      // early.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barLayout;
      ConstraintLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.myWidgetIv;
      ImageView myWidgetIv = ViewBindings.findChildViewById(rootView, id);
      if (myWidgetIv == null) {
        break missingId;
      }

      id = R.id.noResultLayout;
      LinearLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.noResultRefreshTv;
      TextView noResultRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultRefreshTv == null) {
        break missingId;
      }

      id = R.id.noResultTv;
      TextView noResultTv = ViewBindings.findChildViewById(rootView, id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabRecyclerView;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      // Runs only after every lookup passed. Several parameters share a type, so an argument order
      // that does not match the constructor would still compile.
      return new FragmentWidgitBinding((ConstraintLayout) rootView, appBarLayout, barLayout,
          coordinatorLayout, myWidgetIv, noResultLayout, noResultRefreshTv, noResultTv,
          recyclerView, refreshLayout, tabRecyclerView, topRecyclerView);
    }
    // Example: with noResultTv missing, id is R.id.noResultTv here, and getResourceName turns it
    // into a name ending in ":id/noResultTv".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up here as an exception rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
