// Stands for the app's backend "PostMe" (and the Instagram feed service), which can't be had here:
// a small plain-JDK HTTP server doing the real work on the endpoints the app's Retrofit interfaces
// declare (network/auth, network/user, network/posts, network/subscription, network/InstagramApi),
// in the {"status":"success"|"fail","data":...} envelope, with an express-style "connect.sid" session
// cookie. Accounts, sessions, posts and subscriptions are kept in memory; uploaded media and
// Instagram photos are files under the folder it is given (static/ and instagram/<user>/).
// It holds no subscription unless a test puts one in (putThirdPartySubscription); no purchase token
// is valid.
package symerio.instaspacer.postme;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Every request is handled under one lock on the server and passed to route. Static files, the
 * Instagram feed and photos, and Google and Apple sign-in are answered without a session. Any
 * other path needs a connect.sid cookie that names a session, and account then serves the user,
 * item and subscription endpoints for that account's email. Sign-in, startSession and the test
 * helpers all share the same maps, so a cookie from startSession works on the next request, and an
 * account is made the first time its email is seen. Post ids and stamp times only grow while one
 * instance runs.
 */
public class PostMeServer {

    public static class Post {
        public int id;
        public long userId;
        public String text;
        public List<String> media = new ArrayList<>();
        public String status = "active";
        public Instant createdAt;
        public Instant updatedAt;
    }

    private static class Part {
        String name, fileName;
        byte[] data;
    }

    private final Gson gson = new Gson();
    private final Map<String, Long> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<String, List<Instant>> thirdParty = new LinkedHashMap<>();
    private final File folder;
    private final HttpServer server;
    private int nextPostId = 1;
    private Instant lastStamp = Instant.EPOCH;

    /** Port 0 takes a free port. */
    public PostMeServer(int port, File folder) throws IOException {
        this.folder = folder;
        new File(folder, "static").mkdirs();
        new File(folder, "instagram").mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public PostMeServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL as the app's postme_url setting takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String instagramUrl() {
        return url() + "instagram/";
    }

    // What a test or the README's start puts in, or reads from, the store.

    /** The account's third-party subscription from now on ends at expiry (replacing any it had). */
    public synchronized void putThirdPartySubscription(String email, Instant expiry) {
        thirdParty.put(email, new ArrayList<>(List.of(expiry)));
    }

    public synchronized Post addPost(String email, String text, String fileName, byte[] data) throws IOException {
        Post post = newPost(userId(email), text);
        if (fileName != null) post.media.add(saveFile(post.id, fileName, data));
        return post;
    }

    public synchronized List<Post> posts(String email) {
        List<Post> list = new ArrayList<>();
        Long id = users.get(email);
        for (Post p : posts.values()) if (id != null && p.userId == id) list.add(p);
        return list;
    }

    public File file(String fileName) {
        return new File(new File(folder, "static"), fileName);
    }

    public void addInstagramPhoto(String userName, String fileName, byte[] data) throws IOException {
        File dir = new File(new File(folder, "instagram"), userName);
        dir.mkdirs();
        Files.write(new File(dir, fileName).toPath(), data);
    }

    /** Starts a session for the account, as a sign-in would; returns the cookie value "connect.sid=...". */
    public synchronized String startSession(String email) {
        userId(email);
        String sid = "s%3A" + UUID.randomUUID();
        sessions.put(sid, email);
        return "connect.sid=" + sid;
    }

    // Requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/");
            for (int i = 0; i < p.length; i++) p[i] = URLDecoder.decode(p[i], "UTF-8");
            String m = ex.getRequestMethod();
            synchronized (this) {
                route(ex, m, p);
            }
        } catch (Exception e) {
            send(ex, 500, fail(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String m, String[] p) throws IOException {
        int n = p.length;
        if (p[0].equals("static") && n == 2 && m.equals("GET")) {
            sendFile(ex, file(p[1]));
        } else if (p[0].equals("instagram") && n == 2 && m.equals("GET")) {
            instagramFeed(ex, p[1]);
        } else if (p[0].equals("instagram") && n == 3 && m.equals("GET")) {
            sendFile(ex, new File(new File(new File(folder, "instagram"), p[1]), p[2]));
        } else if (path(p, "auth", "google", "token") && m.equals("POST")) {
            JsonObject body = gson.fromJson(new String(read(ex), StandardCharsets.UTF_8), JsonObject.class);
            String token = body != null && body.has("id_token") ? body.get("id_token").getAsString() : "";
            // A real Google ID token is a signed JWT that a backend has to verify. Here the token
            // is read only as "google:" followed by the email, with no signature or expiry check.
            // Any other form of token, or an empty email, gets a 401 from signIn.
            signIn(ex, token.startsWith("google:") ? token.substring(7) : null, false);
        } else if (path(p, "services", "auth", "apple", "callback") && m.equals("POST")) {
            Map<String, String> form = form(new String(read(ex), StandardCharsets.UTF_8));
            String token = form.getOrDefault("id_token", "");
            // Apple posts its id_token to this callback as a signed JWT in the form body. Here it
            // is read only as "apple:" followed by the email, with nothing verified. On success
            // the reply is a 302 to the done page instead of a JSON body, and the session cookie
            // is set along with it.
            signIn(ex, token.startsWith("apple:") ? token.substring(6) : null, true);
        } else if (path(p, "services", "auth", "apple", "done")) {
            byte[] page = "<html><body>Signed in</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
        } else {
            String email = sessions.get(cookieSid(ex));
            if (email == null) {
                send(ex, 401, fail("Not authenticated"));
                return;
            }
            account(ex, m, p, email);
        }
    }

    private void account(HttpExchange ex, String m, String[] p, String email) throws IOException {
        int n = p.length;
        long uid = userId(email);
        if (path(p, "user") && m.equals("GET")) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", uid);
            user.put("email", email);
            send(ex, 200, success(user));
        } else if (path(p, "items") && m.equals("GET")) {
            List<Object> list = new ArrayList<>();
            for (Post post : posts(email)) list.add(dto(post));
            send(ex, 200, success(list));
        } else if (path(p, "items") && m.equals("POST")) {
            List<Part> parts = multipart(ex);
            Post post = newPost(uid, textOf(parts));
            addFiles(post, parts);
            send(ex, 200, success(dto(post)));
        } else if (path(p, "subscriptions", "google", "token") && m.equals("POST")) {
            read(ex); // the purchase token: none is valid here
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("expiry_time_millis", "0");
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("is_successful", false);
            dto.put("payload", payload);
            send(ex, 200, success(dto));
        } else if (path(p, "subscriptions") && m.equals("GET")) {
            List<Object> tokens = new ArrayList<>();
            for (Instant expiry : thirdParty.getOrDefault(email, new ArrayList<>())) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("expiry_date", expiry.toString());
                tokens.add(t);
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("purchase_tokens", tokens);
            dto.put("receipts", new ArrayList<>());
            send(ex, 200, success(dto));
        } else if (n >= 2 && p[0].equals("items")) {
            Post post = posts.get(Integer.valueOf(p[1]));
            if (post == null || post.userId != uid) {
                send(ex, 404, fail("No such item"));
            } else if (n == 2 && m.equals("DELETE")) {
                posts.remove(post.id);
                for (String f : post.media) file(f).delete();
                send(ex, 200, success(null));
            } else if (n == 3 && p[2].equals("text") && m.equals("POST")) {
                post.text = textOf(multipart(ex));
                post.updatedAt = stamp();
                send(ex, 200, success(dto(post)));
            } else if (n == 3 && p[2].equals("media") && m.equals("POST")) {
                addFiles(post, multipart(ex));
                post.updatedAt = stamp();
                send(ex, 200, success(dto(post)));
            } else if (n == 4 && p[2].equals("media") && m.equals("DELETE")) {
                if (!post.media.remove(p[3])) {
                    send(ex, 404, fail("No such media"));
                    return;
                }
                file(p[3]).delete();
                post.updatedAt = stamp();
                send(ex, 200, success(dto(post)));
            } else {
                send(ex, 404, fail("Not found"));
            }
        } else {
            send(ex, 404, fail("Not found"));
        }
    }

    private void signIn(HttpExchange ex, String email, boolean apple) throws IOException {
        if (email == null || email.isEmpty()) {
            send(ex, 401, fail("Invalid token"));
            return;
        }
        ex.getResponseHeaders().add("Set-Cookie", startSession(email) + "; Path=/; HttpOnly");
        if (apple) {
            ex.getResponseHeaders().set("Location", "/services/auth/apple/done");
            ex.sendResponseHeaders(302, -1);
            return;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", userId(email));
        user.put("email", email);
        send(ex, 200, success(user));
    }

    private void instagramFeed(HttpExchange ex, String userName) throws IOException {
        File dir = new File(new File(folder, "instagram"), userName);
        String[] names = dir.isDirectory() ? dir.list() : null;
        if (names == null) {
            send(ex, 404, fail("Can't get feed. Maybe an account with this username doesn't exist."));
            return;
        }
        java.util.Arrays.sort(names);
        String host = ex.getRequestHeaders().getFirst("Host");
        List<String> feed = new ArrayList<>();
        for (String name : names) feed.add("http://" + host + "/instagram/" + userName + "/" + name);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("feed", feed);
        send(ex, 200, success(dto));
    }

    // Store

    private long userId(String email) {
        return users.computeIfAbsent(email, e -> (long) users.size() + 1);
    }

    private Post newPost(long uid, String text) {
        Post post = new Post();
        post.id = nextPostId++;
        post.userId = uid;
        post.text = text;
        post.createdAt = post.updatedAt = stamp();
        posts.put(post.id, post);
        return post;
    }

    /** Strictly increasing times, so each change is newer than the last. */
    private Instant stamp() {
        Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusMillis(1);
        return lastStamp;
    }

    private void addFiles(Post post, List<Part> parts) throws IOException {
        for (Part part : parts) {
            if (part.fileName != null) post.media.add(saveFile(post.id, part.fileName, part.data));
        }
    }

    private String saveFile(int postId, String fileName, byte[] data) throws IOException {
        String name = postId + "-" + UUID.randomUUID().toString().substring(0, 8) + "-"
                + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(file(name).toPath(), data);
        return name;
    }

    private Map<String, Object> dto(Post post) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", post.id);
        dto.put("user_id", post.userId);
        dto.put("text", post.text);
        List<Object> media = new ArrayList<>();
        for (String f : post.media) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fileName", f);
            media.add(item);
        }
        dto.put("media", media);
        dto.put("status", post.status);
        dto.put("created_at", post.createdAt.toString());
        dto.put("updated_at", post.updatedAt.toString());
        return dto;
    }

    // HTTP helpers

    private static boolean path(String[] p, String... want) {
        return java.util.Arrays.equals(p, want);
    }

    private static String cookieSid(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("connect.sid")) return kv[1];
            }
        }
        return null;
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static String textOf(List<Part> parts) {
        for (Part part : parts) {
            if ("text".equals(part.name) && part.fileName == null) return new String(part.data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /** multipart/form-data, parsed by hand: parts between "--boundary" lines, headers, blank line, data. */
    private static List<Part> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        List<Part> parts = new ArrayList<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = read(ex);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                part.name = param(line, "name");
                part.fileName = param(line, "filename");
            }
            part.data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String param(String line, String key) {
        for (String item : line.split(";")) {
            String[] kv = item.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(key)) return kv[1].replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Map<String, Object> success(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "success");
        body.put("data", data);
        return body;
    }

    private Map<String, Object> fail(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "fail");
        body.put("message", message);
        return body;
    }

    private void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void sendFile(HttpExchange ex, File file) throws IOException {
        if (!file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: [port, default 8765] [folder, default ./postme-data]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "postme-data");
        PostMeServer server = new PostMeServer(port, folder).start();
        System.out.println("PostMe replacement at " + server.url() + ", files under " + folder.getAbsolutePath());
    }
}
