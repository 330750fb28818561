/*
 * Builds and parses the 16-byte Artosyn command frame described below, plus a longer file-size
 * frame that carries an MD5 string, for traffic between the app and the device's main board or
 * Wi-Fi module. The static factories fix the frame type and receiver; createControl and
 * createQuery send ids listed in SocketCmdMapping to the main board and any other id to Wi-Fi.
 * Every write goes through set, which recomputes the CRC byte, so a packet stays consistent after
 * any setter, while packets wrapped from received bytes keep their own CRC until something is set.
 * Readers such as getCmd and cmdData check length() because the two frame sizes place fields at
 * different offsets.
 */
package com.ixdania.library.socket;

import com.google.common.primitives.Ints;
import com.ixdania.library.device.Config;

/**
 * 软件和本机之间的数据包
 * [0-1 包头 AA 55][2 接收方][3 发送方][4-5 类型][6-9 指令][10-13 数据][14 crc][15 尾部 F0]
 */
public class SocketCmdArtosyn extends SocketCmd {
    /**
     * Size of the standard frame; getCmd, cmdData and setData(byte[]) compare length() with it to
     * tell this layout from the file-size one.
     */
    public static final int CMD_PACKAGE_LEN = 16;
    private static final int CMD_START_FIRST = 0xAA;
    private static final int CMD_START_SECOND = 0x55;
    private static final int CMD_END = 0xF0;
    /**
     * Sender and receiver codes share values (main 0x01, Wi-Fi 0x02, app 0x03), so sendDesc and
     * receiveDesc decode bytes 3 and 2 with the same numbers.
     */
    public static final int CMD_SEND_MAIN = 0x01;
    public static final int CMD_RECEIVE_MAIN = 0x01;
    public static final int CMD_SEND_WIFI = 0x02;
    public static final int CMD_RECEIVE_WIFI = 0x02;
    public static final int CMD_SEND_APP = 0x03;
    public static final int CMD_RECEIVE_APP = 0x03;
    /**
     * Frame type codes written to bytes 4-5; isQuery, isUpgrade and typeDesc read only byte 5,
     * which holds the whole value for these codes since each is below 0x100.
     */
    public static final int CMD_TYPE_CONTROL = 0x01;
    public static final int CMD_TYPE_QUERY = 0x02;
    public static final int CMD_TYPE_PART = 0x03;
    public static final int CMD_TYPE_FILE_SIZE = 0x05;
    public static final int CMD_TYPE_FILE_PART = 0x06;
    public static final int CMD_TYPE_FILE_VERIFY = 0x07;
    public static final int CMD_TYPE_UPGRADE = 0x08;

    /**
     * Default 16-byte buffer; the file-size constructor and the byte[] constructor replace it.
     */
    private byte[] bytes = new byte[CMD_PACKAGE_LEN];

    /**
     * Builds a standard frame: rev goes to receiver byte 2 and the sender byte 3 is always the
     * app. The literal writes below leave the CRC at zero, so the setType, setCmd and setData
     * calls at the end are what fill byte 14.
     */
    private SocketCmdArtosyn(int type, int rev, int cmd, int data) {
        bytes[0] = (byte) (CMD_START_FIRST & 0xFF);
        bytes[1] = (byte) (CMD_START_SECOND & 0xFF);
        bytes[2] = (byte) (rev & 0xFF);
        bytes[3] = (byte) (CMD_SEND_APP & 0xFF);
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0x00;
        bytes[8] = 0x00;
        bytes[9] = 0x00;
        bytes[10] = 0x00;
        bytes[11] = 0x00;
        bytes[12] = 0x00;
        bytes[13] = 0x00;
        bytes[14] = 0x00;
        // In the 16-byte frame this is byte 14 again, the CRC slot; it stays zero only until the
        // first set call below.
        bytes[length() - 2] = 0x00;
        bytes[length() - 1] = (byte) (CMD_END & 0xFF);

        // These run last because set recomputes the CRC from the earlier bytes, so the checksum
        // ends up covering type, cmd and data. Example: createWifiControl(0x05, 1) gives AA 55 02
        // 03 00 01 00 00 00 05 00 00 00 01, then the CRC, then F0.
        setType(type);
        setCmd(cmd);
        setData(data);
    }

