/*
 * Keeps at most one menu showing inside a single root view, remembering each menu it has shown and
 * the index of the current one, with -1 meaning none.
 */
package com.lanvitor.app.ui.menu;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MenuContent {

    private List<MenuBase> menus = new ArrayList<>();
    private ViewGroup rootView;
    private int showMenuIndex = -1;

    public void setRootView(ViewGroup rootView) {
        // A null root is ignored and the previous root is kept.
        if (rootView != null) {
            this.rootView = rootView;
        }
    }

    public void showMenuView(MenuBase menuView) {
        // The current menu is detached first, even when it is the one being shown again, which is
        // then attached afresh.
        if (showMenuIndex != -1) {
            menus.get(showMenuIndex).detachedMenuContent(rootView);
        }
        int index = menus.indexOf(menuView);
        if (index < 0) {
            menus.add(menuView);
            index = menus.size() - 1;
        }
        menuView.attachMenuContent(rootView);
        showMenuIndex = index;
    }

    public void hideMenuView() {
        if (showMenuIndex != -1) {
            menus.get(showMenuIndex).detachedMenuContent(rootView);
        }
        showMenuIndex = -1;
    }
}
