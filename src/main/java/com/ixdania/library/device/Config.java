/*
 * Holds connection settings for two kinds of Wi-Fi devices: socket hosts and ports, fixed reply
 * lengths, transfer chunk sizes, RTSP and HTTP addresses built from the hosts, and wait times.
 * WIFI_CONNECT_DEVICE_TYPE is mutable static state set by other code. isConnectLink and
 * getConnectDeviceInfo read it to choose one of the two preset DeviceInfo objects. Both hosts pass
 * through host(), so a system property can redirect them while the class loads.
 */
package com.ixdania.library.device;

public class Config {

    public static final long SOCKET_CMD_TIME_OUT = 10000;

    public static final int SOCKET_CONNECT_TIME_OUT = 3000;

    /**
     * 连接ArtosynSocket命令发送间隔超时时间
     */
    public static final int SOCKET_CONNECT_WRITE_WAIT_TIME = 100;

    /**
     * 连接LINKSocket命令发送间隔超时时间
     */
    public static final int SOCKET_CONNECT_WRITE_WAIT_TIME_LINK = 200;

    /**
     * 连接ArtosynSocket命令清理间隔超时时间
     */
    public static final int SOCKET_CONNECT_CLEAR_TIME = 1000;

    /**
     * WIFI连接读取超时间隔（读取WIFI连接状态）
     */
    public static final int WIFI_CONNECT_READ_TIME = 50;

    /**
     * WIFI连接校验等待间隔时间
     */
    public static final int WIFI_CONNECT_CHECK_WAIT_TIME = 1000;

    /**
     * WIFI连接校验次数
     */
    public static final int WIFI_CONNECT_CHECK_COUNT = 15;

    /**
     * ArtosynSocket命令读取超时间隔（读取Socket命令返回）
     */
    public static final int SOCKET_CONNECT_READ_WAIT_TIME = 0;

    public static final long SOCKET_CLEAR_TIME_OUT = 1000;

    /**
     * The device's own address, or the host that the system property lanvitor.device.host names
     * (a stand-in for the device on this machine).
     */
    private static String host(String deviceAddress) {
        // System.getProperty returns deviceAddress when the property is unset. The callers are
        // static final fields, so the property is read once at class initialization and setting it
        // later changes nothing. A set property replaces both device hosts with the same value.
        return System.getProperty("lanvitor.device.host", deviceAddress);
    }

    /**
     * 当前连接的设备类型
     */
    public static String WIFI_CONNECT_DEVICE_TYPE = "";

    /**
     * ArtosynSocket链接地址
     */
    public static final String DEVICE_SOCKET_ARTOSYN_HOST = host("192.168.48.1");

    /**
     * ArtosynSocket命令传输端口
     */
    public static final int DEVICE_SOCKET_ARTOSYN_PORT = 8500;

    /**
     * ArtosynSocket升级端口
     */
    public static final int DEVICE_SOCKET_ARTOSYN_UPGRADE_PORT = 8501;

    /**
     * ArtosynSocket命令固定返回长度
     */
    public static final int DEVICE_SOCKET_ARTOSYN_PACKAGE_LEN = 16;

    /**
     * ArtosynSocket命令获取文件大小固定返回长度
     */
    public static final int DEVICE_SOCKET_ARTOSYN_FILE_SIZE_PACKAGE_LEN = 46;

    /**
     * ArtosynSocket文件传输包长度
     */
    public static final int DEVICE_SOCKET_ARTOSYN_FILE_PART_LEN = 1024 * 100;

    /**
     * ArtosynRTSP视频流地址
     */
    public static final String DEVICE_RTSP_ARTOSYN_VIDEO_ADDRESS = "rtsp://" + DEVICE_SOCKET_ARTOSYN_HOST + "/ch0/stream0";

    /**
     * ArtosynHttp主机地址
     */
    public static final String DEVICE_HTTP_ARTOSYN_HOST = "http://" + DEVICE_SOCKET_ARTOSYN_HOST;

