package com.ixdania.library.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdania.library.device.Config;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** The device protocol's packets: layout, checksum, routing, and splitting a received stream. */
public class SocketProtocolTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    @After
    public void clearDeviceType() {
        Config.WIFI_CONNECT_DEVICE_TYPE = "";
    }

    @Test
    public void artosynPacketsRouteByCommandAndCarryTheirChecksum() {
        // brightness is an FPGA command: it goes to the main receiver (1)
        SocketCmdArtosyn fpga = SocketCmdArtosyn.createControl(SocketCmdMapping.CMD_BRIGHTNESS[1], 300);
        assertArrayEquals(bytes(0xAA, 0x55, 0x01, 0x03, 0x00, 0x01, 0, 0, 0x00, 0x09, 0, 0, 0x01, 0x2C, 0x3A, 0xF0), fpga.getBytes());
        assertTrue(fpga.checkCRC());
        assertEquals(300, fpga.cmdData());
        assertTrue(fpga.isMenu());
        // the Wi-Fi command goes to the Wi-Fi receiver (2) as a query
        SocketCmdArtosyn wifi = SocketCmdArtosyn.createQuery(SocketCmdMapping.CMD_WIFI[1], 0);
        assertEquals(0x02, wifi.get(2));
        assertEquals(SocketCmdArtosyn.CMD_TYPE_QUERY, wifi.get(5));
        assertFalse(wifi.isMenu());
        // a serial-number chunk is routed to the main receiver too
        assertEquals(0x01, SocketCmdArtosyn.createQuery(SocketCmdMapping.CMD_DEVICE_SN[1][3], 0).get(2));
        // data given as bytes lands in the data field with a fresh checksum
        fpga.setData(bytes(0, 0, 0x02, 0x58));
        assertEquals(600, fpga.cmdData());
        assertEquals(SocketCmdMapping.CMD_BRIGHTNESS[1], fpga.cmdId());
        assertTrue(fpga.checkCRC());
        fpga.setData(300);
        // a changed byte breaks the checksum
        byte[] broken = fpga.getBytes().clone();
        broken[12] = 0x02;
        assertFalse(new SocketCmdArtosyn(broken).checkCRC());
    }

    @Test
    public void fileSizePacketHoldsSizeAndMd5BeforeItsChecksum() {
        String md5 = "0123456789abcdef0123456789abcdef";
        SocketCmdArtosyn size = SocketCmdArtosyn.createFileSize(2, 153600, md5);
        byte[] b = size.getBytes();
        assertEquals(46, b.length);
        assertEquals(SocketCmdArtosyn.CMD_TYPE_FILE_SIZE, b[5]);
        assertEquals(153600, ((b[8] & 0xff) << 24) | ((b[9] & 0xff) << 16) | ((b[10] & 0xff) << 8) | (b[11] & 0xff));
        assertEquals(md5, new String(b, 12, 32));
        assertTrue(size.checkCRC());
        assertEquals((byte) 0xF0, b[45]);
        // read back from their own places
        assertEquals(2, size.cmdId());
        assertEquals(153600, size.cmdData());
    }

    @Test
    public void linkPacketsAndTheDeviceTypeChoosingTheFormat() {
        SocketCmdLink query = SocketCmdLink.createQuery(0xA8, 0);
        assertArrayEquals(bytes(0xAA, 0x55, 0x00, 0x01, 0x00, 0xA8, 0, 0, 0xA8, 0xF0), query.getBytes());
        assertTrue(query.checkCRC());

        Config.WIFI_CONNECT_DEVICE_TYPE = Config.WIFI_DEVICE_TYPE_LINK;
        SocketCmd link = SocketCmd.createControl(SocketCmdMapping.CMD_CONTRAST, 7);
        assertTrue(link instanceof SocketCmdLink);
        assertEquals(0x42, link.cmdId());
        assertEquals(7, link.cmdData());

        Config.WIFI_CONNECT_DEVICE_TYPE = Config.WIFI_DEVICE_TYPE_ARTOSYN;
        SocketCmd artosyn = SocketCmd.createQuery(SocketCmdMapping.CMD_CONTRAST);
        assertTrue(artosyn instanceof SocketCmdArtosyn);
        assertEquals(0x03, artosyn.cmdId());
        // received packets are told apart by length alone
        assertTrue(SocketCmd.createSocketCmd(query.getBytes()) instanceof SocketCmdLink);
        assertTrue(SocketCmd.createSocketCmd(new byte[46]) instanceof SocketCmdByte);
    }

    @Test
    public void splitPacketsFindsEachPacketInAReadBuffer() {
        byte[] first = SocketCmdArtosyn.createQuery(0x0A, 101).getBytes();
        // a data byte of F0 early in the packet does not end it
        byte[] second = SocketCmdLink.createQuery(0xA9, 0xF0).getBytes();
        byte[] buffer = new byte[64];
        System.arraycopy(first, 0, buffer, 3, first.length);
        System.arraycopy(second, 0, buffer, 3 + first.length, second.length);
        List<byte[]> packets = SocketClient.splitPackets(buffer, (byte) 0xAA, (byte) 0xF0);
        assertEquals(2, packets.size());
        assertArrayEquals(first, packets.get(0));
        assertArrayEquals(second, packets.get(1));
        // a packet whose checksum is F0 keeps both F0 bytes
        byte[] f0 = bytes(0xAA, 0x55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xF0, 0xF0);
        assertArrayEquals(f0, SocketClient.splitPackets(f0, (byte) 0xAA, (byte) 0xF0).get(0));
    }
}
