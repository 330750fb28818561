/*
 * Describes one device control menu entry: its kind as a TYPE_* code, an icon resource, a command
 * array with a name, and optional display texts with matching values. getMenuBase builds the UI
 * helper for the entry's kind on its first call, links that helper back to this entry, and returns
 * the same helper on later calls.
 */
package com.lanvitor.app.entity;

import com.lanvitor.app.ui.menu.MenuBase;
import com.lanvitor.app.ui.menu.MenuClick;
import com.lanvitor.app.ui.menu.MenuEnum;
import com.lanvitor.app.ui.menu.MenuProgress;

import java.util.List;

/**
 * *****************************
 *
 * @package: com.lanvitor.app.entity
 * @description: 设备控制菜单
 * *****************************
 */
public class DeviceMenu {

    /**
     * SWITCH and ENUM both map to a MenuEnum helper in getMenuBase; only the stored code differs.
     */
    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_ENUM = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_CLICK = 3;


    private int menuType;

    private int menuRes;

    private int[] menuCommand;

    private String menuCommandName;

    private List<String> menuCommandText;

    /**
     * For enum and switch entries, value i pairs with text i; the progress entries built in
     * DeviceMenuUtils store a pair here instead, such as 1 and 5.
     */
    private List<Integer> menuCommandValue;

    private MenuBase menuBase;


    public DeviceMenu() {
    }

    /**
     * Sets every field except menuBase, which getMenuBase fills in later; DeviceMenuUtils uses the
     * empty constructor and setters instead.
     */
    public DeviceMenu(int menuType, int menuRes, String menuCommandName, int[] menuCommand, List<String> menuCommandText, List<Integer> menuCommandValue) {
        this.menuType = menuType;
        this.menuRes = menuRes;
        this.menuCommandName = menuCommandName;
        this.menuCommand = menuCommand;
        this.menuCommandText = menuCommandText;
        this.menuCommandValue = menuCommandValue;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuRes() {
        return menuRes;
    }

    public void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }

    public String getMenuCommandName() {
        return menuCommandName;
    }

    public void setMenuCommandName(String menuCommandName) {
        this.menuCommandName = menuCommandName;
    }

    public int[] getMenuCommand() {
        return menuCommand;
    }

    public void setMenuCommand(int[] menuCommand) {
        this.menuCommand = menuCommand;
    }

    public List<String> getMenuCommandText() {
        return menuCommandText;
    }

    public void setMenuCommandText(List<String> menuCommandText) {
        this.menuCommandText = menuCommandText;
    }

    public List<Integer> getMenuCommandValue() {
        return menuCommandValue;
    }

    public void setMenuCommandValue(List<Integer> menuCommandValue) {
        this.menuCommandValue = menuCommandValue;
    }

    /**
     * menuType must be one of the four TYPE_* codes by the first call, because the branches are
     * the only place menuBase gets a value before setDeviceMenu. The helper is cached, so a later
     * setMenuType does not rebuild it.
     */
    public MenuBase getMenuBase() {
        if (menuBase == null) {
            if (menuType == TYPE_PROGRESS) {
                menuBase = new MenuProgress();
            } else if (menuType == TYPE_SWITCH || menuType == TYPE_ENUM) {
                menuBase = new MenuEnum();
            } else if (menuType == TYPE_CLICK) {
                menuBase = new MenuClick();
            }
            menuBase.setDeviceMenu(this);
        }
        return menuBase;
    }

    /**
     * A helper set here skips the lazy build, so setDeviceMenu is not called on it; setting null
     * makes the next getMenuBase build a fresh one.
     */
    public void setMenuBase(MenuBase menuBase) {
        this.menuBase = menuBase;
    }
}