    /**
     * ArtosynHTTP的C目录文件列表
     */
    public static final String CHFS_FILES = DEVICE_HTTP_ARTOSYN_HOST + "/chfs/files?filepath=";
    /**
     * ArtosynHTTP的C目录共享列表
     */
    public static final String CHFS_SHARED = DEVICE_HTTP_ARTOSYN_HOST + "/chfs/shared/";
    /**
     * 删除C目录文件
     */
    public static final String CHFS_DELETE = DEVICE_HTTP_ARTOSYN_HOST + "/chfs/rmfiles";
    /**
     * LinkSocket链接地址
     */
    public static final String DEVICE_SOCKET_LINK_HOST = host("192.168.11.123");

    /**
     * LinkSocket命令传输端口
     */
    public static final int DEVICE_SOCKET_LINK_PORT = 2001;

    /**
     * LinkSocket命令固定返回长度
     */
    public static final int DEVICE_SOCKET_LINK_PACKAGE_LEN = 10;

    /**
     * LinkSocket文件传输包长度
     */
    public static final int DEVICE_SOCKET_LINK_FILE_PART_LEN = 64;

    /**
     * LInkRTSP视频流地址
     */
    public static final String DEVICE_RTSP_LINK_VIDEO_ADDRESS = "rtsp://" + DEVICE_SOCKET_LINK_HOST + "/1/h264major";

    /**
     * 命令执行超时
     */
    public static final int SOCKET_WAIT_TIME_OUT = 180000;

    public static final String WIFI_DEVICE_TYPE_LINK = "LINK";

    public static final String WIFI_DEVICE_TYPE_ARTOSYN = "ARTOSYN";

    /**
     * The two presets are shared, mutable objects; a setter called on the instance
     * getConnectDeviceInfo returns changes it for every later caller.
     */
    private static DeviceInfo linkDeviceInfo = new DeviceInfo(DEVICE_SOCKET_LINK_HOST, DEVICE_SOCKET_LINK_PORT, DEVICE_SOCKET_LINK_PACKAGE_LEN, DEVICE_RTSP_LINK_VIDEO_ADDRESS);

    private static DeviceInfo artosynDeviceInfo = new DeviceInfo(DEVICE_SOCKET_ARTOSYN_HOST, DEVICE_SOCKET_ARTOSYN_PORT, DEVICE_SOCKET_ARTOSYN_PACKAGE_LEN, DEVICE_RTSP_ARTOSYN_VIDEO_ADDRESS);

    public static boolean isConnectLink() {
        return WIFI_DEVICE_TYPE_LINK.equals(WIFI_CONNECT_DEVICE_TYPE);
    }

    /**
     * "LINK" or any unmatched value, including the empty default, gives the link preset; only
     * "ARTOSYN" gives the other preset.
     */
    public static DeviceInfo getConnectDeviceInfo() {
        if (WIFI_DEVICE_TYPE_LINK.equals(WIFI_CONNECT_DEVICE_TYPE)) {
            return linkDeviceInfo;
        } else if (WIFI_DEVICE_TYPE_ARTOSYN.equals(WIFI_CONNECT_DEVICE_TYPE)) {
            return artosynDeviceInfo;
        }
        return linkDeviceInfo;
    }

    /**
     * Mutable holder for one device's socket host, port, expected reply length and stream address.
     */
    public static class DeviceInfo {

        private String socketHost;

        private int socketPort;

        private int socketPackageLength;

        private String rtspAddress;

        public DeviceInfo(String socketHost, int socketPort, int socketPackageLength, String rtspAddress) {
            this.socketHost = socketHost;
            this.socketPort = socketPort;
            this.socketPackageLength = socketPackageLength;
            this.rtspAddress = rtspAddress;
        }

        public int getSocketPackageLength() {
            return socketPackageLength;
        }

        public void setSocketPackageLength(int socketPackageLength) {
            this.socketPackageLength = socketPackageLength;
        }

        public String getSocketHost() {
            return socketHost;
        }

        public void setSocketHost(String socketHost) {
            this.socketHost = socketHost;
        }

        public int getSocketPort() {
            return socketPort;
        }

        public void setSocketPort(int socketPort) {
            this.socketPort = socketPort;
        }

        public String getRtspAddress() {
            return rtspAddress;
        }

        public void setRtspAddress(String rtspAddress) {
            this.rtspAddress = rtspAddress;
        }

    }

}
