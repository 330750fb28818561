/*
 * Binds the item_media_view_title_list layout, a relative layout with one group-name text view.
 * inflate creates the view tree, may attach it to a parent and passes it to bind, which finds the
 * single child by ID or throws.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class ItemMediaViewTitleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvMediaGroupName;

  private ItemMediaViewTitleListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvMediaGroupName) {
    this.rootView = rootView;
    this.tvMediaGroupName = tvMediaGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaViewTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaViewTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the relative layout. A
    // non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_view_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaViewTitleListBinding bind(@NonNull View rootView) {
    // `id` holds the last looked-up view ID, so it names the missing one on failure.
    int id;
    // There is only one required child, so reaching the code after this block always means
    // tv_media_group_name was absent.
    missingId: {
      id = R.id.tv_media_group_name;
      AppCompatTextView tvMediaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMediaViewTitleListBinding((RelativeLayout) rootView, tvMediaGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
