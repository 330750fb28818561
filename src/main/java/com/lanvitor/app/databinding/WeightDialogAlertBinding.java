/*
 * Binds the weight_dialog_alert layout: a linear-layout dialog body with a title, a content text,
 * a frame for custom content, and a bottom bar with negative and positive buttons. inflate builds
 * the tree, may add it to a parent and passes it to bind. bind resolves all six children in a
 * fixed order before building the binding. A missing child stops construction with an exception
 * naming that ID, so a returned binding has every field set.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class WeightDialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dialogHintBtNegative;

  @NonNull
  public final AppCompatButton dialogHintBtPositive;

  @NonNull
  public final LinearLayout dialogHintLlBottom;

  @NonNull
  public final FrameLayout weightDialogHintFlCustom;

  @NonNull
  public final AppCompatTextView weightDialogHintTvContent;

  @NonNull
  public final AppCompatTextView weightDialogHintTvTitle;

  private WeightDialogAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton dialogHintBtNegative,
      @NonNull AppCompatButton dialogHintBtPositive, @NonNull LinearLayout dialogHintLlBottom,
      @NonNull FrameLayout weightDialogHintFlCustom,
      @NonNull AppCompatTextView weightDialogHintTvContent,
      @NonNull AppCompatTextView weightDialogHintTvTitle) {
    this.rootView = rootView;
    this.dialogHintBtNegative = dialogHintBtNegative;
    this.dialogHintBtPositive = dialogHintBtPositive;
    this.dialogHintLlBottom = dialogHintLlBottom;
    this.weightDialogHintFlCustom = weightDialogHintFlCustom;
    this.weightDialogHintTvContent = weightDialogHintTvContent;
    this.weightDialogHintTvTitle = weightDialogHintTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root. Passing the parent
    // still lets the root take layout params from it, and the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weight_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDialogAlertBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // Lookups follow field order, not layout order, and stop at the first miss. Example: if both
    // buttons and dialog_hint_ll_bottom resolve but weight_dialog_hint_fl_custom does not, id is
    // left at R.id.weight_dialog_hint_fl_custom. The two text views are then never searched, and
    // the message names that frame layout.
    missingId: {
      id = R.id.dialog_hint_bt_negative;
      AppCompatButton dialogHintBtNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintBtNegative == null) {
        break missingId;
      }

      id = R.id.dialog_hint_bt_positive;
      AppCompatButton dialogHintBtPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintBtPositive == null) {
        break missingId;
      }

      id = R.id.dialog_hint_ll_bottom;
      LinearLayout dialogHintLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintLlBottom == null) {
        break missingId;
      }

      id = R.id.weight_dialog_hint_fl_custom;
      FrameLayout weightDialogHintFlCustom = ViewBindings.findChildViewById(rootView, id);
      if (weightDialogHintFlCustom == null) {
        break missingId;
      }

      id = R.id.weight_dialog_hint_tv_content;
      AppCompatTextView weightDialogHintTvContent = ViewBindings.findChildViewById(rootView, id);
      if (weightDialogHintTvContent == null) {
        break missingId;
      }

      id = R.id.weight_dialog_hint_tv_title;
      AppCompatTextView weightDialogHintTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightDialogHintTvTitle == null) {
        break missingId;
      }

      // Every constructor argument has passed its null check by this point. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new WeightDialogAlertBinding((LinearLayout) rootView, dialogHintBtNegative,
          dialogHintBtPositive, dialogHintLlBottom, weightDialogHintFlCustom,
          weightDialogHintTvContent, weightDialogHintTvTitle);
    }
    // getResourceName turns the numeric ID into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
