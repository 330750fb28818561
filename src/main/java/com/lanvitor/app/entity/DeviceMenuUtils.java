/*
 * Builds the device control menus for the connected device. The device code is read from
 * DeviceConnected.deviceConfig, or taken as 0 with no config. Six entries are built in a fixed
 * order: color mode, brightness, contrast, extreme mode, image hue and NUC. The list is then
 * trimmed and adjusted by device-code range, and codes outside every range give an empty list.
 */
package com.lanvitor.app.entity;

import com.lanvitor.app.R;
import com.ixdania.library.socket.SocketCmdMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * *****************************
 *
 * @package: com.lanvitor.app.entity
 * @description: 设备菜单辅助类
 * *****************************
 */
public class DeviceMenuUtils {

    /**
     * Removals go by position, so they depend on the build order below: index 3 is ExtremeMode and
     * index 4 is ImageHue. Adding an entry earlier in the list would shift which entry gets
     * dropped. With no deviceConfig the code is 0, which falls in no range.
     */
    public static List<DeviceMenu> getDeviceMenuList() {
        int catalog = 0;
        if (DeviceConnected.deviceConfig != null) {
            catalog = DeviceConnected.deviceConfig.getDeviceCode();
        }

        List<DeviceMenu> menuList = new ArrayList<>();
        DeviceMenu menuPseudoColorMode = new DeviceMenu();
        menuPseudoColorMode.setMenuType(DeviceMenu.TYPE_ENUM);
        menuPseudoColorMode.setMenuCommand(SocketCmdMapping.CMD_COLOR_MODE);
        menuPseudoColorMode.setMenuCommandName("ColorMode");
        menuPseudoColorMode.setMenuCommandText(Arrays.asList("WH", "BH", "RH", "SE", "RM", "UM", "RB", "VL"));
        menuPseudoColorMode.setMenuCommandValue(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7));
        menuPseudoColorMode.setMenuRes(R.drawable.ic_device_function_corlor_mode);
        menuList.add(menuPseudoColorMode);
        DeviceMenu menuBrightness = new DeviceMenu();
        menuBrightness.setMenuType(DeviceMenu.TYPE_PROGRESS);
        menuBrightness.setMenuCommand(SocketCmdMapping.CMD_BRIGHTNESS);
        menuBrightness.setMenuCommandName("Brightness");
        // Progress entries carry a two-value list, here 1 and 5; codes 26 to 28 widen it to 1 and
        // 10 further down.
        menuBrightness.setMenuCommandValue(Arrays.asList(1, 5));
        menuBrightness.setMenuRes(R.drawable.ic_device_function_brightness);
        menuList.add(menuBrightness);
        DeviceMenu menuContrast = new DeviceMenu();
        menuContrast.setMenuType(DeviceMenu.TYPE_PROGRESS);
        menuContrast.setMenuCommand(SocketCmdMapping.CMD_CONTRAST);
        menuContrast.setMenuCommandName("Contrast");
        menuContrast.setMenuCommandValue(Arrays.asList(1, 5));
        menuContrast.setMenuRes(R.drawable.ic_device_function_contrast);
        menuList.add(menuContrast);
        DeviceMenu menuExtremeMode = new DeviceMenu();
        menuExtremeMode.setMenuType(DeviceMenu.TYPE_SWITCH);
        menuExtremeMode.setMenuCommand(SocketCmdMapping.CMD_EXTREME_MODE);
        menuExtremeMode.setMenuCommandName("ExtremeMode");
        menuExtremeMode.setMenuCommandText(Arrays.asList("OFF", "ON"));
        menuExtremeMode.setMenuCommandValue(Arrays.asList(0, 1));
        menuExtremeMode.setMenuRes(R.drawable.ic_device_function_extreme_mode);
        menuList.add(menuExtremeMode);
        DeviceMenu menuImageHue = new DeviceMenu();
        menuImageHue.setMenuType(DeviceMenu.TYPE_SWITCH);
        menuImageHue.setMenuCommand(SocketCmdMapping.CMD_IMAGE_HUE);
        menuImageHue.setMenuCommandName("ImageHue");
        menuImageHue.setMenuCommandText(Arrays.asList("C", "W"));
        menuImageHue.setMenuCommandValue(Arrays.asList(0, 1));
        menuImageHue.setMenuRes(R.drawable.ic_device_function_image_hue);
        menuList.add(menuImageHue);
        DeviceMenu menuNuc = new DeviceMenu();
        menuNuc.setMenuType(DeviceMenu.TYPE_CLICK);
        menuNuc.setMenuCommand(SocketCmdMapping.CMD_NUC);
        menuNuc.setMenuCommandName("Nuc");
        // NUC is a click entry with the single value 0 and no texts.
        menuNuc.setMenuCommandValue(Arrays.asList(0));
        menuNuc.setMenuRes(R.drawable.ic_device_function_nuc);
        menuList.add(menuNuc);

        // Example: code 10 drops ExtremeMode and returns five entries, keeping the eight color
        // modes.
        if (catalog >= 5 && catalog <= 14) {
            // 去掉极限模式
            menuList.remove(3);
            return menuList;
        } else if ((catalog >= 15 && catalog <= 24) || (catalog >= 991 && catalog <= 999)) {
            // 去掉图像色调
            menuList.remove(4);
            // 伪彩模式名称不同
            menuPseudoColorMode.setMenuCommandText(Arrays.asList("WH", "BH", "WW", "CG", "CB", "RB"));
            // Texts and values are replaced together, so each text keeps its value at the same
            // index. These edits still reach the list after it was filled, because the list holds
            // this same object. Codes 15 to 24 and 991 to 999 end with five entries.
            menuPseudoColorMode.setMenuCommandValue(Arrays.asList(0, 1, 2, 3, 4, 5));
            return menuList;
        } else if (catalog >= 25 && catalog <= 28) {
            // WH，BH，RH，RB四个模式
            menuList.remove(4);
            // Codes 25 to 28 also drop ImageHue and keep four color modes, valued 0 to 3.
            menuPseudoColorMode.setMenuCommandText(Arrays.asList("WH", "BH", "RH", "RB"));
            menuPseudoColorMode.setMenuCommandValue(Arrays.asList(0, 1, 2, 3));
            // Only codes 26, 27 and 28 get the 1 to 10 pair for brightness and contrast; code 25
            // keeps 1 to 5.
            if (catalog >= 26) {
                menuBrightness.setMenuCommandValue(Arrays.asList(1, 10));
                menuContrast.setMenuCommandValue(Arrays.asList(1, 10));
            }
            return menuList;
        }

        // Collections.emptyList() is immutable, so callers cannot add to this result, unlike the
        // ArrayList returned from the matched ranges.
        return Collections.emptyList();
    }
}
