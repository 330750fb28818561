/*
 * View binding for the activity_splash layout, whose root is a FrameLayout rather than a
 * LinearLayout and must hold an AppCompatImageView with id iv_splash_progress. Both inflate
 * overloads end in bind, which returns the binding or throws when the image view is absent.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplashProgress;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSplashProgress) {
    this.rootView = rootView;
    this.ivSplashProgress = ivSplashProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // getRoot is typed as FrameLayout here, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent, if any, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_splash_progress;
      AppCompatImageView ivSplashProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashProgress == null) {
        break missingId;
      }

      // Any other root class fails this cast with ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, ivSplashProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the id's resource name, for example one ending in
    // id/iv_splash_progress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
