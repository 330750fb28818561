/*
 * Binds the guide-item layout, a ConstraintLayout root, to a Guideline, an image view and a text
 * view. inflate builds the tree and hands it to bind. bind resolves each id in order and
 * constructs the binding only when all three are present. A missing one throws a
 * NullPointerException naming its id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentGuidItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View in the tree, so it is found by id like any other child. A layout lacking
   * it fails bind even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivGuildItemIcon;

  @NonNull
  public final AppCompatTextView tvGuildItemDesc;

  private FragmentGuidItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivGuildItemIcon, @NonNull AppCompatTextView tvGuildItemDesc) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivGuildItemIcon = ivGuildItemIcon;
    this.tvGuildItemDesc = tvGuildItemDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false. Attaching is done by addView below, not by
   * the inflater.
   */
  @NonNull
  public static FragmentGuidItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // guideline is checked first, then iv_guild_item_icon, then tv_guild_item_desc. If several are
    // missing, the earliest in this order is reported.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_guild_item_icon;
      AppCompatImageView ivGuildItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuildItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_guild_item_desc;
      AppCompatTextView tvGuildItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuildItemDesc == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root of another type throws a
      // ClassCastException rather than the missing-view error.
      return new FragmentGuidItemBinding((ConstraintLayout) rootView, guideline, ivGuildItemIcon,
          tvGuildItemDesc);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
