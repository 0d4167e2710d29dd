package com.melnono.health.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's backend: an in-memory server for every endpoint of http/service, seeded
 * from stubs/server/seed.json (or -Dserver.seed). Also serves the files the data names under /files/.
 */
public class MockServer {
    private final HttpServer server;
    private final Store store;

    private MockServer(int port) throws Exception {
        store = new Store(new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        Router router = new Router(store);
        UserRoutes.register(router, store);
        BaseRoutes.register(router, store);
        LessonRoutes.register(router, store);
        LiveRoutes.register(router, store);
        MeetingRoutes.register(router, store);
        NewsRoutes.register(router, store);
        OrderRoutes.register(router, store);
        SearchRoutes.register(router, store);
        ShareHealthRoutes.register(router, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", router);
        server.createContext("/files/", this::file);
        server.start();
    }

    public static MockServer start(int port) {
        try { return new MockServer(port); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public Store store() { return store; }

    public static void main(String[] args) {
        MockServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] listening on " + s.baseUrl());
    }

    /** An uploaded file, else one made from the name: .pdf a one-page PDF, .m3u8 a playlist, anything else a PNG. */
    private void file(HttpExchange ex) throws java.io.IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (store) { bytes = store.uploads.get(name); }
        String type = "image/png";
        if (bytes == null && name.endsWith(".pdf")) {
            bytes = pdf(name);
            type = "application/pdf";
        } else if (bytes == null && name.endsWith(".m3u8")) {
            bytes = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.apple.mpegurl";
        } else if (bytes == null) {
            bytes = png(name.hashCode() & 0xffffff);
        }
        Router.readAll(ex.getRequestBody());
        Router.send(ex, 200, type, bytes);
    }

    /** A 16x16 PNG of one colour. */
    static byte[] png(int rgb) throws java.io.IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A one-page PDF whose text is the file's name. */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 780 Td (" + title.replaceAll("[^A-Za-z0-9._ -]", "_") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
