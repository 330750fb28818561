/*
 * Binds the fragment_video_preview tree, a LinearLayout root holding a VideoView, two LinearLayout
 * containers, a SeekBar, several image and text views, and a NumberProgressBar. bind resolves
 * thirteen child views in a fixed order and constructs the binding only once all of them are
 * found. inflate is a thin wrapper that creates the tree first. The binding holds references only
 * and adds no listeners or state of its own.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public final class FragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LLVideoButtons;

  @NonNull
  public final LinearLayout controller;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final AppCompatImageView ivGalleryMenuDelete;

  @NonNull
  public final AppCompatImageView ivGalleryMenuPlay;

  @NonNull
  public final AppCompatImageView ivGalleryMenuSave;

  @NonNull
  public final AppCompatImageView ivGalleryMenuShare;

  @NonNull
  public final NumberProgressBar pbVideoProgress;

  /**
   * This SeekBar, found under the ID progress, is a separate view from pbVideoProgress, the
   * NumberProgressBar.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvVideoProgress;

  @NonNull
  public final VideoView videoView;

  private FragmentVideoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LLVideoButtons, @NonNull LinearLayout controller,
      @NonNull ImageView ivControl, @NonNull AppCompatImageView ivGalleryMenuDelete,
      @NonNull AppCompatImageView ivGalleryMenuPlay, @NonNull AppCompatImageView ivGalleryMenuSave,
      @NonNull AppCompatImageView ivGalleryMenuShare, @NonNull NumberProgressBar pbVideoProgress,
      @NonNull SeekBar progress, @NonNull TextView tvPos, @NonNull TextView tvSpeed,
      @NonNull AppCompatTextView tvVideoProgress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.LLVideoButtons = LLVideoButtons;
    this.controller = controller;
    this.ivControl = ivControl;
    this.ivGalleryMenuDelete = ivGalleryMenuDelete;
    this.ivGalleryMenuPlay = ivGalleryMenuPlay;
    this.ivGalleryMenuSave = ivGalleryMenuSave;
    this.ivGalleryMenuShare = ivGalleryMenuShare;
    this.pbVideoProgress = pbVideoProgress;
    this.progress = progress;
    this.tvPos = tvPos;
    this.tvSpeed = tvSpeed;
    this.tvVideoProgress = tvVideoProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is always declined, and the parent is used only for layout
    // params. When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // The thirteen lookups run in field order from LL_video_buttons to videoView. At a break, id
    // holds the first missing ID, so if only tv_speed and videoView were absent the message would
    // name tv_speed, and the videoView search would never run.
    missingId: {
      id = R.id.LL_video_buttons;
      LinearLayout LLVideoButtons = ViewBindings.findChildViewById(rootView, id);
      if (LLVideoButtons == null) {
        break missingId;
      }

      id = R.id.controller;
      LinearLayout controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_gallery_menu_delete;
      AppCompatImageView ivGalleryMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_gallery_menu_play;
      AppCompatImageView ivGalleryMenuPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryMenuPlay == null) {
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

      id = R.id.pb_video_progress;
      // The result is assigned to the library type NumberProgressBar. A view with this ID but of
      // another class fails with ClassCastException on this assignment instead of being reported
      // through the missing-view path.
      NumberProgressBar pbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      AppCompatTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      // This is the last lookup. Reaching the return below means every reference is non-null,
      // which matches the @NonNull field annotations.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed; otherwise
      // ClassCastException is thrown after all thirteen lookups.
      return new FragmentVideoPreviewBinding((LinearLayout) rootView, LLVideoButtons, controller,
          ivControl, ivGalleryMenuDelete, ivGalleryMenuPlay, ivGalleryMenuSave, ivGalleryMenuShare,
          pbVideoProgress, progress, tvPos, tvSpeed, tvVideoProgress, videoView);
    }
    // getResourceName gives the package-qualified name of the first missing ID. It can itself
    // throw Resources.NotFoundException if that ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
