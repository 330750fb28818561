/*
 * View binding for the activity_guid layout: a LinearLayout root with an indicator container, four
 * ClickTextView controls and a ViewPager. bind resolves each view in turn and returns a binding
 * only when all six are present, and the two inflate overloads inflate the layout and then call
 * bind.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.app.view.ClickTextView;
import com.lanvitor.app.R;

public final class ActivityGuidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndicatorContainer;

  @NonNull
  public final ClickTextView tvGuidBottomLeft;

  @NonNull
  public final ClickTextView tvGuidBottomRight;

  @NonNull
  public final ClickTextView tvGuidEnter;

  @NonNull
  public final ClickTextView tvGuidSkip;

  @NonNull
  public final ViewPager vpGuid;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ActivityGuidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIndicatorContainer,
      @NonNull ClickTextView tvGuidBottomLeft,
      @NonNull ClickTextView tvGuidBottomRight,
      @NonNull ClickTextView tvGuidEnter,
      @NonNull ClickTextView tvGuidSkip,
      @NonNull ViewPager vpGuid) {
    this.rootView = rootView;
    this.llIndicatorContainer = llIndicatorContainer;
    this.tvGuidBottomLeft = tvGuidBottomLeft;
    this.tvGuidBottomRight = tvGuidBottomRight;
    this.tvGuidEnter = tvGuidEnter;
    this.tvGuidSkip = tvGuidSkip;
    this.vpGuid = vpGuid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guid, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked for attaching, and a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming exactly the
    // missing view; checks stop at the first miss, in field order.
    missingId: {
      id = R.id.ll_indicator_container;
      LinearLayout llIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.tv_guid_bottom_left;
      ClickTextView tvGuidBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidBottomLeft == null) {
        break missingId;
      }

      id = R.id.tv_guid_bottom_right;
      ClickTextView tvGuidBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_guid_enter;
      ClickTextView tvGuidEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidEnter == null) {
        break missingId;
      }

      id = R.id.tv_guid_skip;
      ClickTextView tvGuidSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidSkip == null) {
        break missingId;
      }

      id = R.id.vp_guid;
      ViewPager vpGuid = ViewBindings.findChildViewById(rootView, id);
      if (vpGuid == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityGuidBinding((LinearLayout) rootView, llIndicatorContainer, tvGuidBottomLeft, tvGuidBottomRight, tvGuidEnter, tvGuidSkip, vpGuid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break: for example, a layout lacking vp_guid reports that id even
    // though the other five were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
