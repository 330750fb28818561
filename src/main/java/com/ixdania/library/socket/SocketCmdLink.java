/*
 * Builds and parses the 10-byte Link command frame laid out below, with 16-bit id and data fields.
 * The factories fix the type byte and always set the sender to SUB, then setCmd and setData write
 * big-endian fields through set, which recomputes the CRC at byte 8 after each write. Frames
 * wrapped from received bytes keep their own CRC for checkCRC. isMenu matches ids against the Link
 * column of SocketCmdMapping.
 */
package com.ixdania.library.socket;

import com.google.common.primitives.Ints;

/**
 * 软件和本机之间的数据包
 * [0-1 包头 AA 55][2 类型][3 发送方][4-5 指令][6-7 数据][8 crc][9 尾部 F0]
 */
public class SocketCmdLink extends SocketCmd {

    /**
     * Frame size; set always writes the CRC at byte 8, which is length()-2 for this size.
     */
    public static final int CMD_PACKAGE_LEN = 10;
    /**
     * Sender codes stored in byte 3 and decoded by sendDesc.
     */
    public static final int CMD_SEND_MAIN = 0x00;
    public static final int CMD_SEND_SUB = 0x01;
    /**
     * Type codes stored whole in byte 2; createQuery, createControl and createUpgrade use 0x00,
     * 0x01 and 0x06.
     */
    public static final int CMD_TYPE_SUB_QUERY = 0x00;
    public static final int CMD_TYPE_SUB_CONTROL = 0x01;
    public static final int CMD_TYPE_MAIN_CONTROL = 0x03;
    public static final int CMD_TYPE_MAIN_QUERY = 0x04;
    public static final int CMD_TYPE_PART = 0x05;
    public static final int CMD_TYPE_UPGRADE = 0x06;
    private static final int CMD_START_FIRST = 0xAA;
    private static final int CMD_START_SECOND = 0x55;
    private static final int CMD_END = 0xF0;
    private byte[] bytes = new byte[CMD_PACKAGE_LEN];

    /**
     * Fixed bytes first, then setCmd and setData through set, which fills the CRC byte 8 left zero
     * here. Example: createControl(0x40, 1) gives AA 55 01 01 00 40 00 01, then the CRC, then F0.
     */
    private SocketCmdLink(int type, int cmd, int data) {

        bytes[0] = (byte) (CMD_START_FIRST & 0xFF);
        bytes[1] = (byte) (CMD_START_SECOND & 0xFF);
        bytes[2] = (byte) (type & 0xFF);
        bytes[3] = (byte) (CMD_SEND_SUB & 0xFF);
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0x00;
        bytes[8] = 0x00;
        bytes[9] = (byte) (CMD_END & 0xFF);

        setCmd(cmd);
        setData(data);
    }

