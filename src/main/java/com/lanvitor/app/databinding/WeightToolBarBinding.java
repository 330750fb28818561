/*
 * Binds the weight_tool_bar layout, a relative-layout toolbar with back and right image views and
 * two title text views. inflate builds the tree, may attach it to a parent and passes it to bind.
 * bind resolves the four children in order and throws, naming the first absent ID. The root
 * appears twice in the binding: as the private root returned by getRoot and as the public
 * weightToolbarLlToolbar field, both the same object.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;
import com.lanvitor.app.view.ClickImageView;
import com.lanvitor.app.view.ClickTextView;

public final class WeightToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageView weightToolbarIvBack;

  @NonNull
  public final ClickImageView weightToolbarIvRight;

  /**
   * Holds the same object as rootView, so it and getRoot are interchangeable.
   */
  @NonNull
  public final RelativeLayout weightToolbarLlToolbar;

  @NonNull
  public final ClickTextView weightToolbarTvTitle;

  @NonNull
  public final ClickTextView weightToolbarTvTitleMiddle;

  private WeightToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView weightToolbarIvBack, @NonNull ClickImageView weightToolbarIvRight,
      @NonNull RelativeLayout weightToolbarLlToolbar, @NonNull ClickTextView weightToolbarTvTitle,
      @NonNull ClickTextView weightToolbarTvTitleMiddle) {
    this.rootView = rootView;
    this.weightToolbarIvBack = weightToolbarIvBack;
    this.weightToolbarIvRight = weightToolbarIvRight;
    this.weightToolbarLlToolbar = weightToolbarLlToolbar;
    this.weightToolbarTvTitle = weightToolbarTvTitle;
    this.weightToolbarTvTitleMiddle = weightToolbarTvTitleMiddle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the toolbar root is returned. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.weight_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightToolBarBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // findChildViewById searches only below the root, so the toolbar field is taken from the root
    // by a cast rather than a lookup. It is the only field with no null check. Example: if
    // weight_toolbar_iv_right is missing, id stays R.id.weight_toolbar_iv_right and the two title
    // lookups never run.
    missingId: {
      id = R.id.weight_toolbar_iv_back;
      ClickImageView weightToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (weightToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.weight_toolbar_iv_right;
      ClickImageView weightToolbarIvRight = ViewBindings.findChildViewById(rootView, id);
      if (weightToolbarIvRight == null) {
        break missingId;
      }

      // The toolbar layout is the root view itself.
      RelativeLayout weightToolbarLlToolbar = (RelativeLayout) rootView;

      id = R.id.weight_toolbar_tv_title;
      ClickTextView weightToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.weight_toolbar_tv_title_middle;
      ClickTextView weightToolbarTvTitleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (weightToolbarTvTitleMiddle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout has already failed the earlier cast with
      // ClassCastException, so this cast cannot fail.
      return new WeightToolBarBinding((RelativeLayout) rootView, weightToolbarIvBack,
          weightToolbarIvRight, weightToolbarLlToolbar, weightToolbarTvTitle,
          weightToolbarTvTitleMiddle);
    }
    // getResourceName yields a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
