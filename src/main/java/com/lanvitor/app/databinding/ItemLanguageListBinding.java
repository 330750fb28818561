/*
 * Binds the item_language_list layout, a linear-layout row with a selection image and a name text
 * view. inflate creates the row and may attach it to a parent, then bind looks up both children by
 * ID and builds the binding. bind throws if either child is missing, so both public fields are
 * non-null once construction succeeds.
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
import com.lanvitor.app.view.FontTextView;

public final class ItemLanguageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLanguageListSelect;

  @NonNull
  public final FontTextView tvLanguageListName;

  private ItemLanguageListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLanguageListSelect, @NonNull FontTextView tvLanguageListName) {
    this.rootView = rootView;
    this.ivLanguageListSelect = ivLanguageListSelect;
    this.tvLanguageListName = tvLanguageListName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params from that parent
    // while keeping the row, not the parent, as the return value.
    View root = inflater.inflate(R.layout.item_language_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageListBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // Example: if iv_language_list_select is present but tv_language_list_name is not, id is left
    // at R.id.tv_language_list_name and the message names that resource.
    missingId: {
      id = R.id.iv_language_list_select;
      AppCompatImageView ivLanguageListSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageListSelect == null) {
        break missingId;
      }

      id = R.id.tv_language_list_name;
      FontTextView tvLanguageListName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageListName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemLanguageListBinding((LinearLayout) rootView, ivLanguageListSelect,
          tvLanguageListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
