// Stand-in for the camera device (a plain stand-in: no picture, no sensor), on 127.0.0.1 only. It speaks
// the socket protocol as the app sends and reads it: ARTOSYN packets on 8500 with firmware upload on
// 8501, or LINK packets on 2001. It answers each query with its configured codes and serial number
// (stubs/device/*.properties), acknowledges the time command, keeps the values that control commands
// set, follows both upgrade exchanges (checking the size and MD5 of what it received) and the flash.
// Its media: DeviceMediaServer. Start (as root, for ports 80 and 21): mvn -q test-compile exec:java -Dexec.classpathScope=test
//   -Dexec.mainClass=com.lanvitor.stubs.DeviceServer -Dexec.args="stubs/device/artosyn.properties"
package com.lanvitor.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceServer {
    static final int ARTOSYN_PORT = 8500, ARTOSYN_UPGRADE_PORT = 8501, LINK_PORT = 2001;
    // command ids the device knows by name (LINK id, ARTOSYN id)
    static final int[] DEVICE_CODE = {0xA8, 0x0A}, SLUG_CODE = {0xA9, 0x0B}, HARD_CODE = {0xAA, 0x0C},
            SOFT_CODE = {0xAB, 0x0D}, RES_CODE = {0xAC, 0x0E}, PRODUCT_CODE = {0x10, 0x2D};
    static final int[][] SERIAL_CHUNKS = {{0x87, 0x88, 0x89}, {0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F}};
    /** ARTOSYN reports its colour modes packed: [31-24 count][23-8 enabled mask][7-0 selected]. */
    static final int ARTOSYN_COLOR_MODE = 0x01, COLOR_MODES = (4 << 24) | (0x0F << 8);
    static final int ARTOSYN_TIME_SET = 0x82, ARTOSYN_TIME_SYNC = 0x13, ARTOSYN_FLASH = 0x15, ARTOSYN_STATUS = 20;
    static final int LINK_SIZE_HIGH = 38, LINK_SIZE_LOW = 39, LINK_PART = 40, LINK_FLASH = 0xFE;

    final boolean link;
    final String serial;
    final boolean acceptUpgrade;
    /** Every value a query can read, by command id: the codes, then whatever controls set. */
    public final Map<Integer, Integer> values = new ConcurrentHashMap<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Socket> clients = new ArrayList<>();
    /** An upload that passed its checks and waits to be flashed. */
    public volatile boolean firmwareReceived;
    public volatile int flashCount;

    public DeviceServer(Properties config) {
        link = "LINK".equals(config.getProperty("type"));
        serial = config.getProperty("serial", "");
        acceptUpgrade = Boolean.parseBoolean(config.getProperty("acceptUpgrade", "true"));
        int i = link ? 0 : 1;
        values.put(DEVICE_CODE[i], Integer.parseInt(config.getProperty("deviceCode")));
        values.put(SLUG_CODE[i], Integer.parseInt(config.getProperty("slugCode")));
        values.put(PRODUCT_CODE[i], Integer.parseInt(config.getProperty("productCode", "0")));
        values.put(RES_CODE[i], Integer.parseInt(config.getProperty("resCode", "0")));
        values.put(SOFT_CODE[i], Integer.parseInt(config.getProperty("softCode")));
        values.put(HARD_CODE[i], Integer.parseInt(config.getProperty("hardCode")));
        if (!link) {
            values.put(ARTOSYN_COLOR_MODE, COLOR_MODES);
        }
        int[] chunks = SERIAL_CHUNKS[i];
        int width = link ? 2 : 4;
        for (int c = 0; c < chunks.length; c++) {
            int v = 0;
            for (int k = 0; k < width; k++) {
                int at = c * width + k;
                v = (v << 8) | (at < serial.length() ? serial.charAt(at) : 0);
            }
            values.put(chunks[c], v);
        }
    }

    public static DeviceServer load(String path) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            config.load(in);
        }
        return new DeviceServer(config);
    }

    public DeviceServer start() throws IOException {
        if (link) {
            listen(LINK_PORT, this::serveLink);
        } else {
            listen(ARTOSYN_PORT, this::serveArtosyn);
            listen(ARTOSYN_UPGRADE_PORT, this::serveArtosynUpgrade);
        }
        return this;
    }

    public synchronized void stop() {
        for (ServerSocket s : servers) close(s);
        for (Socket s : clients) close(s);
        servers.clear();
        clients.clear();
    }

    interface Session {
        void serve(DataInputStream in, OutputStream out) throws IOException;
    }

    private void listen(int port, Session session) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        synchronized (this) {
            servers.add(server);
        }
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    synchronized (this) {
                        clients.add(socket);
                    }
                    Thread t = new Thread(() -> {
                        try (Socket s = socket) {
                            session.serve(new DataInputStream(s.getInputStream()), s.getOutputStream());
                        } catch (IOException ignored) {
                            // the app closed the connection
                        }
                    }, "device-session-" + port);
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "device-accept-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    // ------------------------------------------------------------------ ARTOSYN
    // [0-1 AA 55][2 receiver][3 sender][4-5 type][6-9 command][10-13 data][14 crc][15 F0]
    static final int TYPE_CONTROL = 1, TYPE_QUERY = 2, TYPE_FILE_SIZE = 5, TYPE_FILE_PART = 6, TYPE_FILE_VERIFY = 7, TYPE_UPGRADE = 8;

    static byte[] artosyn(int type, int cmd, int data) {
        byte[] b = new byte[16];
        b[0] = (byte) 0xAA;
        b[1] = 0x55;
        b[2] = 0x03; // to the app
        b[3] = 0x01; // from the main board
        b[5] = (byte) type;
        putInt(b, 6, cmd);
        putInt(b, 10, data);
        b[14] = (byte) checksum(b, 14);
        b[15] = (byte) 0xF0;
        return b;
    }

    private static byte[] readArtosyn(DataInputStream in) throws IOException {
        byte[] head = new byte[6];
        in.readFully(head);
        byte[] packet = new byte[(head[5] & 0xFF) == TYPE_FILE_SIZE ? 46 : 16];
        System.arraycopy(head, 0, packet, 0, 6);
        in.readFully(packet, 6, packet.length - 6);
        return packet;
    }

    private void serveArtosyn(DataInputStream in, OutputStream out) throws IOException {
        while (true) {
            byte[] p = readArtosyn(in);
            int type = p[5] & 0xFF, cmd = getShort(p, 8), data = getInt(p, 10);
            if (type == TYPE_CONTROL) {
                if (cmd == ARTOSYN_COLOR_MODE) {
                    values.put(cmd, COLOR_MODES | (data & 0xFF));
                } else if (cmd != ARTOSYN_TIME_SET) {
                    values.put(cmd, data);
                }
                send(out, artosyn(TYPE_CONTROL, cmd, data));
                if (cmd == ARTOSYN_TIME_SYNC && firmwareReceived) {
                    // back from the upload: the device prepares the new firmware and reports its progress
                    for (int percent = 0; percent <= 100; percent += 25) {
                        pause(100);
                        send(out, artosyn(TYPE_UPGRADE, ARTOSYN_STATUS, percent));
                    }
                }
            } else if (type == TYPE_QUERY) {
                send(out, artosyn(TYPE_QUERY, cmd, values.getOrDefault(cmd, 0)));
            } else if (type == TYPE_UPGRADE && cmd == ARTOSYN_FLASH) {
                pause(300);
                send(out, artosyn(TYPE_UPGRADE, ARTOSYN_FLASH, flash() ? 1 : 0));
            }
        }
    }

    private void serveArtosynUpgrade(DataInputStream in, OutputStream out) throws IOException {
        byte[] file = null;
        String md5 = null;
        int received = 0;
        while (true) {
            byte[] p = readArtosyn(in);
            int type = p[5] & 0xFF;
            if (type == TYPE_FILE_SIZE) {
                file = new byte[getInt(p, 8)];
                md5 = new String(p, 12, 32, StandardCharsets.US_ASCII);
                received = 0;
                send(out, artosyn(TYPE_FILE_SIZE, getShort(p, 6), file.length));
            } else if (type == TYPE_FILE_PART && file != null) {
                int offset = getInt(p, 6), length = getInt(p, 10);
                send(out, artosyn(TYPE_FILE_PART, 0, length));
                in.readFully(file, offset, length);
                received += length;
                send(out, artosyn(TYPE_FILE_PART, 0, received));
            } else if (type == TYPE_FILE_VERIFY) {
                boolean ok = acceptUpgrade && file != null && received == file.length && md5(file).equals(md5);
                firmwareReceived = ok;
                send(out, artosyn(TYPE_FILE_VERIFY, ok ? 0 : 1, ok ? 1 : 0));
            }
        }
    }

    // ------------------------------------------------------------------ LINK
    // [0-1 AA 55][2 type][3 sender][4-5 command][6-7 data][8 crc][9 F0]; a firmware part is
    // [40][index high][index low][64 bytes][crc]
    static final int LINK_QUERY = 0, LINK_CONTROL = 1, LINK_TYPE_PART = 5, LINK_TYPE_UPGRADE = 6;

    static byte[] link(int type, int b4, int b5, int b6, int b7) {
        byte[] b = {(byte) 0xAA, 0x55, (byte) type, 0x00, (byte) b4, (byte) b5, (byte) b6, (byte) b7, 0, (byte) 0xF0};
        b[8] = (byte) checksum(b, 8);
        return b;
    }

    private void serveLink(DataInputStream in, OutputStream out) throws IOException {
        int version = 0, sizeHigh = 0, partCount = 0, nextPart = 0;
        ByteArrayOutputStream firmware = null;
        while (true) {
            int first = in.readUnsignedByte();
            if (first == LINK_PART && firmware != null) {
                byte[] part = new byte[68];
                part[0] = (byte) first;
                in.readFully(part, 1, 67);
                int index = ((part[1] & 0xFF) << 8) | (part[2] & 0xFF);
                if (index == nextPart && (byte) checksum(part, 67) == part[67]) {
                    firmware.write(part, 3, 64);
                    nextPart++;
                }
                // asks for the next part (again, when this one was wrong); index partCount ends the upload
                send(out, link(LINK_TYPE_PART, 0, nextPart >> 8, nextPart, 0));
                if (nextPart == partCount) {
                    firmwareReceived = acceptUpgrade;
                    firmware = null;
                }
                continue;
            }
            byte[] p = new byte[10];
            p[0] = (byte) first;
            in.readFully(p, 1, 9);
            int type = p[2] & 0xFF, cmd = getShort(p, 4), data = getShort(p, 6);
            if (type == LINK_QUERY) {
                int value = values.getOrDefault(cmd, 0);
                send(out, link(LINK_QUERY, cmd >> 8, cmd, value >> 8, value));
            } else if (type == LINK_CONTROL) {
                values.put(cmd, data);
                send(out, link(LINK_CONTROL, cmd >> 8, cmd, data >> 8, data));
            } else if (type == LINK_TYPE_UPGRADE && cmd == LINK_SIZE_HIGH) {
                sizeHigh = data;
            } else if (type == LINK_TYPE_UPGRADE && cmd == LINK_SIZE_LOW) {
                int size = (sizeHigh << 16) | data;
                send(out, link(LINK_TYPE_UPGRADE, size >> 24, size >> 16, size >> 8, size));
                partCount = (size / 256 + 1) * 256 / 64;
                nextPart = 0;
                firmware = new ByteArrayOutputStream();
                firmwareReceived = false;
                pause(200);
                send(out, link(LINK_TYPE_PART, 0, 0, 0, 0));
            } else if (type == LINK_TYPE_UPGRADE && cmd == LINK_FLASH) {
                pause(300);
                boolean flashed = flash();
                send(out, link(LINK_TYPE_UPGRADE, cmd >> 8, cmd, flashed ? data >> 8 : 0, flashed ? data : 0));
            } else if (type == LINK_TYPE_UPGRADE) {
                // the version of the file that follows: echoed back
                version = data;
                send(out, link(LINK_TYPE_UPGRADE, cmd >> 8, cmd, version >> 8, version));
            }
        }
    }

    /** Writes the received firmware, once. */
    private synchronized boolean flash() {
        // Nothing is written here: a flash only clears firmwareReceived and adds one to
        // flashCount, and the received bytes are not kept, where a real device installs the
        // uploaded firmware.
        if (!firmwareReceived) {
            return false;
        }
        firmwareReceived = false;
        flashCount++;
        return true;
    }

    // ------------------------------------------------------------------ bytes
    static int checksum(byte[] b, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) sum = (sum + b[i]) & 0xFF;
        return sum;
    }

    static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    static int getInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    static int getShort(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void send(OutputStream out, byte[] packet) throws IOException {
        out.write(packet);
        out.flush();
        pause(20); // the app reads one buffer at a time
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Args: the configuration file, then optionally the media folder (a new one with sample media if none). */
    public static void main(String[] args) throws Exception {
        DeviceServer device = load(args.length > 0 ? args[0] : "stubs/device/artosyn.properties").start();
        DeviceMediaServer media = args.length > 1 ? new DeviceMediaServer(java.nio.file.Paths.get(args[1]))
                : new DeviceMediaServer(java.nio.file.Files.createTempDirectory("device-media")).withSampleMedia();
        media.start();
        System.out.println("device stand-in (" + (device.link ? "LINK" : "ARTOSYN") + ") on 127.0.0.1, media in " + media.folder);
    }
}
