package stubs.hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Matrix homeserver the messenger talks to (MatrixClient, default
 * https://matrix.homeserver.example): only the client-server calls the app makes, answered from
 * state kept in memory (users, devices and their access tokens, rooms and their events), so a
 * message sent is what a later sync or /messages returns.
 *   GET  /.well-known/matrix/client                      m.homeserver.base_url (this host)
 *   POST /_matrix/client/v3/register                     user-interactive: flow m.login.registration_token,
 *        then m.login.dummy; the accepted token is the system property stubs.matrix.token (default
 *        msg-test-token), reusable
 *   POST /_matrix/client/v3/login                        m.login.password, identifier m.id.user
 *   GET  /_matrix/client/v3/account/whoami               POST /_matrix/client/v3/logout
 *   GET  /_matrix/client/v3/sync?since&timeout&filter    joined rooms (state, timeline, unread count)
 *        and invites; waits up to timeout ms for news when since is given; the filter's
 *        room.timeline.limit and room.state.types are applied
 *   PUT  /_matrix/client/v3/rooms/{room}/send/{type}/{txn}   (the same txn on a device gives the same event)
 *   GET  /_matrix/client/v3/rooms/{room}/messages?dir&from&limit
 *   POST /_matrix/client/v3/rooms/{room}/receipt/m.read/{event}
 *   POST /_matrix/client/v3/createRoom                   preset, visibility, invite, is_direct, creation_content
 *   POST /_matrix/client/v3/join/{room}                  by room id (invited, or a public room)
 * State lives as long as the JVM; tests use fresh user names. With the system property
 * stubs.matrix.down set, every connection is dropped unanswered, as from a homeserver out of reach.
 */
final class Matrix implements HttpHandler {
    private static final String TOKEN_STAGE = "m.login.registration_token";
    private static final String DUMMY_STAGE = "m.login.dummy";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Device {
        final String userId;
        final String deviceId;
        final Map<String, String> txns = new HashMap<>();

        Device(String userId, String deviceId) {
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    private static final class Event {
        final long pos;
        final JSONObject json;

        Event(long pos, JSONObject json) {
            this.pos = pos;
            this.json = json;
        }

        String type() {
            return json.optString("type");
        }

        /** Null for a message (non-state) event. */
        String stateKey() {
            return json.has("state_key") ? json.optString("state_key") : null;
        }
    }

    private static final class Room {
        final String id;
        final List<Event> events = new ArrayList<>();
        /** User id to the position of the newest event they have read. */
        final Map<String, Long> readUpTo = new HashMap<>();
        /** User id to the stream position at which their read receipt last moved. */
        final Map<String, Long> receiptMoved = new HashMap<>();

        Room(String id) {
            this.id = id;
        }
    }

    /** A registration's user-interactive session: the stages done and the last stage failure. */
    private static final class Uia {
        final List<String> completed = new ArrayList<>();
        String failure;
    }

    private final Object lock = new Object();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Uia> uiaSessions = new HashMap<>();
    /** Position of the newest event or receipt change; next_batch is "s" + stream. */
    private long stream;

    /** A failure answered as a Matrix error body. */
    private static final class Fail extends Exception {
        final int code;
        final JSONObject body;

        Fail(int code, String errcode, String error) {
            this(code, errorBody(errcode, error));
        }

        Fail(int code, JSONObject body) {
            super(body.optString("error"));
            this.code = code;
            this.body = body;
        }

        private static JSONObject errorBody(String errcode, String error) {
            try {
                return new JSONObject().put("errcode", errcode).put("error", error);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (System.getProperty("stubs.matrix.down") != null) throw new IOException("homeserver out of reach");
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        String method = ex.getRequestMethod();
        String[] path = ex.getRequestURI().getRawPath().split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        int code = 200;
        JSONObject out;
        try {
            String body = ChatReply.body(ex);
            JSONObject in;
            try {
                in = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (JSONException e) {
                throw new Fail(400, "M_NOT_JSON", "body is not a JSON object");
            }
            out = route(host, method, path, query, in, accessToken(ex, query));
        } catch (Fail f) {
            code = f.code;
            out = f.body;
        } catch (JSONException | InterruptedException e) {
            code = 500;
            out = new Fail(500, "M_UNKNOWN", String.valueOf(e)).body;
        }
        Hosts.reply(ex, code, "application/json", out.toString());
    }

    private JSONObject route(String host, String method, String[] p, Map<String, String> q, JSONObject in, String token)
            throws Fail, JSONException, InterruptedException {
        String joined = String.join("/", p);
        if (joined.equals("/.well-known/matrix/client")) {
            need(method, "GET");
            return new JSONObject().put("m.homeserver", new JSONObject().put("base_url", "https://" + host));
        }
        if (p.length < 5 || !joined.startsWith("/_matrix/client/v3/")) throw new Fail(404, "M_UNRECOGNIZED", "unknown path " + joined);
        String what = p[4];
        if (p.length == 5 && what.equals("register")) {
            need(method, "POST");
            return register(host, q, in);
        }
        if (p.length == 5 && what.equals("login")) {
            need(method, "POST");
            return login(host, in);
        }
        Device device = device(token);
        if (p.length == 6 && what.equals("account") && p[5].equals("whoami")) {
            need(method, "GET");
            return new JSONObject().put("user_id", device.userId).put("device_id", device.deviceId);
        }
        if (p.length == 5 && what.equals("logout")) {
            need(method, "POST");
            synchronized (lock) {
                devices.remove(token);
            }
            return new JSONObject();
        }
        if (p.length == 5 && what.equals("sync")) {
            need(method, "GET");
            return sync(device.userId, q);
        }
        if (p.length == 5 && what.equals("createRoom")) {
            need(method, "POST");
            return createRoom(host, device.userId, in);
        }
        if (p.length == 6 && what.equals("join")) {
            need(method, "POST");
            return join(device.userId, p[5]);
        }
        if (what.equals("rooms") && p.length >= 7) {
            String roomId = p[5];
            if (p.length == 9 && p[6].equals("send")) {
                need(method, "PUT");
                return send(device, roomId, p[7], p[8], in);
            }
            if (p.length == 7 && p[6].equals("messages")) {
                need(method, "GET");
                return messages(device.userId, roomId, q);
            }
            if (p.length == 9 && p[6].equals("receipt")) {
                need(method, "POST");
                return receipt(device.userId, roomId, p[7], p[8]);
            }
        }
        throw new Fail(404, "M_UNRECOGNIZED", "unknown path " + joined);
    }

    // ---- accounts ----

    private JSONObject register(String host, Map<String, String> q, JSONObject in) throws Fail, JSONException {
        if (!q.getOrDefault("kind", "user").equals("user")) throw new Fail(403, "M_FORBIDDEN", "guest access is disabled");
        String localpart = in.optString("username");
        String password = in.optString("password");
        if (!localpart.matches("[a-z0-9._=/-]+")) {
            throw new Fail(400, "M_INVALID_USERNAME", "user names may contain only a-z, 0-9, . _ = - /");
        }
        String userId = "@" + localpart + ":" + host;
        synchronized (lock) {
            if (passwords.containsKey(userId)) throw new Fail(400, "M_USER_IN_USE", "user id already taken");
        }
        if (password.isEmpty()) throw new Fail(400, "M_MISSING_PARAM", "password is required");
        JSONObject auth = in.optJSONObject("auth");
        synchronized (lock) {
            String sessionId = auth == null ? "" : auth.optString("session");
            Uia uia = uiaSessions.get(sessionId);
            if (auth == null || sessionId.isEmpty()) {
                sessionId = random(24);
                uia = new Uia();
                uiaSessions.put(sessionId, uia);
            } else if (uia == null) {
                throw new Fail(400, "M_UNKNOWN", "unknown session " + sessionId);
            } else {
                String stage = auth.optString("type");
                String accepted = System.getProperty("stubs.matrix.token", "msg-test-token");
                uia.failure = null;
                if (uia.completed.isEmpty() && stage.equals(TOKEN_STAGE)) {
                    if (auth.optString("token").equals(accepted)) uia.completed.add(TOKEN_STAGE);
                    else uia.failure = "registration token not valid";
                } else if (uia.completed.contains(TOKEN_STAGE) && stage.equals(DUMMY_STAGE)) {
                    uiaSessions.remove(sessionId);
                    String deviceId = in.optString("device_id", "");
                    if (passwords.containsKey(userId)) throw new Fail(400, "M_USER_IN_USE", "user id already taken");
                    passwords.put(userId, password);
                    return session(userId, deviceId);
                } else {
                    uia.failure = "stage " + stage + " is not the next one of the flow";
                }
            }
            JSONObject challenge = new JSONObject().put("session", sessionId)
                    .put("flows", new JSONArray().put(new JSONObject().put("stages", new JSONArray().put(TOKEN_STAGE).put(DUMMY_STAGE))))
                    .put("params", new JSONObject()).put("completed", new JSONArray(uia.completed));
            if (uia.failure != null) challenge.put("errcode", "M_UNAUTHORIZED").put("error", uia.failure);
            throw new Fail(401, challenge);
        }
    }

    private JSONObject login(String host, JSONObject in) throws Fail, JSONException {
        if (!in.optString("type").equals("m.login.password")) throw new Fail(400, "M_UNKNOWN", "unknown login type " + in.optString("type"));
        JSONObject id = in.optJSONObject("identifier");
        String user = id != null && id.optString("type").equals("m.id.user") ? id.optString("user") : in.optString("user");
        String localpart = user.startsWith("@") ? user.substring(1).replaceFirst(":.*$", "") : user;
        String userId = "@" + localpart.toLowerCase() + ":" + host;
        synchronized (lock) {
            String password = passwords.get(userId);
            if (password == null || !password.equals(in.optString("password"))) {
                throw new Fail(403, "M_FORBIDDEN", "Invalid username or password");
            }
            return session(userId, in.optString("device_id", ""));
        }
    }

    /** A new device (and access token) for the user; the caller holds the lock. */
    private JSONObject session(String userId, String deviceId) throws JSONException {
        String token = "syt_" + random(32);
        Device d = new Device(userId, deviceId.isEmpty() ? random(10).toUpperCase() : deviceId);
        devices.put(token, d);
        return new JSONObject().put("user_id", userId).put("access_token", token).put("device_id", d.deviceId);
    }

    private Device device(String token) throws Fail {
        if (token == null) throw new Fail(401, "M_MISSING_TOKEN", "missing access token");
        synchronized (lock) {
            Device d = devices.get(token);
            if (d == null) throw new Fail(401, "M_UNKNOWN_TOKEN", "unknown access token");
            return d;
        }
    }

    // ---- rooms ----

    private JSONObject createRoom(String host, String userId, JSONObject in) throws Fail, JSONException {
        String preset = in.optString("preset", in.optString("visibility").equals("public") ? "public_chat" : "private_chat");
        JSONArray invites = in.optJSONArray("invite");
        List<String> invitees = new ArrayList<>();
        synchronized (lock) {
            for (int i = 0; invites != null && i < invites.length(); i++) {
                String invitee = invites.optString(i);
                if (!invitee.matches("@[^:]+:.+")) throw new Fail(400, "M_INVALID_PARAM", "not a user id: " + invitee);
                if (!passwords.containsKey(invitee)) throw new Fail(404, "M_NOT_FOUND", "unknown user " + invitee);
                if (!invitee.equals(userId) && !invitees.contains(invitee)) invitees.add(invitee);
            }
            Room room = new Room("!" + random(18) + ":" + host);
            rooms.put(room.id, room);
            JSONObject create = new JSONObject().put("creator", userId).put("room_version", "10");
            JSONObject creation = in.optJSONObject("creation_content");
            if (creation != null && creation.has("m.federate")) create.put("m.federate", creation.optBoolean("m.federate", true));
            add(room, userId, "m.room.create", "", create);
            add(room, userId, "m.room.member", userId, member(userId, "join"));
            add(room, userId, "m.room.join_rules", "", new JSONObject().put("join_rule", preset.equals("public_chat") ? "public" : "invite"));
            add(room, userId, "m.room.history_visibility", "", new JSONObject().put("history_visibility", "shared"));
            for (String invitee : invitees) {
                JSONObject content = member(invitee, "invite");
                if (in.optBoolean("is_direct")) content.put("is_direct", true);
                add(room, userId, "m.room.member", invitee, content);
            }
            return new JSONObject().put("room_id", room.id);
        }
    }

    private JSONObject join(String userId, String roomIdOrAlias) throws Fail, JSONException {
        synchronized (lock) {
            Room room = rooms.get(roomIdOrAlias);
            if (room == null) throw new Fail(404, "M_NOT_FOUND", "no room " + roomIdOrAlias);
            String membership = membership(room, userId);
            if (!membership.equals("join")) {
                Event rules = stateAt(room, Long.MAX_VALUE).get("m.room.join_rules|");
                boolean open = rules != null && rules.json.optJSONObject("content").optString("join_rule").equals("public");
                if (!membership.equals("invite") && !open) throw new Fail(403, "M_FORBIDDEN", "you are not invited to this room");
                add(room, userId, "m.room.member", userId, member(userId, "join"));
            }
            return new JSONObject().put("room_id", room.id);
        }
    }

    private JSONObject send(Device device, String roomId, String type, String txnId, JSONObject content) throws Fail, JSONException {
        synchronized (lock) {
            Room room = joinedRoom(device.userId, roomId);
            String key = roomId + "|" + txnId;
            String eventId = device.txns.get(key);
            if (eventId == null) {
                eventId = add(room, device.userId, type, null, content).json.getString("event_id");
                device.txns.put(key, eventId);
            }
            return new JSONObject().put("event_id", eventId);
        }
    }

    private JSONObject receipt(String userId, String roomId, String type, String eventId) throws Fail, JSONException {
        if (!type.equals("m.read")) throw new Fail(400, "M_INVALID_PARAM", "receipt type " + type + " not supported");
        synchronized (lock) {
            Room room = joinedRoom(userId, roomId);
            Event read = null;
            for (Event e : room.events) if (e.json.optString("event_id").equals(eventId)) read = e;
            if (read == null) throw new Fail(404, "M_NOT_FOUND", "no event " + eventId + " in this room");
            if (read.pos > room.readUpTo.getOrDefault(userId, 0L)) {
                room.readUpTo.put(userId, read.pos);
                room.receiptMoved.put(userId, ++stream);
                lock.notifyAll();
            }
            return new JSONObject();
        }
    }

    private JSONObject messages(String userId, String roomId, Map<String, String> q) throws Fail, JSONException {
        String dir = q.get("dir");
        if (!"b".equals(dir) && !"f".equals(dir)) throw new Fail(400, "M_INVALID_PARAM", "dir must be b or f");
        int limit = Math.max(1, Math.min(1000, intParam(q, "limit", 10)));
        synchronized (lock) {
            Room room = joinedRoom(userId, roomId);
            long from = q.containsKey("from") ? position(q.get("from")) : dir.equals("b") ? stream : 0;
            List<Event> chosen = new ArrayList<>();
            boolean more = false;
            for (int i = 0; i < room.events.size(); i++) {
                Event e = room.events.get(dir.equals("b") ? room.events.size() - 1 - i : i);
                if (dir.equals("b") ? e.pos > from : e.pos <= from) continue;
                if (chosen.size() == limit) {
                    more = true;
                    break;
                }
                chosen.add(e);
            }
            JSONArray chunk = new JSONArray();
            for (Event e : chosen) chunk.put(new JSONObject(e.json.toString()).put("room_id", room.id));
            JSONObject out = new JSONObject().put("chunk", chunk).put("start", "t" + from);
            if (more) {
                long last = chosen.get(chosen.size() - 1).pos;
                out.put("end", "t" + (dir.equals("b") ? last - 1 : last));
            }
            return out;
        }
    }

    // ---- sync ----

    private JSONObject sync(String userId, Map<String, String> q) throws Fail, JSONException, InterruptedException {
        long since = q.containsKey("since") ? position(q.get("since")) : -1;
        long end = System.currentTimeMillis() + Math.max(0, intParam(q, "timeout", 0));
        int limit = 10;
        Set<String> types = null;
        String filter = q.getOrDefault("filter", "");
        if (filter.trim().startsWith("{")) {
            JSONObject room;
            try {
                room = new JSONObject(filter).optJSONObject("room");
            } catch (JSONException e) {
                throw new Fail(400, "M_INVALID_PARAM", "filter is not JSON");
            }
            JSONObject timeline = room == null ? null : room.optJSONObject("timeline");
            if (timeline != null) limit = Math.max(0, timeline.optInt("limit", limit));
            JSONArray t = room == null || room.optJSONObject("state") == null ? null : room.optJSONObject("state").optJSONArray("types");
            if (t != null) {
                types = new HashSet<>();
                for (int i = 0; i < t.length(); i++) types.add(t.optString(i));
            }
        }
        synchronized (lock) {
            while (true) {
                JSONObject join = new JSONObject();
                JSONObject invite = new JSONObject();
                for (Room room : rooms.values()) {
                    Event own = stateAt(room, Long.MAX_VALUE).get("m.room.member|" + userId);
                    String membership = own == null ? "" : own.json.optJSONObject("content").optString("membership");
                    boolean fresh = since < 0 || own != null && own.pos > since;
                    if (membership.equals("join")) {
                        List<Event> news = new ArrayList<>();
                        for (Event e : room.events) if (fresh || e.pos > since) news.add(e);
                        if (!fresh && news.isEmpty() && room.receiptMoved.getOrDefault(userId, 0L) <= since) continue;
                        List<Event> shown = news.subList(Math.max(0, news.size() - limit), news.size());
                        boolean limited = shown.size() < news.size();
                        JSONArray timeline = new JSONArray();
                        for (Event e : shown) timeline.put(e.json);
                        JSONArray state = new JSONArray();
                        if (fresh || limited) {
                            long start = shown.isEmpty() ? Long.MAX_VALUE : shown.get(0).pos;
                            for (Event e : stateAt(room, start).values()) if (types == null || types.contains(e.type())) state.put(e.json);
                        }
                        join.put(room.id, new JSONObject().put("state", new JSONObject().put("events", state))
                                .put("timeline", new JSONObject().put("events", timeline).put("limited", limited)
                                        .put("prev_batch", "t" + (shown.isEmpty() ? stream : shown.get(0).pos - 1)))
                                .put("unread_notifications", new JSONObject().put("notification_count", unread(room, userId)).put("highlight_count", 0)));
                    } else if (membership.equals("invite") && fresh) {
                        JSONArray stripped = new JSONArray();
                        for (Event e : stateAt(room, Long.MAX_VALUE).values()) {
                            boolean inviter = e.type().equals("m.room.member") && e.stateKey().equals(own.json.optString("sender"));
                            if (e == own || inviter || Arrays.asList("m.room.create", "m.room.name", "m.room.join_rules").contains(e.type())) {
                                stripped.put(new JSONObject().put("type", e.type()).put("state_key", e.stateKey())
                                        .put("sender", e.json.optString("sender")).put("content", e.json.optJSONObject("content")));
                            }
                        }
                        invite.put(room.id, new JSONObject().put("invite_state", new JSONObject().put("events", stripped)));
                    }
                }
                long wait = end - System.currentTimeMillis();
                if (since < 0 || join.length() > 0 || invite.length() > 0 || wait <= 0) {
                    return new JSONObject().put("next_batch", "s" + stream)
                            .put("rooms", new JSONObject().put("join", join).put("invite", invite).put("leave", new JSONObject()));
                }
                lock.wait(wait);
            }
        }
    }

    // ---- room state helpers (the caller holds the lock) ----

    /** Appends an event at the next stream position and wakes waiting syncs. */
    private Event add(Room room, String sender, String type, String stateKey, JSONObject content) throws JSONException {
        JSONObject json = new JSONObject().put("type", type).put("sender", sender).put("content", content)
                .put("event_id", "$" + random(43)).put("origin_server_ts", System.currentTimeMillis());
        if (stateKey != null) json.put("state_key", stateKey);
        Event e = new Event(++stream, json);
        room.events.add(e);
        lock.notifyAll();
        return e;
    }

    /** The room's state events before position pos, keyed "type|state_key", the newest of each. */
    private static Map<String, Event> stateAt(Room room, long pos) {
        Map<String, Event> state = new LinkedHashMap<>();
        for (Event e : room.events) {
            if (e.pos >= pos) break;
            if (e.stateKey() != null) state.put(e.type() + "|" + e.stateKey(), e);
        }
        return state;
    }

    private static String membership(Room room, String userId) {
        Event e = stateAt(room, Long.MAX_VALUE).get("m.room.member|" + userId);
        return e == null ? "" : e.json.optJSONObject("content").optString("membership");
    }

    private Room joinedRoom(String userId, String roomId) throws Fail {
        Room room = rooms.get(roomId);
        if (room == null) throw new Fail(404, "M_NOT_FOUND", "no room " + roomId);
        if (!membership(room, userId).equals("join")) throw new Fail(403, "M_FORBIDDEN", "you are not in room " + roomId);
        return room;
    }

    /** Messages from others after the user's read receipt. */
    private static int unread(Room room, String userId) {
        long read = room.readUpTo.getOrDefault(userId, 0L);
        int n = 0;
        for (Event e : room.events) {
            if (e.pos > read && e.type().equals("m.room.message") && !e.json.optString("sender").equals(userId)) n++;
        }
        return n;
    }

    private static JSONObject member(String userId, String membership) throws JSONException {
        return new JSONObject().put("membership", membership).put("displayname", userId.substring(1).replaceFirst(":.*$", ""));
    }

    // ---- request helpers ----

    private static void need(String method, String wanted) throws Fail {
        if (!method.equals(wanted)) throw new Fail(405, "M_UNRECOGNIZED", "use " + wanted);
    }

    /** A since/from token ("s" or "t" and a stream position). */
    private static long position(String token) throws Fail {
        if (token == null || !token.matches("[st]\\d{1,18}")) throw new Fail(400, "M_INVALID_PARAM", "bad token " + token);
        return Long.parseLong(token.substring(1));
    }

    private static int intParam(Map<String, String> q, String name, int fallback) throws Fail {
        String v = q.get(name);
        if (v == null) return fallback;
        if (!v.matches("\\d{1,9}")) throw new Fail(400, "M_INVALID_PARAM", name + " must be a number");
        return Integer.parseInt(v);
    }

    private static String accessToken(HttpExchange ex, Map<String, String> q) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.startsWith("Bearer ")) return h.substring(7).trim();
        return q.get("access_token");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String random(int length) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return b.toString();
    }
}
