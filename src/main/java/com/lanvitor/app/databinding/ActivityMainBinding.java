/*
 * View binding for the activity_main layout: a LinearLayout root that must contain a FrameLayout
 * container and a MenuView. bind checks fl_container before mv_main_menu and throws for the first
 * one missing, and the inflate overloads inflate the layout and delegate to bind.
 */
package com.lanvitor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvitor.app.view.MenuView;
import com.lanvitor.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MenuView mvMainMenu;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer,
      @NonNull MenuView mvMainMenu) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.mvMainMenu = mvMainMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because addView below does the attaching when asked for.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      // findChildViewById looks only beneath rootView, so a root carrying this id itself would not
      // count.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.mv_main_menu;
      MenuView mvMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mvMainMenu == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, flContainer, mvMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's resource name, for example one ending in
    // id/mv_main_menu when only the menu is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
