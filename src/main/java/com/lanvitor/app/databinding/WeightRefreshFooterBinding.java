/*
 * Binds the weight_refresh_footer layout, a linear layout with one title text view. inflate builds
 * the view, may add it to a parent and passes it to bind. bind looks up the title by ID and throws
 * if it is absent, so refreshFooterTvTitle is never null on a returned binding.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class WeightRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView refreshFooterTvTitle;

  private WeightRefreshFooterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView refreshFooterTvTitle) {
    this.rootView = rootView;
    this.refreshFooterTvTitle = refreshFooterTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the footer root, not the parent, is returned. The parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.weight_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightRefreshFooterBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    missingId: {
      id = R.id.refresh_footer_tv_title;
      AppCompatTextView refreshFooterTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterTvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new WeightRefreshFooterBinding((LinearLayout) rootView, refreshFooterTvTitle);
    }
    // Reached only when refresh_footer_tv_title was not found; its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
