/*
 * Binds the gallery-menu layout, a LinearLayout root, to three DrawableTextView fields. inflate
 * builds the tree from R.layout.fragment_gallery_menu and passes it to bind. bind finds each view
 * by id in turn and builds the binding only when all three exist. Otherwise it throws, naming the
 * first missing id. The fields are final and non-null, so callers can attach listeners without
 * checks.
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

import com.lanvitor.app.R;
import com.lanvitor.app.view.DrawableTextView;

public final class FragmentGalleryMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView tvGalleryMenuDelete;

  @NonNull
  public final DrawableTextView tvGalleryMenuSave;

  @NonNull
  public final DrawableTextView tvGalleryMenuShare;

  /**
   * All three arguments share one type, so their order must match the call in bind. A swap would
   * compile and silently wire the wrong view to each field.
   */
  private FragmentGalleryMenuBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView tvGalleryMenuDelete,
      @NonNull DrawableTextView tvGalleryMenuSave,
      @NonNull DrawableTextView tvGalleryMenuShare) {
    this.rootView = rootView;
    this.tvGalleryMenuDelete = tvGalleryMenuDelete;
    this.tvGalleryMenuSave = tvGalleryMenuSave;
    this.tvGalleryMenuShare = tvGalleryMenuShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws a NullPointerException.
   * With false, parent only shapes the layout params.
   */
  @NonNull
  public static FragmentGalleryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gallery_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // For example, if tv_gallery_menu_delete is found but tv_gallery_menu_save is not, id is left
    // at R.id.tv_gallery_menu_save. The share view is then never looked up.
    missingId: {
      id = R.id.tv_gallery_menu_delete;
      DrawableTextView tvGalleryMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMenuDelete == null) {
        break missingId;
      }

      id = R.id.tv_gallery_menu_save;
      DrawableTextView tvGalleryMenuSave = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMenuSave == null) {
        break missingId;
      }

      id = R.id.tv_gallery_menu_share;
      DrawableTextView tvGalleryMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryMenuShare == null) {
        break missingId;
      }

      // The root is cast, not searched, so a non-LinearLayout root throws a ClassCastException
      // here.
      return new FragmentGalleryMenuBinding((LinearLayout) rootView, tvGalleryMenuDelete,
          tvGalleryMenuSave, tvGalleryMenuShare);
    }
    // getResourceName expands the int id to "package:id/name" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
