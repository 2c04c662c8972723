/*
 * Stand-in replacement for the app's API server; it is not part of the app. It answers the app's
 * POST <base>/api.php/Home/<Controller>/<action> (form field "data" = JSON; urlencoded, or multipart
 * with file parts), serves uploads at <base>/Uploads/<path> (a generated PNG for the seed's /seed/...
 * pictures), the page <base>/api.php/Home/Set/about and the item pages <base>/Html/<kind>/<id>.html.
 * The state is in Store. JDK HttpServer + Gson only.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class ApiServer {

    /** One uploaded file part. */
    static class Part {
        String name, filename;
        byte[] body;
    }

    private final HttpServer http;
    private final Store store;
    private final File uploadDir;

    private ApiServer(HttpServer http, Store store, File uploadDir) {
        this.http = http;
        this.store = store;
        this.uploadDir = uploadDir;
    }

    /** Binds a free port on 127.0.0.1 and loads the seed (system property server.seed, else stubs/server/seed.json). */
    public static ApiServer start() throws IOException {
        String seedPath = System.getProperty("server.seed", "stubs/server/seed.json");
        String seed = new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8);
        File uploads = Files.createTempDirectory("api-uploads").toFile();
        Store store = new Store(JsonParser.parseString(seed).getAsJsonObject(), uploads);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final ApiServer server = new ApiServer(http, store, uploads);
        http.createContext("/", ex -> {
            try {
                server.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                server.send(ex, 500, "application/json; charset=utf-8",
                        ("{\"code\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        return server;
    }

    private String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app";
    }

    public String apiUrl() {
        return root() + "/api.php";
    }

    public String uploadUrl() {
        return root() + "/Uploads";
    }

    public void stop() {
        http.stop(0);
        deleteTree(uploadDir);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start();
        System.out.println("API:     " + server.apiUrl());
        System.out.println("Uploads: " + server.uploadUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        String host = ex.getRequestHeaders().getFirst("Host");
        String root = host == null ? root() : "http://" + host + "/app";
        int at;
        if ((at = path.indexOf("/Uploads/")) >= 0) {
            serveUpload(ex, path.substring(at + 8));
        } else if ((at = path.indexOf("/Html/")) >= 0) {
            html(ex, store.page(path.substring(at + 6), root));
        } else {
            at = path.indexOf("/api.php");
            String route = at >= 0 ? path.substring(at + 8) : path;
            if (!route.startsWith("/Home/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (route.equals("/Home/Set/about")) {
                html(ex, store.about());
            } else {
                Map<String, List<Part>> files = new HashMap<>();
                JsonObject data = readData(ex, files);
                String reply;
                synchronized (store) {
                    reply = store.call(route.substring(6), data, files, root);
                }
                send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The JSON of form field "data" (urlencoded or multipart); file parts go into files by part name. */
    private JsonObject readData(HttpExchange ex, Map<String, List<Part>> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String data = null;
        if (type.toLowerCase().startsWith("multipart/")) {
            for (Part p : multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim())) {
                if (p.filename != null) {
                    if (!files.containsKey(p.name)) files.put(p.name, new ArrayList<Part>());
                    files.get(p.name).add(p);
                } else if ("data".equals(p.name)) {
                    data = new String(p.body, StandardCharsets.UTF_8);
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("data")) {
                    data = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        if (data == null || data.trim().isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;   // drop the CRLF before the delimiter
            p.body = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void serveUpload(HttpExchange ex, String rel) throws IOException {
        File f = new File(uploadDir, rel);
        if (!rel.contains("..") && f.isFile()) {
            String n = rel.toLowerCase();
            send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg",
                    Files.readAllBytes(f.toPath()));
        } else if (rel.startsWith("/seed/")) {
            send(ex, 200, "image/png", placeholder(rel));
        } else {
            send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A solid 320x240 picture whose colour follows the path. */
    private static byte[] placeholder(String rel) throws IOException {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((rel.hashCode() & 0xffff) / 65535f, 0.45f, 0.8f));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void html(HttpExchange ex, String page) throws IOException {
        send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }
}
