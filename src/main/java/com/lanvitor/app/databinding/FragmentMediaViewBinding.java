/*
 * Binds the fragment_media_view tree, whose root is a ViewFlipper holding two included containers,
 * one for an empty state and one for a list. bind finds each container by ID and hands it to that
 * sub-layout's own binding, so this class exposes nested bindings rather than raw views. A failure
 * inside a nested bind propagates out unchanged.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentMediaViewBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FragmentMediaViewEmptyBinding layoutMediaViewEmpty;

  @NonNull
  public final FragmentMediaViewListBinding layoutMediaViewList;

  /**
   * This is the same object as rootView, since bind assigns both from the root view.
   */
  @NonNull
  public final ViewFlipper vfMediaView;

  private FragmentMediaViewBinding(@NonNull ViewFlipper rootView,
      @NonNull FragmentMediaViewEmptyBinding layoutMediaViewEmpty,
      @NonNull FragmentMediaViewListBinding layoutMediaViewList,
      @NonNull ViewFlipper vfMediaView) {
    this.rootView = rootView;
    this.layoutMediaViewEmpty = layoutMediaViewEmpty;
    this.layoutMediaViewList = layoutMediaViewList;
    this.vfMediaView = vfMediaView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_media_view_empty;
      View layoutMediaViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaViewEmpty == null) {
        break missingId;
      }
      // The empty-state container is bound before the list container is searched. If a child is
      // missing inside it, the nested bind throws with that child's name, before
      // layout_media_view_list is ever checked.
      FragmentMediaViewEmptyBinding binding_layoutMediaViewEmpty = FragmentMediaViewEmptyBinding.bind(layoutMediaViewEmpty);

      id = R.id.layout_media_view_list;
      View layoutMediaViewList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaViewList == null) {
        break missingId;
      }
      FragmentMediaViewListBinding binding_layoutMediaViewList = FragmentMediaViewListBinding.bind(layoutMediaViewList);

      // The flipper is the root view itself rather than a descendant, so it is cast directly
      // instead of being looked up.
      ViewFlipper vfMediaView = (ViewFlipper) rootView;

      return new FragmentMediaViewBinding((ViewFlipper) rootView, binding_layoutMediaViewEmpty,
          binding_layoutMediaViewList, vfMediaView);
    }
    // Only the two container IDs can reach this point, because missing views inside the nested
    // layouts throw from their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
