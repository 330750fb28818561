/*
 * View binding for the activity_media_preview layout, whose LinearLayout root must contain a
 * ViewPager with id vp_media_preview. inflate builds the view tree, and bind either wraps it or
 * throws a NullPointerException naming the id.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.app.R;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpMediaPreview;

  private ActivityMediaPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpMediaPreview) {
    this.rootView = rootView;
    this.vpMediaPreview = vpMediaPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here, and inflate(inflater) never reaches this line because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_media_preview;
      ViewPager vpMediaPreview = ViewBindings.findChildViewById(rootView, id);
      // A missing pager jumps past the return to the throw below, with id still set.
      if (vpMediaPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything but a LinearLayout.
      return new ActivityMediaPreviewBinding((LinearLayout) rootView, vpMediaPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
