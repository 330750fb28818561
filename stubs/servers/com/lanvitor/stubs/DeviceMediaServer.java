// Part of the device stand-in: the camera's media, a folder of real files (photos and a video it makes
// on start) served on 127.0.0.1 the two ways the app reads them: the HTTP file server's paths
// (/chfs/files?filepath=, /chfs/shared/, /chfs/rmfiles) on port 80, and FTP on port 21 (Apache FtpServer,
// anonymous login, or the LINK camera's empty user name taken as anonymous). Started with the device:
// DeviceServer.main, or new DeviceMediaServer(folder).start().
package com.lanvitor.stubs;

import com.google.gson.Gson;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.command.impl.USER;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.impl.DefaultFtpRequest;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class DeviceMediaServer {
    public final Path folder;
    private HttpServer http;
    private FtpServer ftp;

    public DeviceMediaServer(Path folder) {
        this.folder = folder;
    }

    /** Fills the folder as a camera would: two photos a day apart and a recording. */
    public DeviceMediaServer withSampleMedia() throws IOException {
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        photo("picture/IMG_0001.jpg", Color.ORANGE, now - day);
        photo("picture/IMG_0002.jpg", Color.CYAN, now);
        Path video = folder.resolve("video/VID_0001.mp4");
        Files.createDirectories(video.getParent());
        ByteArrayOutputStream aac = new ByteArrayOutputStream();
        byte[] frame = {(byte) 0xff, (byte) 0xf1, 0x50, 0x40, 0x01, (byte) 0xbf, (byte) 0xfc, 0x21, 0x10, 0x04, 0x60, (byte) 0x8c, 0x1c};
        for (int i = 0; i < 100; i++) aac.write(frame);
        Path raw = Files.createTempFile("audio", ".aac");
        Files.write(raw, aac.toByteArray());
        try (FileDataSourceImpl source = new FileDataSourceImpl(raw.toFile()); FileOutputStream out = new FileOutputStream(video.toFile())) {
            Movie movie = new Movie();
            movie.addTrack(new AACTrackImpl(source));
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        Files.delete(raw);
        video.toFile().setLastModified(now);
        return this;
    }

    private void photo(String name, Color color, long modified) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        File file = folder.resolve(name).toFile();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "jpg", file);
        file.setLastModified(modified);
    }

    public DeviceMediaServer start() throws IOException, FtpException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        http.createContext("/chfs/files", this::list);
        http.createContext("/chfs/shared/", this::download);
        http.createContext("/chfs/rmfiles", this::delete);
        http.start();

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        factory.addListener("default", listener.createListener());
        BaseUser anonymous = new BaseUser();
        anonymous.setName("anonymous");
        anonymous.setHomeDirectory(folder.toString());
        List<Authority> write = new ArrayList<>(Collections.singletonList(new WritePermission()));
        anonymous.setAuthorities(write);
        factory.getUserManager().save(anonymous);
        CommandFactoryFactory commands = new CommandFactoryFactory();
        commands.addCommand("USER", (session, context, request) -> new USER().execute(session, context,
                request.hasArgument() ? request : new DefaultFtpRequest("USER anonymous")));
        factory.setCommandFactory(commands.createCommandFactory());
        ftp = factory.createServer();
        ftp.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (ftp != null) ftp.stop();
    }

    /** A path the app names, inside the folder, or null. */
    private Path resolve(String path) {
        Path p = folder.resolve(path.replaceAll("^/+", "")).normalize();
        return p.startsWith(folder) ? p : null;
    }

    private void list(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String dir = query == null ? "" : URLDecoder.decode(query.replaceFirst("^filepath=", ""), "UTF-8");
        Path path = resolve(dir);
        if (path == null || !Files.isDirectory(path)) {
            CloudServer.send(exchange, 404, new byte[0]);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<Map<String, Object>> files = new ArrayList<>();
        File[] children = path.toFile().listFiles();
        for (File f : children == null ? new File[0] : children) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", f.getName());
            entry.put("dir", f.isDirectory());
            entry.put("size", f.isDirectory() ? 0 : f.length());
            entry.put("modified", format.format(new Date(f.lastModified())));
            files.add(entry);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        CloudServer.send(exchange, 200, new Gson().toJson(Collections.singletonMap("files", files)).getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        Path path = resolve(exchange.getRequestURI().getPath().substring("/chfs/shared/".length()));
        if (path == null || !Files.isRegularFile(path)) {
            CloudServer.send(exchange, 404, new byte[0]);
            return;
        }
        CloudServer.send(exchange, 200, Files.readAllBytes(path));
    }

    private static final Pattern FILEPATH = Pattern.compile("name=\"filepath\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)");

    private void delete(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = FILEPATH.matcher(body);
        Path path = m.find() ? resolve(m.group(1)) : null;
        if (!"DELETE".equals(exchange.getRequestMethod()) || path == null || !Files.isRegularFile(path)) {
            CloudServer.send(exchange, 404, new byte[0]);
            return;
        }
        Files.delete(path);
        CloudServer.send(exchange, 204, new byte[0]);
    }
}
