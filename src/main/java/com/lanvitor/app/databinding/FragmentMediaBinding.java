/*
 * Wraps an inflated fragment_media tree and keeps direct references to its three required
 * children: an AppCompatImageView, a TabLayout and a NoScrollViewPager. An instance comes either
 * from inflate, which builds the tree and then delegates to bind, or from bind on a tree that
 * already exists. bind looks each view up once, so later code reads fields instead of searching
 * the hierarchy.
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
import com.lanvitor.app.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final TabLayout tlPhoto;

  @NonNull
  public final NoScrollViewPager vpPhoto;

  private FragmentMediaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull TabLayout tlPhoto,
      @NonNull NoScrollViewPager vpPhoto) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tlPhoto = tlPhoto;
    this.vpPhoto = vpPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always declined, so the inflater only uses the parent
    // to give the root its layout params. Attaching, when asked for, happens in the next step,
    // which dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If iv_checked is found but tl_photo is not, id still holds
    // R.id.tl_photo at the break, so the message names tl_photo and vp_photo is never searched.
    missingId: {
      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tl_photo;
      TabLayout tlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoto == null) {
        break missingId;
      }

      id = R.id.vp_photo;
      NoScrollViewPager vpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoto == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new FragmentMediaBinding((LinearLayout) rootView, ivChecked, tlPhoto, vpPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
