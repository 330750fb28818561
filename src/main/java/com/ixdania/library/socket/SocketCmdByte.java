/*
 * Wraps an arbitrary byte array as a SocketCmd with no frame structure, so raw data can travel the
 * same send path as framed commands. It answers every query with neutral values: CRC check false,
 * id and data 0, and no menu, upgrade or expand flag.
 */
package com.ixdania.library.socket;

public class SocketCmdByte extends SocketCmd {

    private byte[] bytes;

    public SocketCmdByte(byte[] bytes) {
        this.bytes = bytes;
    }

    public static SocketCmdByte createSocketCmd(byte[] bytes) {
        return new SocketCmdByte(bytes);
    }

    @Override
    public boolean checkCRC() {
        // Raw bytes carry no CRC, so this check returns false for any array.
        return false;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String desc() {
        String ss = "";
        // Arrays over 100 bytes are logged only as "文件数据"; shorter ones get the hex dump.
        if (bytes.length > 100) {
            ss += "文件数据";
        } else {
            ss += "指令数据: " + strBytes();
        }
        return ss;
    }

    /**
     * Two uppercase hex digits per byte, space separated, the same format as the framed commands
     * use.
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

    /**
     * 指令ID
     *
     * @return cmd
     */
    @Override
    public int cmdId() {
        return 0;
    }

    /**
     * 指令数据
     *
     * @return data
     */
    @Override
    public int cmdData() {
        return 0;
    }

    /**
     * 是否为菜单指令
     *
     * @return bool
     */
    @Override
    public boolean isMenu() {
        return false;
    }

    /**
     * 是否为升级流程
     *
     * @return bool
     */
    @Override
    public boolean isUpgrade() {
        return false;
    }

    /**
     * 是否为扩展指令
     *
     * @return bool
     */
    @Override
    public boolean isExpand() {
        return false;
    }
}