    /**
     * Builds the file-size frame, whose length comes from Config: a 16-bit cmd at bytes 6-7, a
     * 32-bit data value at bytes 8-11, the MD5 text from byte 12 and the end marker at byte 45.
     * getCmd and cmdData read these offsets whenever length() is not 16.
     */
    private SocketCmdArtosyn(int type, int device, int cmd, int data, String md5) {
        // Replaces the 16-byte default before any set call, so the CRC slot that set writes is
        // length()-2 of this buffer.
        bytes = new byte[Config.DEVICE_SOCKET_ARTOSYN_FILE_SIZE_PACKAGE_LEN];
        set(0, CMD_START_FIRST);
        set(1, CMD_START_SECOND);
        set(2, device);
        set(3, CMD_SEND_APP);
        // setType writes bytes 4-5, the same offsets as in the standard frame.
        setType(type);
        set(6, (cmd >> 8) & 0xFF);
        set(7, cmd & 0xFF);
        set(8, (data >> 24) & 0xFF);
        set(9, (data >> 16) & 0xFF);
        set(10, (data >> 8) & 0xFF);
        set(11, data & 0xFF);
        // A 32-character MD5 string occupies bytes 12-43.
        setMd5(md5);
        set(45, CMD_END);
    }

    /**
     * Wraps a received frame as is: the array is not copied, no length or header check is made,
     * and the CRC is left unchanged so checkCRC can test it.
     */
    public SocketCmdArtosyn(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * 通过Wifi发送控制指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdArtosyn createWifiControl(int cmd, int data) {
        // Goes to the Wi-Fi module without consulting SocketCmdMapping, unlike createControl.
        return new SocketCmdArtosyn(CMD_TYPE_CONTROL, CMD_RECEIVE_WIFI, cmd, data);
    }

    /**
     * 通过串口发送控制指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    private static SocketCmdArtosyn createFPGAControl(int cmd, int data) {
        return new SocketCmdArtosyn(CMD_TYPE_CONTROL, CMD_RECEIVE_MAIN, cmd, data);
    }

    /**
     * 创建控制指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdArtosyn createControl(int cmd, int data) {
        // Membership is tested on the int arrays boxed as lists. Example: 0x01 (CMD_COLOR_MODE[1])
        // and the sub-device ids 0x18-0x1F go to the main board with receiver 0x01, while 0x15
        // (CMD_ARTOSYN_FLUSH) is in neither list and goes to Wi-Fi with receiver 0x02.
        if (Ints.asList(SocketCmdMapping.CMD_ARTOSYN_FPGA).contains(cmd) || Ints.asList(SocketCmdMapping.CMD_DEVICE_SN[1]).contains(cmd)) {
            //串口指令使用串口转发
            return createFPGAControl(cmd, data);
        }
        //wifi 直接下发
        return createWifiControl(cmd, data);
    }

    /**
     * 通过Wifi查询状态
     *
     * @param cmd  查询类型
     * @param data 查询数据
     * @return 指令
     */
    private static SocketCmdArtosyn createWifiQuery(int cmd, int data) {
        return new SocketCmdArtosyn(CMD_TYPE_QUERY, CMD_RECEIVE_WIFI, cmd, data);
    }

    /**
     * 通过串口查询状态
     *
     * @param cmd  查询类型
     * @param data 查询数据
     * @return 指令
     */
    private static SocketCmdArtosyn createFPGAQuery(int cmd, int data) {
        return new SocketCmdArtosyn(CMD_TYPE_QUERY, CMD_RECEIVE_MAIN, cmd, data);
    }

    /**
     * 创建查询指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdArtosyn createQuery(int cmd, int data) {
        // Uses the same lists as createControl, so adding an id to CMD_ARTOSYN_FPGA moves both its
        // control and its query frames to the main board.
        if (Ints.asList(SocketCmdMapping.CMD_ARTOSYN_FPGA).contains(cmd) || Ints.asList(SocketCmdMapping.CMD_DEVICE_SN[1]).contains(cmd)) {
            //串口指令使用串口转发
            return createFPGAQuery(cmd, data);
        }
        //其他指令通过wifi
        return createWifiQuery(cmd, data);
    }

    /**
     * 创建升级指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdArtosyn createUpgrade(int cmd, int data) {
        //升级内容使用串口
        return new SocketCmdArtosyn(CMD_TYPE_UPGRADE, CMD_RECEIVE_MAIN, cmd, data);
    }

    /**
     * 发送文件长度信息
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @param md5  文件MD5
     * @return 指令
     */
    public static SocketCmdArtosyn createFileSize(int cmd, int data, String md5) {
        //升级内容使用wifi
        return new SocketCmdArtosyn(CMD_TYPE_FILE_SIZE, CMD_RECEIVE_WIFI, cmd, data, md5);
    }

    /**
     * 发送文件数据指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdArtosyn createFilePart(int cmd, int data) {
        //升级内容使用wifi
        return new SocketCmdArtosyn(CMD_TYPE_FILE_PART, CMD_RECEIVE_WIFI, cmd, data);
    }

    /**
     * 校验MD5
     *
     * @return 指令
     */
    public static SocketCmdArtosyn createFileVerity() {
        //升级内容使用wifi
        return new SocketCmdArtosyn(CMD_TYPE_FILE_VERIFY, CMD_RECEIVE_WIFI, 0, 0);
    }

    /**
     * 是否为数据查询指令
     *
     * @return
     */
    public boolean isQuery() {
        // Reads only byte 5, the low byte of the type field.
        return getType() == CMD_TYPE_QUERY;
    }

    /**
     * 是否为升级流程
     *
     * @return
     */
    @Override
    public boolean isUpgrade() {
        // True for the file-size, file-part, file-verify and upgrade types (0x05-0x08);
        // CMD_TYPE_PART (0x03) is not counted.
        return getType() == CMD_TYPE_FILE_SIZE || getType() == CMD_TYPE_FILE_PART
                || getType() == CMD_TYPE_FILE_VERIFY
                || getType() == CMD_TYPE_UPGRADE;
    }

    /**
     * 是否为扩展指令
     *
     * @return
     */
    @Override
    public boolean isExpand() {
        // True only for time-set (0x82) and time-sync (0x13), compared against the 16-bit value
        // getCmd returns.
        return Ints.asList(SocketCmdMapping.CMD_ARTOSYN_EXPAND).contains(cmdId());
    }

    /**
     * Writes character i to byte 12 + i, keeping only the low 8 bits of each char, and each write
     * refreshes the CRC; the string has to fit in the array, as the loop sets no bound of its own.
     */
    public void setMd5(String md5) {
        for (int i = 0; i < md5.length(); i++) {
            set(i + 12, md5.charAt(i));
        }
    }

    /**
     * Big-endian 16-bit type at bytes 4-5; values above 0xFFFF lose their high bits.
     */
    public void setType(int type) {
        set(4, (type >> 8) & 0xFF);
        set(5, type & 0xFF);
    }

    /**
     * Big-endian 32-bit cmd at bytes 6-9 of the standard frame, while getCmd reads back only bytes
     * 8-9, so ids above 0xFFFF do not round-trip. Example: 0x012C is stored as 00 00 01 2C and
     * read back as 0x012C.
     */
    public void setCmd(int cmd) {
        set(6, (cmd >> 24) & 0xFF);
        set(7, (cmd >> 16) & 0xFF);
        set(8, (cmd >> 8) & 0xFF);
        set(9, cmd & 0xFF);
    }

    /**
     * Big-endian 32-bit data at bytes 10-13; the file-size constructor writes its data at bytes
     * 8-11 directly instead of calling this.
     */
    public void setData(int data) {
        set(10, (data >> 24) & 0xFF);
        set(11, (data >> 16) & 0xFF);
        set(12, (data >> 8) & 0xFF);
        set(13, data & 0xFF);
    }

    public void setData(byte[] data) {
        // The data field starts at byte 10 of a 16-byte packet and at byte 8 of a 46-byte one.
        // set() refreshes the CRC.
        int at = length() == CMD_PACKAGE_LEN ? 10 : 8;
        for (int i = 0; i < data.length; i++) {
            set(at + i, data[i]);
        }
    }

    @Override
    public String desc() {
        // Multi-line log text: decoded type, sender and receiver names followed by the full hex
        // dump.
        String ss = "\n指令类型: " + typeDesc() + "\n";
        ss += "指令发送方: " + sendDesc() + "\n";
        ss += "指令接收方: " + receiveDesc() + "\n";
        ss += "指令数据: " + strBytes();
        return ss;
    }

    @Override
    public boolean checkCRC() {
        // Compares the stored CRC byte with the low byte of SocketCmdUtil.genCRC(bytes, length() -
        // 2); frames built here pass because set keeps that byte current, while wrapped frames are
        // tested on their received value.
        return bytes[length() - 2] == (byte) SocketCmdUtil.genCRC(bytes, length() - 2);
    }

    private String sendDesc() {
        String ret = "UN_KNOW";
        // Any code outside 0x01-0x03 leaves "UN_KNOW".
        switch (getSend()) {
            case CMD_SEND_MAIN:
                ret = "SEND_MAIN";
                break;
            case CMD_SEND_WIFI:
                ret = "SEND_WIFI";
                break;
            case CMD_SEND_APP:
                ret = "SEND_APP";
                break;
        }
        return ret;
    }

    private String receiveDesc() {
        String ret = "UN_KNOW";
        switch (getReceived()) {
            case CMD_RECEIVE_MAIN:
                ret = "RECEIVE_MAIN";
                break;
            case CMD_RECEIVE_WIFI:
                ret = "RECEIVE_WIFI";
                break;
            case CMD_RECEIVE_APP:
                ret = "RECEIVE_APP";
                break;
        }
        return ret;
    }

    private String typeDesc() {
        String ret = "UN_KNOW";
        // Decodes byte 5 only; unknown codes give "UN_KNOW".
        switch (getType()) {
            case CMD_TYPE_CONTROL:
                ret = "TYPE_CONTROL";
                break;
            case CMD_TYPE_QUERY:
                ret = "TYPE_QUERY";
                break;
            case CMD_TYPE_PART:
                ret = "TYPE_PART";
                break;
            case CMD_TYPE_FILE_SIZE:
                ret = "TYPE_FILE_SEND";
                break;
            case CMD_TYPE_FILE_PART:
                ret = "CMD_TYPE_FILE_PART";
                break;
            case CMD_TYPE_FILE_VERIFY:
                ret = "CMD_TYPE_FILE_VERIFY";
                break;
            case CMD_TYPE_UPGRADE:
                ret = "CMD_TYPE_UPGRADE";
                break;
        }
        return ret;
    }

    /**
     * Prints each byte as two uppercase hex digits separated by single spaces, such as "AA 55 02
     * 03"; %02X on a Byte adds 256 to negative values, so 0xAA prints as AA.
     */
    private String strBytes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i]));
            if (i < bytes.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    private int getType() {
        return get(5);
    }

    private int getSend() {
        return get(3);
    }

    private int getReceived() {
        return get(2);
    }

    /**
     * Masks with 0xFF so a byte such as 0xAA reads as 170 rather than -86; every field reader
     * builds on this.
     */
    public int get(int index) {
        return bytes[index] & 0xFF;
    }

    @Override
    public int cmdId() {
        // This is the value SocketCmdMapping lists are matched against in isMenu and isExpand.
        return getCmd();
    }

    @Override
    public int cmdData() {
        // Big-endian. Bytes 00 00 01 2C give 300, and a top byte of 0x80 or more gives a negative
        // int. A 46-byte packet holds its data at bytes 8-11.
        int at = length() == CMD_PACKAGE_LEN ? 10 : 8;
        return (get(at) << 24) + (get(at + 1) << 16) + (get(at + 2) << 8) + get(at + 3);
    }

    @Override
    public boolean isMenu() {
        //读取菜单指令库表
        return Ints.asList(SocketCmdMapping.CMD_ARTOSYN_MENU).contains(cmdId());
    }

    public int getCmd() {
        // Big-endian 16-bit id: bytes 00 16 give 0x16. A 46-byte packet holds it at bytes 6-7.
        int at = length() == CMD_PACKAGE_LEN ? 8 : 6;
        return (get(at) << 8) + get(at + 1);
    }

    @Override
    public byte[] getBytes() {
        // Returns the live array, so changes by the caller alter this packet and skip the CRC
        // refresh in set.
        return bytes;
    }

    public int length() {
        return bytes.length;
    }

    /**
     * Stores the low 8 bits of value, then recomputes the CRC into length()-2, so every setter
     * leaves a matching checksum and a write to length()-2 itself is overwritten at once. Example:
     * set(9, 0x105) stores 0x05.
     */
    public void set(int index, int value) {
        bytes[index] = (byte) (value & 0xFF);
        bytes[length() - 2] = (byte) SocketCmdUtil.genCRC(bytes, length() - 2);
    }
}
