/*
 * Binds the item_media_view_list layout, a constraint layout holding a media image, a selection
 * image and a duration text view. inflate builds the view and may attach it to a parent before
 * handing it to bind. bind resolves the three children in a fixed order and either returns a
 * complete binding or throws, naming the first ID it could not find.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ItemMediaViewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMediaItem;

  @NonNull
  public final AppCompatImageView ivMediaSelect;

  @NonNull
  public final AppCompatTextView tvMediaDuration;

  private ItemMediaViewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMediaItem, @NonNull AppCompatImageView ivMediaSelect,
      @NonNull AppCompatTextView tvMediaDuration) {
    this.rootView = rootView;
    this.ivMediaItem = ivMediaItem;
    this.ivMediaSelect = ivMediaSelect;
    this.tvMediaDuration = tvMediaDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root is returned. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_media_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaViewListBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // Lookups stop at the first miss. With iv_media_item missing, id stays R.id.iv_media_item and
    // the other two IDs are never searched.
    missingId: {
      id = R.id.iv_media_item;
      AppCompatImageView ivMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaItem == null) {
        break missingId;
      }

      id = R.id.iv_media_select;
      AppCompatImageView ivMediaSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelect == null) {
        break missingId;
      }

      id = R.id.tv_media_duration;
      AppCompatTextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      return new ItemMediaViewListBinding((ConstraintLayout) rootView, ivMediaItem, ivMediaSelect,
          tvMediaDuration);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