    /**
     * Wraps a received array without copying or checking it; its CRC is left as received.
     */
    public SocketCmdLink(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * 设置发送指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdLink createControl(int cmd, int data) {

        return new SocketCmdLink(CMD_TYPE_SUB_CONTROL, cmd, data);
    }

    /**
     * 读取设备参数指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdLink createQuery(int cmd, int data) {
        return new SocketCmdLink(CMD_TYPE_SUB_QUERY, cmd, data);
    }

    /**
     * 创建升级指令
     *
     * @param cmd  指令类型
     * @param data 指令数据
     * @return 指令
     */
    public static SocketCmdLink createUpgrade(int cmd, int data) {

        return new SocketCmdLink(CMD_TYPE_UPGRADE, cmd, data);
    }

    /**
     * 是否为数据查询指令
     *
     * @return
     */
    public boolean isQuery() {
        // Only type 0x00, the sub-device query, counts; TYPE_MAIN_QUERY (0x04) does not.
        return getType() == CMD_TYPE_SUB_QUERY;
    }

    /**
     * 设置发送指令
     *
     * @param type 指令类型
     */
    public void setType(int type) {
        set(2, type & 0xFF);
    }

    /**
     * 设置发送指令
     *
     * @param cmd 指令类型
     */
    public void setCmd(int cmd) {
        set(4, (cmd >> 8) & 0xFF);
        set(5, cmd & 0xFF);
    }

    /**
     * 设置发送指令
     *
     * @param data 指令数据
     */
    public void setData(int data) {
        set(6, (data >> 8) & 0xFF);
        set(7, data & 0xFF);
    }

    @Override
    public String desc() {
        String ss = "\n指令类型: " + typeDesc() + "\n";
        ss += "指令发送方: " + sendDesc() + "\n";
        ss += "指令数据: " + strBytes();
        return ss;
    }

    @Override
    public boolean checkCRC() {
        // Compares the stored byte at length()-2 with the low byte of SocketCmdUtil.genCRC(bytes,
        // length() - 2).
        return bytes[length() - 2] == (byte) SocketCmdUtil.genCRC(bytes, length() - 2);
    }

    private String sendDesc() {
        String ret = "UN_KNOW";
        // Values other than 0x00 and 0x01 print "UN_KNOW".
        switch (getSend()) {
            case CMD_SEND_MAIN:
                ret = "SEND_MAIN";
                break;
            case CMD_SEND_SUB:
                ret = "SEND_SUB";
                break;
        }
        return ret;
    }

    /**
     * 指令类型详细解释
     */
    private String typeDesc() {
        String ret = "UN_KNOW";
        // Each type constant of this class has a label; other codes give "UN_KNOW".
        switch (getType()) {
            case CMD_TYPE_SUB_QUERY:
                ret = "TYPE_SUB_QUERY";
                break;
            case CMD_TYPE_SUB_CONTROL:
                ret = "TYPE_SUB_CONTROL";
                break;
            case CMD_TYPE_MAIN_CONTROL:
                ret = "TYPE_MAIN_CONTROL";
                break;
            case CMD_TYPE_MAIN_QUERY:
                ret = "TYPE_MAIN_QUERY";
                break;
            case CMD_TYPE_PART:
                ret = "TYPE_PART";
                break;
            case CMD_TYPE_UPGRADE:
                ret = "TYPE_UPGRADE";
                break;
        }
        return ret;
    }

    /**
     * 转换String
     */
    private String strBytes() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Two uppercase hex digits per byte, space separated.
            sb.append(String.format("%02X", bytes[i]));
            if (i < bytes.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 指令类型
     *
     * @return 指令类型
     */
    private int getType() {
        return get(2);
    }

    /**
     * 指令发送端
     *
     * @return 发送端
     */
    private int getSend() {
        return get(3);
    }

    public int get(int index) {
        // Unsigned read, 0-255, used by every field getter.
        return bytes[index] & 0xFF;
    }

    /**
     * 指令ID
     *
     * @return cmd
     */
    @Override
    public int cmdId() {
        return getCmd();
    }

    @Override
    public boolean isMenu() {
        //读取指令库表
        // Compares against the Link ids, column [0] of the mapping pairs.
        return Ints.asList(SocketCmdMapping.CMD_LINK_MENU).contains(cmdId());
    }

    /**
     * 是否为升级流程
     *
     * @return
     */
    @Override
    public boolean isUpgrade() {
        // Both part (0x05) and upgrade (0x06) frames count here, whereas SocketCmdArtosyn leaves
        // its CMD_TYPE_PART out.
        return getType() == CMD_TYPE_PART || getType() == CMD_TYPE_UPGRADE;
    }

    /**
     * 指令数据
     *
     * @return
     */
    @Override
    public int cmdData() {
        // Unsigned big-endian 16-bit data, 0-65535: bytes 01 2C give 300. setData keeps only the
        // low 16 bits, so 70000 (0x11170) is stored as 11 70 and reads back as 4464.
        return (get(6) << 8) + get(7);
    }

    /**
     * 获取指令ID
     *
     * @return
     */
    public int getCmd() {
        // Unsigned big-endian 16-bit id from bytes 4-5; 00 40 gives 0x40, an entry of
        // CMD_LINK_MENU.
        return (get(4) << 8) + get(5);
    }

    @Override
    public byte[] getBytes() {
        // Returns the live array, so caller changes skip the CRC refresh in set.
        return bytes;
    }

    /**
     * 指令长度
     *
     * @return
     */
    public int length() {
        return bytes.length;
    }

    /**
     * 依次插入指令内容
     *
     * @param index 指令内容位置
     * @param value 指令内容对应的值
     */
    public void set(int index, int value) {
        bytes[index] = (byte) (value & 0xFF);
        // Refreshing the CRC on every write keeps the frame valid whatever order its fields are
        // set in.
        bytes[8] = (byte) SocketCmdUtil.genCRC(bytes, 8);
    }

    /**
     * 扩展指令 false
     *
     * @return false
     */
    @Override
    public boolean isExpand() {
        // Always false for Link frames.
        return false;
    }
}
