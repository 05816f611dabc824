/*
 * Stand-in for the app's chat server, which cannot be had here: a small in-memory backend on
 * 127.0.0.1 with the endpoints and fields the app calls, over HTTP and one WebSocket per signed-in
 * user. Start it with a port (0 picks a free one); it prints the address it listens on.
 */
package chatserver;

import fi.iki.elonen.NanoWSD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChatServer extends NanoWSD {
    static final class User {
        String id, name, username, email, password, bio = "";
        final List<JSONObject> notifications = new ArrayList<>();
        JSONArray contacts = new JSONArray();
    }

    static final class Login {
        String sessionId, deviceName, platform, lastActiveAt;
        User user;
    }

    static final class Conversation {
        String id, type, groupName, inviteCode;
        final List<User> members = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        final Map<User, Integer> unread = new HashMap<>();
    }

    static final class Media {
        String id, name, type, category;
        byte[] bytes;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Login> tokens = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<User, List<WebSocket>> sockets = new HashMap<>();
    private final String latestVersion;
    private final String changelog;

    public ChatServer(int port, String latestVersion, String changelog) {
        super("127.0.0.1", port);
        this.latestVersion = latestVersion;
        this.changelog = changelog;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ChatServer server = new ChatServer(port, System.getProperty("latestVersion", "1.0.0"), System.getProperty("changelogAr", ""));
        // No read timeout: an open chat socket may stay quiet for long.
        server.start(0, false);
        System.out.println("chat server on http://127.0.0.1:" + server.getListeningPort());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    // ─── WebSocket ───

    @Override
    public Response serve(IHTTPSession session) {
        try {
            if (isWebsocketRequested(session) && login(param(session, "token")) == null) {
                return error(Response.Status.UNAUTHORIZED, "غير مصرح");
            }
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
        return super.serve(session);
    }

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        User user = tokens.get(handshake.getParameters().get("token").get(0)).user;
        return new WebSocket(handshake) {
            @Override
            protected void onOpen() {
                synchronized (ChatServer.this) {
                    sockets.computeIfAbsent(user, u -> new CopyOnWriteArrayList<>()).add(this);
                }
            }

            @Override
            protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                synchronized (ChatServer.this) {
                    sockets.getOrDefault(user, new ArrayList<>()).remove(this);
                }
            }

            @Override
            protected void onMessage(WebSocketFrame frame) {
            }

            @Override
            protected void onPong(WebSocketFrame pong) {
            }

            @Override
            protected void onException(IOException exception) {
            }
        };
    }

    // ─── HTTP ───

    @Override
    protected synchronized Response serveHttp(IHTTPSession session) {
        try {
            return route(session.getMethod().name(), session.getUri(), session);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "application/json; charset=utf-8", JSONObject.quote(String.valueOf(e.getMessage())).replaceFirst("^", "{\"error\":") + "}");
        }
    }

    private Response route(String method, String path, IHTTPSession session) throws Exception {
        // Every JSON body is read up front, so that none is left on a kept-alive connection.
        JSONObject body = path.equals("/api/media/upload") ? null : body(session);
        if (method.equals("POST") && path.equals("/api/auth/register")) {
            return register(body);
        }
        if (method.equals("POST") && path.equals("/api/auth/login")) {
            return signIn(body);
        }
        String header = session.getHeaders().get("authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        Login login = login(token);
        if (login == null) {
            return error(Response.Status.UNAUTHORIZED, "غير مصرح");
        }
        login.lastActiveAt = Instant.now().toString();
        User me = login.user;
        String[] parts = path.split("/");
        switch (method + " " + path) {
            case "GET /api/auth/me":
                return ok(new JSONObject().put("user", userJson(me)));
            case "PATCH /api/auth/me":
                me.bio = body.optString("bio", me.bio);
                return ok(new JSONObject().put("user", userJson(me)));
            case "GET /api/auth/devices":
                return devices(me, token);
            case "POST /api/auth/logout":
                tokens.remove(token);
                return ok(new JSONObject());
            case "POST /api/auth/logout-all":
                tokens.values().removeIf(l -> l.user == me);
                return ok(new JSONObject());
            case "GET /api/users/directory":
                return users(me, "");
            case "GET /api/users/search":
                return users(me, param(session, "q"));
            case "GET /api/conversations":
                return conversationList(me);
            case "POST /api/conversations/direct":
                return direct(me, body.getString("targetUserId"));
            case "POST /api/media/upload":
                return upload(session);
            case "POST /api/groups":
                return createGroup(me, body);
            case "GET /api/notifications":
                return ok(new JSONObject().put("notifications", new JSONArray(me.notifications)));
            case "POST /api/notifications/read-all":
                for (JSONObject n : me.notifications) {
                    n.put("isRead", 1);
                }
                return ok(new JSONObject());
            case "GET /api/app/update":
                return ok(new JSONObject().put("update", new JSONObject().put("latestVersion", latestVersion).put("changelogAr", changelog)));
            case "POST /api/contacts/sync":
                return syncContacts(me, body);
            case "DELETE /api/contacts/sync":
                me.contacts = new JSONArray();
                return ok(new JSONObject());
            default:
                break;
        }
        if (parts.length == 5 && parts[2].equals("conversations") && parts[4].equals("messages")) {
            Conversation c = conversations.get(parts[3]);
            if (c == null || !c.members.contains(me)) {
                return error(Response.Status.NOT_FOUND, "المحادثة غير موجودة");
            }
            return method.equals("GET") ? messages(me, c) : send(me, c, body);
        }
        if (method.equals("GET") && parts.length == 4 && parts[2].equals("media") && media.containsKey(parts[3])) {
            Media m = media.get(parts[3]);
            return newFixedLengthResponse(Response.Status.OK, m.type, new ByteArrayInputStream(m.bytes), m.bytes.length);
        }
        if (method.equals("POST") && parts.length == 5 && parts[2].equals("groups") && parts[3].equals("join")) {
            return join(me, parts[4]);
        }
        return error(Response.Status.NOT_FOUND, "غير موجود");
    }

    private Response register(JSONObject body) throws Exception {
        String username = body.optString("username").trim();
        String email = body.optString("email").trim();
        if (username.isEmpty() || email.isEmpty() || body.optString("password").isEmpty() || body.optString("name").trim().isEmpty()) {
            return error(Response.Status.BAD_REQUEST, "كل الحقول مطلوبة");
        }
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username) || u.email.equalsIgnoreCase(email)) {
                return error(Response.Status.CONFLICT, "اسم المستخدم أو البريد مستخدم");
            }
        }
        User user = new User();
        user.id = UUID.randomUUID().toString();
        user.name = body.optString("name").trim();
        user.username = username;
        user.email = email;
        user.password = body.optString("password");
        users.put(user.id, user);
        return session(user, body, Response.Status.CREATED);
    }

    private Response signIn(JSONObject body) throws Exception {
        String identifier = body.optString("identifier").trim();
        for (User u : users.values()) {
            if ((u.username.equalsIgnoreCase(identifier) || u.email.equalsIgnoreCase(identifier)) && u.password.equals(body.optString("password"))) {
                return session(u, body, Response.Status.OK);
            }
        }
        return error(Response.Status.UNAUTHORIZED, "بيانات الدخول غير صحيحة");
    }

    private Response session(User user, JSONObject body, Response.Status status) throws Exception {
        Login login = new Login();
        login.sessionId = UUID.randomUUID().toString();
        login.user = user;
        login.deviceName = body.optString("deviceName", "جهاز");
        login.platform = body.optString("platform", "");
        login.lastActiveAt = Instant.now().toString();
        String token = UUID.randomUUID().toString();
        tokens.put(token, login);
        JSONObject reply = new JSONObject().put("accessToken", token).put("refreshToken", UUID.randomUUID().toString()).put("user", userJson(user));
        return json(status, reply);
    }

    private Response devices(User me, String token) throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Login> entry : tokens.entrySet()) {
            Login l = entry.getValue();
            if (l.user == me) {
                list.put(new JSONObject().put("sessionId", l.sessionId).put("deviceName", l.deviceName).put("platform", l.platform).put("lastActiveAt", l.lastActiveAt).put("isCurrent", entry.getKey().equals(token) ? 1 : 0));
            }
        }
        return ok(new JSONObject().put("devices", list));
    }

    private Response users(User me, String query) throws Exception {
        String q = query == null ? "" : query.trim().toLowerCase();
        JSONArray list = new JSONArray();
        for (User u : users.values()) {
            if (u != me && (u.name.toLowerCase().contains(q) || u.username.toLowerCase().contains(q))) {
                list.put(new JSONObject().put("id", u.id).put("name", u.name).put("username", u.username).put("isOnline", online(u) ? 1 : 0));
            }
        }
        return ok(new JSONObject().put("users", list));
    }

    private Response conversationList(User me) throws Exception {
        JSONArray list = new JSONArray();
        for (Conversation c : conversations.values()) {
            if (!c.members.contains(me)) {
                continue;
            }
            JSONObject item = new JSONObject().put("id", c.id).put("type", c.type).put("unreadCount", c.unread.getOrDefault(me, 0)).put("isPinned", 0);
            if (c.type.equals("group")) {
                item.put("groupName", c.groupName);
            } else {
                for (User u : c.members) {
                    if (u != me) {
                        item.put("peer", new JSONObject().put("name", u.name).put("isOnline", online(u) ? 1 : 0));
                    }
                }
            }
            if (!c.messages.isEmpty()) {
                item.put("lastMessage", new JSONObject().put("content", c.messages.get(c.messages.size() - 1).getString("content")));
            }
            list.put(item);
        }
        return ok(new JSONObject().put("conversations", list));
    }

    private Response direct(User me, String targetId) throws Exception {
        User target = users.get(targetId);
        if (target == null || target == me) {
            return error(Response.Status.NOT_FOUND, "المستخدم غير موجود");
        }
        for (Conversation c : conversations.values()) {
            if (c.type.equals("direct") && c.members.contains(me) && c.members.contains(target)) {
                return ok(new JSONObject().put("conversationId", c.id));
            }
        }
        Conversation c = conversation("direct", me);
        c.members.add(target);
        return ok(new JSONObject().put("conversationId", c.id));
    }

    private Conversation conversation(String type, User creator) throws Exception {
        Conversation c = new Conversation();
        c.id = UUID.randomUUID().toString();
        c.type = type;
        c.members.add(creator);
        conversations.put(c.id, c);
        return c;
    }

    private Response messages(User me, Conversation c) throws Exception {
        c.unread.put(me, 0);
        return ok(new JSONObject().put("messages", new JSONArray(c.messages)));
    }

    private Response send(User me, Conversation c, JSONObject body) throws Exception {
        JSONArray attachments = new JSONArray();
        JSONArray ids = body.optJSONArray("attachmentIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            Media m = media.get(ids.getString(i));
            if (m == null) {
                return error(Response.Status.BAD_REQUEST, "مرفق غير معروف");
            }
            attachments.put(new JSONObject().put("id", m.id).put("originalName", m.name).put("mimeType", m.type).put("fileSize", m.bytes.length).put("category", m.category));
        }
        JSONObject message = new JSONObject().put("id", UUID.randomUUID().toString()).put("conversationId", c.id).put("senderId", me.id).put("senderName", me.name)
                .put("messageType", body.optString("messageType", "text")).put("content", body.optString("content", "")).put("createdAt", Instant.now().toString())
                .put("editedAt", JSONObject.NULL).put("deletedAt", JSONObject.NULL).put("attachments", attachments);
        c.messages.add(message);
        String frame = new JSONObject().put("type", "message").put("conversationId", c.id).put("messageId", message.getString("id")).toString();
        for (User u : c.members) {
            if (u != me) {
                c.unread.merge(u, 1, Integer::sum);
                u.notifications.add(new JSONObject().put("id", UUID.randomUUID().toString()).put("title", "رسالة جديدة من " + me.name).put("body", message.getString("content")).put("createdAt", message.getString("createdAt")).put("isRead", 0));
            }
            for (WebSocket socket : sockets.getOrDefault(u, new ArrayList<>())) {
                try {
                    socket.send(frame);
                } catch (IOException ignored) {
                    // A socket that cannot be written is closing; its user reloads on reconnect.
                }
            }
        }
        return json(Response.Status.CREATED, new JSONObject().put("message", message));
    }

    private Response upload(IHTTPSession session) throws Exception {
        Map<String, String> files = new HashMap<>();
        session.parseBody(files);
        String stored = files.get("file");
        if (stored == null) {
            return error(Response.Status.BAD_REQUEST, "لا يوجد ملف");
        }
        Media m = new Media();
        m.id = UUID.randomUUID().toString();
        m.name = session.getParms().getOrDefault("file", "file");
        m.bytes = Files.readAllBytes(Paths.get(stored));
        String guessed = URLConnection.guessContentTypeFromName(m.name);
        m.type = guessed != null ? guessed : "application/octet-stream";
        m.category = m.type.startsWith("image/") ? "image" : m.type.startsWith("video/") ? "video" : m.type.startsWith("audio/") ? "audio" : "document";
        media.put(m.id, m);
        return json(Response.Status.CREATED, new JSONObject().put("attachment", new JSONObject().put("id", m.id).put("category", m.category)));
    }

    private Response createGroup(User me, JSONObject body) throws Exception {
        String name = body.optString("name").trim();
        if (name.isEmpty()) {
            return error(Response.Status.BAD_REQUEST, "اسم المجموعة مطلوب");
        }
        Conversation c = conversation("group", me);
        c.groupName = name;
        c.inviteCode = UUID.randomUUID().toString().substring(0, 8);
        return json(Response.Status.CREATED, new JSONObject().put("conversationId", c.id).put("inviteCode", c.inviteCode));
    }

    private Response join(User me, String code) throws Exception {
        for (Conversation c : conversations.values()) {
            if (code.equals(c.inviteCode)) {
                if (!c.members.contains(me)) {
                    c.members.add(me);
                }
                return ok(new JSONObject().put("conversationId", c.id).put("name", c.groupName));
            }
        }
        return error(Response.Status.NOT_FOUND, "رمز الدعوة غير صالح");
    }

    private Response syncContacts(User me, JSONObject body) throws Exception {
        if (!body.optBoolean("consentGranted", false)) {
            return error(Response.Status.BAD_REQUEST, "الموافقة مطلوبة");
        }
        me.contacts = body.optJSONArray("entries") != null ? body.getJSONArray("entries") : new JSONArray();
        int matched = 0;
        for (int i = 0; i < me.contacts.length(); i++) {
            String key = me.contacts.getJSONObject(i).optString("emailOrUsername").trim();
            for (User u : users.values()) {
                if (u != me && (u.email.equalsIgnoreCase(key) || u.username.equalsIgnoreCase(key))) {
                    matched++;
                    break;
                }
            }
        }
        return ok(new JSONObject().put("matchedCount", matched));
    }

    // ─── Helpers ───

    private Login login(String token) throws Exception {
        return token == null ? null : tokens.get(token);
    }

    private boolean online(User user) throws Exception {
        return !sockets.getOrDefault(user, new ArrayList<>()).isEmpty();
    }

    private static JSONObject userJson(User u) throws Exception {
        return new JSONObject().put("id", u.id).put("name", u.name).put("username", u.username).put("email", u.email).put("bio", u.bio).put("emailVerified", false);
    }

    private static String param(IHTTPSession session, String name) throws Exception {
        List<String> values = session.getParameters().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static JSONObject body(IHTTPSession session) throws Exception {
        String length = session.getHeaders().get("content-length");
        int size = length == null ? 0 : Integer.parseInt(length);
        byte[] bytes = new byte[size];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < size) {
            int n = in.read(bytes, read, size - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String text = new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static Response ok(JSONObject body) throws Exception {
        return json(Response.Status.OK, body);
    }

    private static Response error(Response.Status status, String message) throws Exception {
        return json(status, new JSONObject().put("error", message));
    }

    private static Response json(Response.Status status, JSONObject body) throws Exception {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", body.toString());
    }
}
