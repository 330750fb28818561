/*
 * View binding for the activity_setting layout: a LinearLayout root with a RecyclerView and a
 * ClickTextView. bind looks up rv_setting_language and then tv_setting_language_save, returning a
 * binding with both or throwing a NullPointerException that names the first one absent.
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

import com.lanvitor.app.view.ClickTextView;
import com.lanvitor.app.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSettingLanguage;

  @NonNull
  public final ClickTextView tvSettingLanguageSave;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSettingLanguage,
      @NonNull ClickTextView tvSettingLanguageSave) {
    this.rootView = rootView;
    this.rvSettingLanguage = rvSettingLanguage;
    this.tvSettingLanguageSave = tvSettingLanguageSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_setting_language;
      RecyclerView rvSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      // A miss here skips the second lookup entirely, so only the first missing view is reported.
      if (rvSettingLanguage == null) {
        break missingId;
      }

      id = R.id.tv_setting_language_save;
      ClickTextView tvSettingLanguageSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLanguageSave == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to pass.
      return new ActivitySettingBinding((LinearLayout) rootView, rvSettingLanguage, tvSettingLanguageSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
