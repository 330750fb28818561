/*
 * Pairs each device function with its command id on the two protocols, [0] for Link and [1] for
 * Artosyn, and derives lookup lists from those pairs. SocketCmdLink.isMenu reads CMD_LINK_MENU,
 * while SocketCmdArtosyn uses CMD_ARTOSYN_MENU for isMenu, CMD_ARTOSYN_EXPAND for isExpand, and
 * CMD_ARTOSYN_FPGA together with CMD_DEVICE_SN[1] to send controls and queries to the main board
 * instead of Wi-Fi. Changing one side of a pair changes every list built from that column.
 */
package com.ixdania.library.socket;

/**
 * 指令映射表
 * [0] 为Link指令，[1] 为Artosyn指令
 */
public class SocketCmdMapping {

    /**
     * Indexes into the pair arrays: [DEVICE_TYPE_LINK] and [DEVICE_TYPE_ARTOSYN].
     */
    public static final int DEVICE_TYPE_LINK = 0;
    public static final int DEVICE_TYPE_ARTOSYN = 1;
    /**
     * Single-protocol ids with no pair; CMD_ARTOSYN_TIME_SET and CMD_ARTOSYN_TIME_SYNC make up
     * CMD_ARTOSYN_EXPAND, and time sync is also in CMD_ARTOSYN_FPGA.
     */
    public static final int CMD_LINK_FLUSH = 0xFE;
    public static final int CMD_ARTOSYN_FLUSH = 0x15;
    public static final int CMD_ARTOSYN_TIME_SET = 0x82;
    public static final int CMD_ARTOSYN_TIME_SYNC = 0x13;
    public static final int CMD_ARTOSYN_UPGRADE_PROGRESS = 0x14;
    public static final int CMD_HANDLE_HIGH = 0x26;
    public static final int CMD_HANDLE_LOW = 0x27;

    /**
     * Several functions have 0x00 as their Link id, so 0x00 appears twice in CMD_LINK_MENU (NUC
     * and image hue); contains lookups are unaffected by duplicates.
     */
    public static final int[] CMD_SHOT_ALIGNMENT_Y = new int[]{0x00, 0x2B};//云台Y轴初始对中
    public static final int[] CMD_SHOT_ALIGNMENT_X = new int[]{0x00, 0x2C};//云台X轴初始对中
    public static final int[] CMD_SHOT_ALIGNMENT_ZOOM = new int[]{0x00, 0x2E};//云台ZOOM轴初始对中
    /**
     * On the Artosyn side the color mode, recording output, defective pixel, restore, language and
     * input mode settings are in CMD_ARTOSYN_FPGA and go to the main board; the quick menu, zoom,
     * memory and date-time ids are not, so they go to Wi-Fi.
     */
    public static final int[] CMD_QUICK_MENU_SETTING = new int[]{0x01, 0x00};//快捷菜单参数
    public static final int[] CMD_COLOR_MODE_SETTING = new int[]{0x02, 0x22};//配置管理伪彩算法
    public static final int[] CMD_ZOOM_SETTING = new int[]{0x03, 0x00};//配置管理 ZOOM
    public static final int[] CMD_RECORDING_OUTPUT_SETTING = new int[]{0x06, 0x26};//录像输出分辨率代码
    public static final int[] CMD_INTERNAL_MEMORY = new int[]{0x05, 0x84};//内存
    public static final int[] CMD_INTERNAL_MEMORY_FORMAT = new int[]{0xB0, 0x83};//格式化内存
    public static final int[] CMD_DATA_TIME_YEAR_MONTH_SETTING = new int[]{0x07, 0x00};//日期时间
    public static final int[] CMD_DATA_TIME_DAY_HOUR_SETTING = new int[]{0x08, 0x00};
    public static final int[] CMD_DATA_TIME_MINUTE_SECOND_SETTING = new int[]{0x09, 0x00};
    public static final int[] CMD_DEFECTIVE_PIXEL_REPAIR_SETTING = new int[]{0x0A, 0x27};
    public static final int[] CMD_RESTORE_SETTING_SETTING = new int[]{0x0C, 0x29};
    public static final int[] CMD_LANGUAGE_SETTING = new int[]{0x0B, 0x28};
    public static final int[] CMD_INPUT_MODE_SETTING = new int[]{0x04, 0x2A};//配置管理输入模式
    /**
     * Apart from CMD_ZOOM, the pairs from here through CMD_IMAGE_HUE form the ten entries of
     * CMD_LINK_MENU and CMD_ARTOSYN_MENU, one column each, and all ten Artosyn ids are also in
     * CMD_ARTOSYN_FPGA.
     */
    public static final int[] CMD_COLOR_MODE = new int[]{0x40, 0x01};//0x40伪彩算法
    public static final int[] CMD_CONTRAST = new int[]{0x42, 0x03};
    public static final int[] CMD_ZOOM = new int[]{0x43, 0x04};
    public static final int[] CMD_EXTREME_MODE = new int[]{0x44, 0x05};//0x44 极性模式
    public static final int[] CMD_PIP = new int[]{0x45, 0x06};//0x45画中画
    public static final int[] CMD_RANGING_BRACKET = new int[]{0x46, 0x07};//0x46 测温框
    public static final int[] CMD_CALIBRATION_MODE = new int[]{0x47, 0x08};//0x47校准模式
    public static final int[] CMD_BRIGHTNESS = new int[]{0x48, 0x09};//0x48图像亮度
    public static final int[] CMD_SHOT_ALIGNMENT = new int[]{0x49, 0x16};//0x49拍摄对中
    public static final int[] CMD_NUC = new int[]{0x00, 0x17};
    public static final int[] CMD_IMAGE_HUE = new int[]{0x00, 0x20};//赋值图像色相
    /**
     * Artosyn id 0x7F is the only entry of CMD_ARTOSYN_WIFI.
     */
    public static final int[] CMD_WIFI = new int[]{0x7F, 0x7F};
    /**
     * These five code pairs have Artosyn ids 0x0A-0x0E, all listed in CMD_ARTOSYN_FPGA.
     */
    public static final int[] CMD_DEVICE_CODE = new int[]{0xA8, 0x0A};//设备编码 ID0A
    public static final int[] CMD_SLUG_CODE = new int[]{0xA9, 0x0B};//ID0B
    public static final int[] CMD_HARD_CODE = new int[]{0xAA, 0x0C};
    public static final int[] CMD_SOFT_CODE = new int[]{0xAB, 0x0D};//软件编码 ID0D
    public static final int[] CMD_RES_CODE = new int[]{0xAC, 0x0E};
    public static final int[] CMD_PRODUCT_CODE = new int[]{0x10, 0x2D};//产品代码 ID S/N号
    /**
     * The two rows differ in length: three Link sub-device ids and eight Artosyn ids, 0x18-0x1F;
     * SocketCmdArtosyn routes every id in the second row to the main board.
     */
    public static final int[][] CMD_DEVICE_SN = new int[][]{{0x87, 0x88, 0x89}, {0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F}};//ID子设备 两种
    public static final int[] CMD_UPGRADE_RES = new int[]{0x24, 0x03};
    /**
     * The lists below read these pair arrays, and Java rejects forward references in static
     * initializers, so the pairs must stay declared above them.
     */
    public static final int[] CMD_UPGRADE_SOFT = new int[]{0x25, 0x02};
    /**
     * Link菜单指令列表
     */
    public static final int[] CMD_LINK_MENU = {
            CMD_COLOR_MODE[0], CMD_EXTREME_MODE[0], CMD_PIP[0], CMD_RANGING_BRACKET[0],
            CMD_CALIBRATION_MODE[0], CMD_BRIGHTNESS[0], CMD_SHOT_ALIGNMENT[0],
            CMD_NUC[0], CMD_IMAGE_HUE[0], CMD_CONTRAST[0]
    };

