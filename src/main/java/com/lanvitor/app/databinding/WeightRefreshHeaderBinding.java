/*
 * Binds the weight_refresh_header layout, a linear layout containing an arrow image view. inflate
 * creates the view, may attach it to a parent and passes it to bind, which finds the arrow by ID
 * and throws if it is missing.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class WeightRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView refreshHeadIvArrow;

  private WeightRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView refreshHeadIvArrow) {
    this.rootView = rootView;
    this.refreshHeadIvArrow = refreshHeadIvArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root itself. The later addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.weight_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightRefreshHeaderBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // Only one lookup happens, so any exit from this block means refresh_head_iv_arrow was absent.
    missingId: {
      id = R.id.refresh_head_iv_arrow;
      AppCompatImageView refreshHeadIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeadIvArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new WeightRefreshHeaderBinding((LinearLayout) rootView, refreshHeadIvArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
