/*
 * Binds the fragment_media_view_list tree, a LinearLayout root holding one required RecyclerView.
 * It is used on its own through inflate, or from FragmentMediaViewBinding.bind on the included
 * list container found inside the flipper.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentMediaViewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is set once in the constructor, so holders of the binding read the list view from
   * here rather than searching for it again.
   */
  @NonNull
  public final RecyclerView rvMediaViewList;

  private FragmentMediaViewListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMediaViewList) {
    this.rootView = rootView;
    this.rvMediaViewList = rvMediaViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent. The root then gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewListBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // If the list view is absent, id holds R.id.rv_media_view_list at the break, and
      // getResourceName turns it into a package-qualified name for the message.
      id = R.id.rv_media_view_list;
      RecyclerView rvMediaViewList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaViewList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentMediaViewListBinding((LinearLayout) rootView, rvMediaViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
