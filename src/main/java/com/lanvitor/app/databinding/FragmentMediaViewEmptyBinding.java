/*
 * Binds the fragment_media_view_empty tree, a ConstraintLayout root with one required image view.
 * FragmentMediaViewBinding.bind calls bind on the included container, and inflate can also create
 * the tree on its own.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.R;

public final class FragmentMediaViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMediaEmpty;

  private FragmentMediaViewEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMediaEmpty) {
    this.rootView = rootView;
    this.ivMediaEmpty = ivMediaEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. The next step dereferences
    // parent, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_media_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewEmptyBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // There is only one lookup, so the exception path can only ever name iv_media_empty.
    missingId: {
      id = R.id.iv_media_empty;
      AppCompatImageView ivMediaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaEmpty == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // the child lookup has already succeeded.
      return new FragmentMediaViewEmptyBinding((ConstraintLayout) rootView, ivMediaEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
