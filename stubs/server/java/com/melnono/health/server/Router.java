package com.melnono.health.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Matches verb + path pattern ("{name}" segments), checks the token on /p/ paths, wraps answers in {code,msg,result}. */
class Router implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler { Object handle(Req r) throws Exception; }

    /** A refusal: answered as {code,msg} with HTTP 200. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(1, msg); }
    }

    static class Req {
        String method, path, token, base, contentType, remote;
        Map<String, String> query = new HashMap<>(), params = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        JsonObject user;

        /** A value from the body, else the query, else the path; null when absent. */
        String str(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (query.containsKey(k)) return query.get(k);
            return params.get(k);
        }
        int num(String k, int def) {
            String s = str(k);
            if (s == null || s.trim().isEmpty()) return def;
            try { return (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { throw new Fail(k + " 格式错误"); }
        }
        boolean bool(String k) { String s = str(k); return "true".equals(s) || "1".equals(s); }
        JsonObject obj(String k) { JsonElement e = body.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
        JsonArray arr(String k) { JsonElement e = body.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : null; }
        String uid() { return user == null ? "" : user.get("id").getAsString(); }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) { this.store = store; }

    void get(String path, Handler h) { add("GET", path, h); }
    void post(String path, Handler h) { add("POST", path, h); }

    private void add(String verb, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer re = new StringBuffer();
        while (m.find()) { names.add(m.group(1)); m.appendReplacement(re, "([^/]+)"); }
        m.appendTail(re);
        routes.add(new Object[]{verb, Pattern.compile(re.toString()), names, h});
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                r.query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            r.raw = readAll(ex.getRequestBody());
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = new JsonParser().parse(text).getAsJsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) r.token = auth.replaceFirst("(?i)^bearer\\s*", "").trim();
            Object[] hit = null;
            for (Object[] rt : routes) {
                Matcher m = ((Pattern) rt[1]).matcher(r.path);
                if (rt[0].equals(r.method) && m.matches()) {
                    @SuppressWarnings("unchecked") List<String> names = (List<String>) rt[2];
                    for (int i = 0; i < names.size(); i++) r.params.put(names.get(i), dec(m.group(i + 1)));
                    hit = rt;
                    break;
                }
            }
            if (hit == null) { send(ex, 404, "text/plain", ("no route " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8)); return; }
            JsonObject out = new JsonObject();
            synchronized (store) {
                try {
                    r.user = r.token == null ? null : store.tokens.get(r.token);
                    if (r.path.startsWith("/p/") && r.user == null) throw new Fail(401, "登录已失效，请重新登录");
                    Object result = ((Handler) hit[3]).handle(r);
                    out.addProperty("code", 0);
                    out.addProperty("msg", "success");
                    out.add("result", GSON.toJsonTree(result));
                } catch (Fail f) {
                    out.addProperty("code", f.code);
                    out.addProperty("msg", f.getMessage());
                }
            }
            System.out.println("[server] " + r.method + " " + ex.getRequestURI() + " -> " + out.get("code"));
            send(ex, 200, "application/json;charset=UTF-8", Store.urls(GSON.toJson(out), r.base).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }
}
