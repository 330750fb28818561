/*
 * Binds the fragment_setting tree, a LinearLayout root with one ClickFrameLayout and six
 * ClickTextView children. inflate builds the tree and delegates to bind. bind resolves all seven
 * views in a fixed order and builds the binding only when every one is found, so a caller never
 * receives a binding with a null field.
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

import com.lanvitor.app.R;
import com.lanvitor.app.view.ClickFrameLayout;
import com.lanvitor.app.view.ClickTextView;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child typed as ClickFrameLayout; the other six references are ClickTextView.
   */
  @NonNull
  public final ClickFrameLayout flSettingLanguage;

  @NonNull
  public final ClickTextView tvSettingAppVersion;

  @NonNull
  public final ClickTextView tvSettingAppVersionHint;

  @NonNull
  public final ClickTextView tvSettingLanguage;

  @NonNull
  public final ClickTextView tvSettingLanguageHint;

  @NonNull
  public final ClickTextView tvSettingLegalNotice;

  @NonNull
  public final ClickTextView tvSettingPrivacyPolicy;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClickFrameLayout flSettingLanguage, @NonNull ClickTextView tvSettingAppVersion,
      @NonNull ClickTextView tvSettingAppVersionHint, @NonNull ClickTextView tvSettingLanguage,
      @NonNull ClickTextView tvSettingLanguageHint, @NonNull ClickTextView tvSettingLegalNotice,
      @NonNull ClickTextView tvSettingPrivacyPolicy) {
    this.rootView = rootView;
    this.flSettingLanguage = flSettingLanguage;
    this.tvSettingAppVersion = tvSettingAppVersion;
    this.tvSettingAppVersionHint = tvSettingAppVersionHint;
    this.tvSettingLanguage = tvSettingLanguage;
    this.tvSettingLanguageHint = tvSettingLanguageHint;
    this.tvSettingLegalNotice = tvSettingLegalNotice;
    this.tvSettingPrivacyPolicy = tvSettingPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is created but not attached to any
    // container, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching through the inflater is always
    // declined, so the explicit addView below is the one place where the root joins the parent,
    // and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Each ID is assigned just before its lookup, so at any break id names the first missing view
    // in this order: fl_setting_language, tv_setting_app_version, tv_setting_app_version_hint,
    // tv_setting_language, tv_setting_language_hint, tv_setting_legal_notice,
    // tv_setting_privacy_policy. For example, a layout lacking both hint views reports only
    // tv_setting_app_version_hint.
    missingId: {
      id = R.id.fl_setting_language;
      ClickFrameLayout flSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flSettingLanguage == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version;
      ClickTextView tvSettingAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version_hint;
      ClickTextView tvSettingAppVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersionHint == null) {
        break missingId;
      }

      id = R.id.tv_setting_language;
      ClickTextView tvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguage == null) {
        break missingId;
      }

      id = R.id.tv_setting_language_hint;
      ClickTextView tvSettingLanguageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguageHint == null) {
        break missingId;
      }

      id = R.id.tv_setting_legal_notice;
      ClickTextView tvSettingLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLegalNotice == null) {
        break missingId;
      }

      id = R.id.tv_setting_privacy_policy;
      ClickTextView tvSettingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacyPolicy == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, flSettingLanguage,
          tvSettingAppVersion, tvSettingAppVersionHint, tvSettingLanguage, tvSettingLanguageHint,
          tvSettingLegalNotice, tvSettingPrivacyPolicy);
    }
    // getResourceName yields the package-qualified name of the ID. It can itself throw
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
