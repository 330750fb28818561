/*
 * View binding for the activity_policy layout: a LinearLayout root holding a NestedScrollView, two
 * AppCompatTextViews and a ClickTextView. bind resolves them in the order scroll view, data text,
 * enter button, title. It builds the binding only when all four are found and otherwise throws,
 * naming the first absent id.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.view.ClickTextView;
import com.lanvitor.app.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nslPolicyView;

  @NonNull
  public final AppCompatTextView tvPolicyData;

  @NonNull
  public final ClickTextView tvPolicyEnter;

  @NonNull
  public final AppCompatTextView tvPolicyTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and each field is non-null by then.
   */
  private ActivityPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nslPolicyView,
      @NonNull AppCompatTextView tvPolicyData,
      @NonNull ClickTextView tvPolicyEnter,
      @NonNull AppCompatTextView tvPolicyTitle) {
    this.rootView = rootView;
    this.nslPolicyView = nslPolicyView;
    this.tvPolicyData = tvPolicyData;
    this.tvPolicyEnter = tvPolicyEnter;
    this.tvPolicyTitle = tvPolicyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is a separate step that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nsl_policy_view;
      NestedScrollView nslPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (nslPolicyView == null) {
        break missingId;
      }

      id = R.id.tv_policy_data;
      // Views are matched by id alone: the generic return takes the declared type, so a view of
      // another class under this id fails with ClassCastException.
      AppCompatTextView tvPolicyData = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyData == null) {
        break missingId;
      }

      id = R.id.tv_policy_enter;
      ClickTextView tvPolicyEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyEnter == null) {
        break missingId;
      }

      id = R.id.tv_policy_title;
      AppCompatTextView tvPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTitle == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((LinearLayout) rootView, nslPolicyView, tvPolicyData, tvPolicyEnter, tvPolicyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_policy_title passes the first three checks and then reports
    // that id here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
