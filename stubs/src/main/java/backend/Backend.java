package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend: a small HTTP server that the app reaches as its HTTP proxy, so
 * every request line carries an absolute URI (any host). {@code /wiki/main.php?m=..&a=..} goes to
 * the action registered for m/a, which computes its answer from the {@link Store}; any other path
 * answers a placeholder image or media body.
 */
public class Backend {

    /** One backend action: reads the request, answers the whole JSON envelope. */
    public interface Action {
        JsonElement run(Req r);
    }

    /** A request's parameters: query string and form/multipart body, URL-decoded as UTF-8. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        /** multipart file parts by field name */
        public final Map<String, byte[]> files = new HashMap<>();
        /** the HTTP method (GET, POST, PUT) */
        public String method = "GET";

        public String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The page the caller asks for: start or sp (offset) or page (1-based), with size/num/limit. */
        public <T> List<T> page(List<T> rows) {
            int size = i("size", i("num", i("limit", 10)));
            int start = params.containsKey("start") ? i("start", 0) : params.containsKey("sp") ? i("sp", 0) : (i("page", 1) - 1) * size;
            start = Math.max(0, start);
            return new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(start + Math.max(size, 0), rows.size())));
        }
    }

    static final Gson GSON = new Gson();
    private static byte[] png;

    public final Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer server;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private Backend(int port) throws IOException {
        store = Store.fromSeed();
        UserApi.register(this);
        DialogApi.register(this);
        FindApi.register(this);
        UpdatelogApi.register(this);
        VisionApi.register(this);
        XingeApi.register(this);
        RecordApi.register(this);
        HomeApi.register(this);
        ImgtextApi.register(this);
        SvideoApi.register(this);
        AdvertisementApi.register(this);
        SquareApiTopic.register(this);
        SquareApi.register(this);
        HospitalApi.register(this);
        ArticleApi.register(this);
        InterrogationApi.register(this);
        CurriculumApi.register(this);
        TopicApi.register(this);
        AudioApi.register(this);
        CommentApi.register(this);
        PayContentApi.register(this);
        IntegralApi.register(this);
        WeipayApi.register(this);
        WithdrawApi.register(this);
        BankApi.register(this);
        TencentApi.register(this);
        AggApi.register(this);
        HealthApi.register(this);
        HealthProblemApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::accept);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend listening on 127.0.0.1:" + b.port());
    }

    /** Registers the handler of m=module&a=action. */
    public void on(String module, String action, Action handler) {
        actions.put(module + "/" + action, handler);
    }

    // ---- answers ----

    public static JsonObject ok(Object content) {
        return envelope("200", "success", content);
    }

    public static JsonObject fail(String code, String message) {
        return envelope(code, message, "");
    }

    public static JsonObject envelope(String code, String message, Object content) {
        return obj("code", code, "message", message, "content", content);
    }

    /** A JSON object from key/value pairs; values are converted by {@link #json(Object)}. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    public static JsonElement json(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    /** The first n rows. */
    public static <T> List<T> take(List<T> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }

    // ---- front door ----
    // The JDK's HttpURLConnection (Volley under Robolectric) sends a URL's Chinese as raw UTF-8,
    // which the HttpServer refuses (400); the front port percent-encodes the request lines and
    // passes everything else through unchanged.

    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^content-length:\\s*(\\d+)");

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void relay(Socket client) {
        try (Socket s = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String head = readHead(in);
            Socket c = client;
            if (head != null && head.startsWith("CONNECT ")) {
                // https://host: answer the tunnel, then speak TLS with this stand-in's own certificate (tls.p12)
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket tls = (SSLSocket) tls().getSocketFactory().createSocket(client, "127.0.0.1", client.getPort(), true);
                tls.setUseClientMode(false);
                c = tls;
                in = new BufferedInputStream(tls.getInputStream());
                head = readHead(in);
            }
            final Socket cs = c;
            pool.execute(() -> {
                try {
                    copy(s.getInputStream(), cs.getOutputStream(), Long.MAX_VALUE);
                    cs.close(); // the server closed: so does the client's connection
                } catch (IOException ignored) {
                }
            });
            OutputStream out = s.getOutputStream();
            for (; head != null; head = readHead(in)) {
                int a = head.indexOf(' '), b = head.lastIndexOf(' ', head.indexOf("\r\n"));
                StringBuilder line = new StringBuilder(head.substring(0, a + 1));
                for (char ch : head.substring(a + 1, Math.max(a + 1, b)).toCharArray()) {
                    line.append(ch > 0x7e || " \"<>\\^`{|}".indexOf(ch) >= 0 ? String.format("%%%02X", (int) ch) : String.valueOf(ch));
                }
                out.write((line + head.substring(Math.max(a + 1, b))).getBytes(StandardCharsets.ISO_8859_1));
                Matcher m = CONTENT_LENGTH.matcher(head);
                copy(in, out, m.find() ? Long.parseLong(m.group(1)) : 0);
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
            // the client or the server went away
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static final String TLS_PASSWORD = "backend";
    private static SSLContext tls;

    /**
     * The TLS context of https tunnels: the self-signed certificate in tls.p12, for *.example,
     * *.health.example, *.clinic.example, *.clinic-service.example and *.app-backend.example.
     */
    private static synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/tls.p12")) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, TLS_PASSWORD.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, TLS_PASSWORD.toCharArray());
                tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /**
     * Points this JVM's https proxy at the stand-in and makes its certificate the default trust store
     * (javax.net.ssl.trustStore), so the app's https calls reach it; call before the app's HTTP clients exist.
     */
    public void reachHttps() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        try (InputStream in = Backend.class.getResourceAsStream("/backend/tls.p12")) {
            java.nio.file.Path f = java.nio.file.Files.createTempFile("backend-tls", ".p12");
            java.nio.file.Files.copy(in, f, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            f.toFile().deleteOnExit();
            System.setProperty("javax.net.ssl.trustStore", f.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the backend's certificate", e);
        }
    }

    /** The request head up to the blank line, one char per byte; null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int ch; (ch = in.read()) >= 0; ) {
            sb.append((char) ch);
            if (ch == '\n' && sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n")) return sb.toString();
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        for (int r; n > 0 && (r = in.read(buf, 0, (int) Math.min(buf.length, n))) > 0; n -= r) {
            out.write(buf, 0, r);
            if (in.available() == 0) out.flush();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path != null && path.endsWith("/wiki/main.php")) {
                Req r = new Req();
                r.method = ex.getRequestMethod();
                parse(ex.getRequestURI().getRawQuery(), r.params);
                readBody(ex, r);
                Action a = actions.get(r.s("m") + "/" + r.s("a"));
                JsonElement answer;
                if (a == null) {
                    System.err.println("backend: unknown action m=" + r.s("m") + " a=" + r.s("a") + " " + r.params);
                    answer = fail("404", "unknown action");
                } else {
                    answer = a.run(r);
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                placeholder(ex, path == null ? "" : path.toLowerCase());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", fail("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static final Pattern UPLOAD = Pattern.compile("/(?:uploads|vod)/(\\d+)\\..*");

    /**
     * An upload's bytes at the URL its upload answered (/uploads/id.ext, /vod/id.ext); else a PNG for
     * any path, or a short body of the right type for audio/video/other media.
     */
    private void placeholder(HttpExchange ex, String path) throws IOException {
        Matcher up = UPLOAD.matcher(path);
        JsonObject row = up.matches() ? store.get("uploads", up.group(1)) : null;
        byte[] data = row == null ? null : Base64.getDecoder().decode(Store.s(row, "data"));
        String ext = path.substring(path.lastIndexOf('.') + 1);
        String[][] media = {{"mp4", "video/mp4"}, {"m3u8", "application/vnd.apple.mpegurl"}, {"flv", "video/x-flv"},
                {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"wav", "audio/wav"},
                {"apk", "application/vnd.android.package-archive"}, {"html", "text/html; charset=utf-8"}};
        for (String[] m : media) {
            if (m[0].equals(ext)) {
                send(ex, 200, m[1], data != null ? data : ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 200, data != null ? imageType(data) : "image/png", data != null ? data : png());
    }

    /** The picture's type from its first bytes (image/png when they name none). */
    static String imageType(byte[] data) {
        try {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
            return type != null && type.startsWith("image/") ? type : "image/png";
        } catch (IOException e) {
            return "image/png";
        }
    }

    private static synchronized byte[] png() throws IOException {
        if (png == null) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x31, 0x88, 0xe9));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        copy(ex.getRequestBody(), buf, Long.MAX_VALUE);
        byte[] body = buf.toByteArray();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.ISO_8859_1), r.params);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            // ISO-8859-1 keeps one char per byte, so parts can be cut as strings and turned back into bytes
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                String name = attr(head, "name");
                if (name == null) continue;
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (attr(head, "filename") != null) r.files.put(name, bytes);
                else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /** Parses a=b&c=d (raw, percent-encoded) into the map; later values win. */
    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) into.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }
}
