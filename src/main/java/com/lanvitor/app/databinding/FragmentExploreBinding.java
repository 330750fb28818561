/*
 * Binds the explore layout, a LinearLayout root holding a FrameLayout, an image view and a
 * WebView, to typed final fields. inflate builds the tree and hands it to bind. bind checks that
 * all three views exist before constructing, so no field is ever null.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final WebView wvExplore;

  private FragmentExploreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull AppCompatImageView ivProgress,
      @NonNull WebView wvExplore) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivProgress = ivProgress;
    this.wvExplore = wvExplore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the inflater itself is never asked to
   * attach.
   */
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run fl_progress, then iv_progress, then wv_explore. This order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.wv_explore;
      WebView wvExplore = ViewBindings.findChildViewById(rootView, id);
      if (wvExplore == null) {
        break missingId;
      }

      // Only after all three are found is the root cast. A root of another type throws a
      // ClassCastException instead of the missing-view error.
      return new FragmentExploreBinding((LinearLayout) rootView, flProgress, ivProgress, wvExplore);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