    /**
     * Artosyn菜单指令列表
     */
    public static final int[] CMD_ARTOSYN_MENU = {
            CMD_COLOR_MODE[1], CMD_EXTREME_MODE[1], CMD_PIP[1], CMD_RANGING_BRACKET[1],
            CMD_CALIBRATION_MODE[1], CMD_BRIGHTNESS[1], CMD_SHOT_ALIGNMENT[1],
            CMD_NUC[1], CMD_IMAGE_HUE[1], CMD_CONTRAST[1]
    };

    /**
     * 扩展指令
     */
    public static final int[] CMD_ARTOSYN_EXPAND = {
            CMD_ARTOSYN_TIME_SET, CMD_ARTOSYN_TIME_SYNC
    };

    /**
     * 串口指令列表，Wifi直接与串口转发
     */
    public static final int[] CMD_ARTOSYN_FPGA = {
            CMD_COLOR_MODE[1], CMD_EXTREME_MODE[1], CMD_PIP[1], CMD_RANGING_BRACKET[1],
            CMD_CALIBRATION_MODE[1], CMD_BRIGHTNESS[1], CMD_SHOT_ALIGNMENT[1], CMD_DEVICE_CODE[1],
            CMD_SLUG_CODE[1], CMD_HARD_CODE[1], CMD_SOFT_CODE[1], CMD_RES_CODE[1],
            CMD_NUC[1], CMD_IMAGE_HUE[1], CMD_CONTRAST[1], CMD_ARTOSYN_TIME_SYNC,
            CMD_COLOR_MODE_SETTING[1], CMD_LANGUAGE_SETTING[1], CMD_DEFECTIVE_PIXEL_REPAIR_SETTING[1],
            CMD_RESTORE_SETTING_SETTING[1], CMD_RECORDING_OUTPUT_SETTING[1], CMD_INPUT_MODE_SETTING[1],
            CMD_SHOT_ALIGNMENT_Y[1], CMD_SHOT_ALIGNMENT_ZOOM[1], CMD_SHOT_ALIGNMENT_X[1], CMD_PRODUCT_CODE[1]
    };

    /**
     * Wifi指令列表，直接查询Wifi内部数据
     */
    public static final int[] CMD_ARTOSYN_WIFI = {CMD_WIFI[1]};
}
