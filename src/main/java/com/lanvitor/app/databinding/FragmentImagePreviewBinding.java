/*
 * Binds the image-preview layout, a LinearLayout root, to four AppCompatImageView fields. inflate
 * builds the tree from R.layout.fragment_image_preview and passes it to bind. bind looks up each
 * id in turn and constructs the binding only when all four views exist. A missing view stops the
 * lookups and throws a NullPointerException naming it.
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

public final class FragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGalleryMenuDelete;

  @NonNull
  public final AppCompatImageView ivGalleryMenuSave;

  @NonNull
  public final AppCompatImageView ivGalleryMenuShare;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * All four parameters share one type. Their order must match the call in bind, because a swapped
   * pair compiles but assigns each field the other's view.
   */
  private FragmentImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGalleryMenuDelete,
      @NonNull AppCompatImageView ivGalleryMenuSave,
      @NonNull AppCompatImageView ivGalleryMenuShare, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivGalleryMenuDelete = ivGalleryMenuDelete;
    this.ivGalleryMenuSave = ivGalleryMenuSave;
    this.ivGalleryMenuShare = ivGalleryMenuShare;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false lets parent supply layout params without attaching. When attachToParent is true,
   * parent must be non-null for the addView below.
   */
  @NonNull
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step sets id before its lookup, so a break always reports the current one. For example,
    // if the delete and save views exist but iv_gallery_menu_share does not, that id is named and
    // iv_image is never searched.
    missingId: {
      id = R.id.iv_gallery_menu_delete;
      AppCompatImageView ivGalleryMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_gallery_menu_save;
      AppCompatImageView ivGalleryMenuSave = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenuSave == null) {
        break missingId;
      }

      id = R.id.iv_gallery_menu_share;
      AppCompatImageView ivGalleryMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenuShare == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups succeed. A root that is not a LinearLayout
      // throws a ClassCastException.
      return new FragmentImagePreviewBinding((LinearLayout) rootView, ivGalleryMenuDelete,
          ivGalleryMenuSave, ivGalleryMenuShare, ivImage);
    }
    // The exception message carries the id's full resource name from the root's Resources rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
