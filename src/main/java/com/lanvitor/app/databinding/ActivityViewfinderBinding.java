/*
 * Wraps the inflated viewfinder layout in an object whose public fields hold its ten required
 * child views, so callers reach them without repeated lookups. Both inflate overloads funnel into
 * bind. bind looks each child up in a fixed order and then either builds the binding through the
 * private constructor or throws for the first view it cannot find. The root must be a
 * ConstraintLayout, and every field is final and assigned once, so any binding that exists holds
 * all its views.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.lanvitor.app.view.ClickImageView;

public final class ActivityViewfinderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewfinderOperation;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flViewfinderOperation;

  /**
   * Declared as ClickImageView, so the generic lookup in bind casts to that class on assignment; a
   * layout element of another class under this ID fails there with ClassCastException.
   */
  @NonNull
  public final ClickImageView ivViewfinderAdjustScreen;

  @NonNull
  public final ClickImageView ivViewfinderPhoto;

  @NonNull
  public final AppCompatImageView ivViewfinderVideo;

  @NonNull
  public final AppCompatImageView ivViewfinderVoice;

  @NonNull
  public final LinearLayout llDeviceMenuContent;

  @NonNull
  public final RecyclerView rvViewfinderMenu;

  @NonNull
  public final AppCompatTextView tvViewfinderTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityViewfinderBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout clViewfinderOperation,
                                    @NonNull FrameLayout flContainer,
                                    @NonNull FrameLayout flViewfinderOperation,
                                    @NonNull ClickImageView ivViewfinderAdjustScreen,
                                    @NonNull ClickImageView ivViewfinderPhoto,
                                    @NonNull AppCompatImageView ivViewfinderVideo,
                                    @NonNull AppCompatImageView ivViewfinderVoice,
                                    @NonNull LinearLayout llDeviceMenuContent,
                                    @NonNull RecyclerView rvViewfinderMenu,
                                    @NonNull AppCompatTextView tvViewfinderTime) {
    this.rootView = rootView;
    this.clViewfinderOperation = clViewfinderOperation;
    this.flContainer = flContainer;
    this.flViewfinderOperation = flViewfinderOperation;
    this.ivViewfinderAdjustScreen = ivViewfinderAdjustScreen;
    this.ivViewfinderPhoto = ivViewfinderPhoto;
    this.ivViewfinderVideo = ivViewfinderVideo;
    this.ivViewfinderVoice = ivViewfinderVoice;
    this.llDeviceMenuContent = llDeviceMenuContent;
    this.rvViewfinderMenu = rvViewfinderMenu;
    this.tvViewfinderTime = tvViewfinderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityViewfinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly to add the
   * view.
   */
  @NonNull
  public static ActivityViewfinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs. Passing
    // parent still lets the inflater give that root layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_viewfinder, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, provided it is a ConstraintLayout whose descendants
   * carry every required ID.
   */
  @NonNull
  public static ActivityViewfinderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // A labeled block: any null lookup breaks past the return to the reporting code below, which
    // reads whichever ID was assigned last.
    missingId: {
      id = R.id.cl_viewfinder_operation;
      ConstraintLayout clViewfinderOperation = ViewBindings.findChildViewById(rootView, id);
      if (clViewfinderOperation == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_viewfinder_operation;
      FrameLayout flViewfinderOperation = ViewBindings.findChildViewById(rootView, id);
      if (flViewfinderOperation == null) {
        break missingId;
      }

      id = R.id.iv_viewfinder_adjust_screen;
      ClickImageView ivViewfinderAdjustScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivViewfinderAdjustScreen == null) {
        break missingId;
      }

      id = R.id.iv_viewfinder_photo;
      ClickImageView ivViewfinderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivViewfinderPhoto == null) {
        break missingId;
      }

      id = R.id.iv_viewfinder_video;
      AppCompatImageView ivViewfinderVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivViewfinderVideo == null) {
        break missingId;
      }

      id = R.id.iv_viewfinder_voice;
      AppCompatImageView ivViewfinderVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivViewfinderVoice == null) {
        break missingId;
      }

      id = R.id.ll_device_menu_content;
      LinearLayout llDeviceMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceMenuContent == null) {
        break missingId;
      }

      id = R.id.rv_viewfinder_menu;
      RecyclerView rvViewfinderMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvViewfinderMenu == null) {
        break missingId;
      }

      id = R.id.tv_viewfinder_time;
      AppCompatTextView tvViewfinderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvViewfinderTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views. The cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityViewfinderBinding((ConstraintLayout) rootView, clViewfinderOperation,
          flContainer, flViewfinderOperation, ivViewfinderAdjustScreen, ivViewfinderPhoto,
          ivViewfinderVideo, ivViewfinderVoice, llDeviceMenuContent, rvViewfinderMenu,
          tvViewfinderTime);
    }
    // The message gives the resource name rather than the number, e.g.
    // "com.lanvitor.app:id/fl_container".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first gap is reported. If iv_viewfinder_photo and tv_viewfinder_time were both
    // absent, the search stops at the photo view, and the time view is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
