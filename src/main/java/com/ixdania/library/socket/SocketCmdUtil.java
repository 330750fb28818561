/*
 * Byte-level helpers for device commands: an 8-bit additive checksum, and a two-word time-set
 * command packed from the current local clock.
 */
package com.ixdania.library.socket;

import java.util.Calendar;

public class SocketCmdUtil {


    /**
     * Adds the first _len bytes as signed values and keeps the low 8 bits after each add, so the
     * result is 0..255; e.g. 0x10 and 0xF0 (-16) give 0. _len must not exceed the array length.
     */
    public static int genCRC(byte[] _data, int _len) {
        int _crc = 0;
        for (int _i = 0; _i < _len; _i++) {
            _crc += _data[_i];
            _crc = _crc & 0xFF;
        }
        return _crc;
    }


    public static int[] getSetTimeCmd() {
        Calendar _rightNow = Calendar.getInstance();
        int _cmdSetTime = SocketCmdMapping.CMD_ARTOSYN_TIME_SET;
        int _year = _rightNow.get(Calendar.YEAR);
        int _month = _rightNow.get(Calendar.MONTH) + 1;
        int _day = _rightNow.get(Calendar.DAY_OF_MONTH);
        int _hour = _rightNow.get(Calendar.HOUR_OF_DAY);
        int _min = _rightNow.get(Calendar.MINUTE);
        int _second = _rightNow.get(Calendar.SECOND);


        // The year is sent as an offset from 2000, and the month was shifted up because Calendar
        // months start at 0.
        int _byte1 = _year - 2000;
        int _byte2 = _month;
        int _byte3 = _cmdSetTime;
        int _byte4 = _second;
        int _byte5 = _min;
        int _byte6 = _hour;
        int _byte7 = _day;

        // First word: year offset in the top byte, month in the next byte, command id in the low
        // 16 bits. Second word, low byte to high: second, minute, hour, day; e.g. second 9, minute
        // 5, hour 13, day 7 give 0x070D0509.
        int _data1 = (_byte1 << 24) | (_byte2 << 16) | _byte3;
        int _data2 = (_byte4) | (_byte5 << 8) | (_byte6 << 16) | (_byte7 << 24);
        return new int[]{_data1, _data2};
    }


}
