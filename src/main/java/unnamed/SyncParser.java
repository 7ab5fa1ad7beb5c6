/*
 * Turns a Matrix /sync JSON response into app models. Joined rooms become RoomSummary entries
 * together with their parsed messages, invited rooms become summaries flagged as invites, and left
 * rooms contribute only their ids. parseSync drives the work: toObjectList flattens event arrays,
 * parseMembers and computeRoomName read the state plus timeline events, and parseMessage reads
 * timeline events, with the member map supplying sender names. describeError and userLocalpart are
 * standalone helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SyncParser {
    /**
     * Message types shown as text; parseMessage accepts an event only if its msgtype is in this
     * set or in mediaMsgTypes.
     */
    public static final Set textMsgTypes = SetUtils.setOf(
            new String[]{"m.text", "m.notice", "m.emote"});

    /**
     * Media message types, accepted by parseMessage on the same terms as textMsgTypes.
     */
    public static final Set mediaMsgTypes = SetUtils.setOf(
            new String[]{"m.image", "m.file", "m.audio", "m.video"});

    /**
     * Builds an error line from a Matrix error body by joining its errcode and error with ": "
     * after dropping blank parts. For {"errcode":"M_FORBIDDEN","error":"Bad login"} the result is
     * "M_FORBIDDEN: Bad login"; with only error set, it is just that text. A null body and a body
     * with neither field each yield a different fixed Russian message.
     */
    public static String describeError(JSONObject obj) {
        if (obj == null) {
            return "нет ответа сервера";
        } else {
            // optString returns an empty string for a missing key, so absent fields reach the
            // filter as blanks rather than nulls.
            Iterable parts = (Iterable) ListUtils.listOf(new String[]{obj.optString("errcode"), obj.optString("error")});
            Collection dest = new ArrayList<>();
            Iterator iterator = parts.iterator();

            Object item;
            String it;
            while (iterator.hasNext()) {
                item = iterator.next();
                it = (String) item;
                if (!StringUtils.isNullOrBlank(it)) {
                    dest.add(item);
                }
            }

            List filtered = (List) dest;
            String joined = CollectionUtils.joinToString(filtered, ": ", null, null, null, 62);
            // The joined text can be blank only when both parts were filtered out, since every
            // kept part is non-blank.
            if (StringUtils.isNullOrBlank(joined)) {
                return "неизвестная ошибка";
            } else {
                return joined;
            }
        }
    }

    /**
     * Keeps, in order, only those elements of arr that are JSON objects and skips every other
     * value. A null array gives the shared empty list, so callers can pass the result of
     * optJSONArray straight in.
     */
    public static List<JSONObject> toObjectList(JSONArray arr) {
        if (arr == null) return EmptyLists.EMPTY_LIST;

        ArrayList list = new ArrayList<>(arr.length());
        int i = 0;
        int length = arr.length();

        while (i < length) {
            JSONObject obj = arr.optJSONObject(i);

            if (obj != null) {
                list.add(obj);
            }
            i++;
        }

        return (List) list;
    }

    /**
     * Maps each joined user id to a display name taken from m.room.member events, in first-seen
     * order. Events that are not member events, have a blank state_key, or have a membership other
     * than join are skipped. A later join for the same user replaces the name but keeps the user's
     * original position, and no event removes an entry. The caller's own user is included when
     * joined, which is why parseSync filters it out afterwards.
     */
    public static LinkedHashMap parseMembers(String selfId, List events) {
        LinkedHashMap result = new LinkedHashMap<>();
        Iterator iterator = events.iterator();

        while (true) {
            JSONObject event;
            do {
                if (!iterator.hasNext()) {
                    return result;
                }

                event = (JSONObject) iterator.next();
            } while (!ObjectUtils.areEqual(event.optString("type"), "m.room.member"));

            String userId = event.optString("state_key");
            userId.getClass();
            if (!StringUtils.isNullOrBlank(userId)) {
                JSONObject content = event.optJSONObject("content");
                if (content != null && ObjectUtils.areEqual(content.optString("membership"), "join")) {
                    String name = content.optString("displayname");
                    // A blank or missing displayname falls back to the localpart, so @name:server
                    // is listed as name.
                    if (name == null) name = "";
                    if (StringUtils.isNullOrBlank(name)) {
                        name = userLocalpart(userId);
                    }
                    result.put(userId, name);
                }
            }
        }
    }

    public static MatrixMessage parseMessage(String roomId, String selfId, JSONObject event, Mapper nameLookup) {
        // The getClass() calls here and elsewhere serve only as null checks, throwing
        // NullPointerException before any work is done.
        roomId.getClass();
        event.getClass();

        if (!ObjectUtils.areEqual(event.optString("type"), "m.room.message")) return null;

        JSONObject content = event.optJSONObject("content");
        if (content == null) return null;

        String msgType = content.optString("msgtype");
        boolean isSupported = textMsgTypes.contains(msgType) || mediaMsgTypes.contains(msgType);
        if (!isSupported) return null;

        String sender = event.optString("sender");
        String body = content.optString("body");
        String url = content.optString("url");

        url.getClass();
        if (!StringHelpers.startsWithOptionalCase(url, "mxc://", false)) {
            url = null;
        }

        body.getClass();
        // A media event with an empty body still passes as long as it carries an mxc url.
        if (StringUtils.isNullOrBlank(body) && url == null) return null;

        String id = event.optString("event_id");
        id.getClass();
        sender.getClass();

        String senderName = (String) nameLookup.apply(sender);
        // optLong gives 0 when origin_server_ts is missing or not a number.
        long ts = event.optLong("origin_server_ts");
        boolean isMine = sender.equals(selfId);
        msgType.getClass();
        DeliveryStatus status = DeliveryStatus.SENT;

        return new MatrixMessage(id, roomId, sender, senderName, body, ts, isMine, status, msgType, url, null);
    }

    /**
     * Picks a display name for a room from its events. The last non-blank m.room.name wins
     * outright. Otherwise, names of the other joined members are collected without duplicates in
     * first-seen order, and up to three are joined with ", ". With joined members Ann, Bob, Cy and
     * Dee and no room name, the result is "Ann, Bob, Cy"; with no name and no other joined
     * members, it returns null.
     */
    public static String computeRoomName(String selfId, List events) {
        Collection memberNames = new LinkedHashSet<>();
        String chatName = null;
        Iterator iterator = events.iterator();

        while (iterator.hasNext()) {
            JSONObject event = (JSONObject) iterator.next();
            String eventType = event.optString("type");

            if (ObjectUtils.areEqual(eventType, "m.room.name")) {
                JSONObject content = event.optJSONObject("content");
                String name = content != null ? content.optString("name") : null;
                if (name == null) name = "";
                if (!StringUtils.isNullOrBlank(name)) chatName = name;
            } else if (ObjectUtils.areEqual(eventType, "m.room.member")) {
                String stateKey = event.optString("state_key");
                stateKey.getClass();

                // The caller's own membership is excluded so that a two-person chat is named after
                // the other person.
                if (!StringUtils.isNullOrBlank(stateKey) && !stateKey.equals(selfId)) {
                    JSONObject content = event.optJSONObject("content");
                    boolean isJoined = ObjectUtils.areEqual(
                            content != null ? content.optString("membership") : null, "join");

                    if (isJoined) {
                        JSONObject content2 = event.optJSONObject("content");
                        String displayName = content2 != null ? content2.optString("displayname") : null;
                        if (displayName == null) displayName = "";
                        if (StringUtils.isNullOrBlank(displayName)) {
                            displayName = userLocalpart(stateKey);
                        }
                        memberNames.add(displayName);
                    }
                }
            }
        }

        // The explicit name is checked only after the loop, so it wins even when member events
        // come after it.
        if (chatName != null) return chatName;
        if (!memberNames.isEmpty()) {
            return CollectionUtils.joinToString((Iterable) CollectionUtils.take(memberNames, 3), ", ", null, null, null, 62);
        }
        return null;
    }

    public static String userLocalpart(String userId) {
        if (StringUtils.isNullOrBlank(userId)) return "";

        String afterAt = StringUtils.substringAfter(userId, "@");
        return StringUtils.substringBefore(afterAt, ':');
    }

    /**
     * Walks rooms.join, rooms.invite and rooms.leave in that order, so joined summaries come
     * before invited ones in the rooms list. A missing rooms object or section just leaves the
     * matching collections empty.
     */
    public static SyncResult parseSync(String selfId, JSONObject r) {
        r.getClass();

        List rooms = new ArrayList<>();
        LinkedHashMap messages = new LinkedHashMap<>();
        List invited = new ArrayList<>();
        List joinedIds = new ArrayList<>();
        List leftIds = new ArrayList<>();

        JSONObject roomsObj = r.optJSONObject("rooms");
        JSONObject joinedObj = roomsObj != null ? roomsObj.optJSONObject("join") : null;

        if (joinedObj != null) {
            Iterator keys = joinedObj.keys();
            keys.getClass();

            while (keys.hasNext()) {
                String roomId = (String) keys.next();
                JSONObject joinEntry = joinedObj.optJSONObject(roomId);
                // Entries whose value is not an object are skipped and never recorded as joined.
                if (joinEntry == null) continue;

                joinedIds.add(roomId);

                JSONObject state = joinEntry.optJSONObject("state");
                List stateEvents = toObjectList(state != null ? state.optJSONArray("events") : null);

                JSONObject timeline = joinEntry.optJSONObject("timeline");
                List timelineEvents = toObjectList(timeline != null ? timeline.optJSONArray("events") : null);

                // State and timeline events are combined so that members announced in either place
                // count; timeline events come second, so their display names override those from
                // state events.
                LinkedHashMap members = parseMembers(selfId, CollectionUtils.plus(stateEvents, timelineEvents));

                String roomName = computeRoomName(selfId, CollectionUtils.plus(stateEvents, timelineEvents));
                // Without a computed name, the first member other than selfId is used, and failing
                // that the summary gets an empty name.
                if (roomName == null) {
                    LinkedHashMap others = new LinkedHashMap<>();
                    Iterator iter = members.entrySet().iterator();

                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        if (!ObjectUtils.areEqual((String) entry.getKey(), selfId)) {
                            others.put(entry.getKey(), entry.getValue());
                        }
                    }

                    roomName = (String) CollectionUtils.firstOrNull(others.values());
                }

                String roomNameFinal = roomName == null ? "" : roomName;

                // The lookup resolves sender ids through the member map built above.
                SenderLookup lookup = new SenderLookup(members, (byte) 1);
                List messages2 = new ArrayList<>();
                Iterator iter2 = timelineEvents.iterator();

                while (iter2.hasNext()) {
                    JSONObject evt = (JSONObject) iter2.next();
                    roomId.getClass();

                    MatrixMessage msg = parseMessage(roomId, selfId, evt, lookup);
                    if (msg != null) {
                        messages2.add(msg);
                    }
                }

                // The last parsed message supplies the preview text and timestamp; a room with no
                // parsed messages shows an empty preview and time 0.
                MatrixMessage lastMsg = (MatrixMessage) CollectionUtils.lastOrNull(messages2);

                JSONObject unread = joinEntry.optJSONObject("unread_notifications");
                // notification_count defaults to 0 when unread_notifications or the count itself
                // is missing.
                int unreadCount = unread != null ? unread.optInt("notification_count") : 0;

                RoomSummary roomItem = new RoomSummary(
                        Objects.requireNonNull(roomId),
                        roomNameFinal,
                        lastMsg != null ? (lastMsg.body != null ? lastMsg.body : "") : "",
                        lastMsg != null ? lastMsg.ts : 0L,
                        unreadCount,
                        members.size(),
                        false
                );

                rooms.add(roomItem);
                // Rooms without parsed messages get no entry in the map, so consumers must read a
                // missing key as no new messages.
                if (!messages2.isEmpty()) {
                    messages.put(roomId, messages2);
                }
            }
        }

        // Invited rooms are named from invite_state events alone; they carry no preview, timestamp
        // or unread count, a fixed member count of 2, and true rather than false in the last
        // RoomSummary argument.
        JSONObject inviteObj = roomsObj != null ? roomsObj.optJSONObject("invite") : null;
        if (inviteObj != null) {
            Iterator inviteKeys = inviteObj.keys();
            inviteKeys.getClass();

            while (inviteKeys.hasNext()) {
                String roomId = (String) inviteKeys.next();
                JSONObject inviteEntry = inviteObj.optJSONObject(roomId);
                if (inviteEntry == null) continue;

                invited.add(roomId);

                JSONObject inviteState = inviteEntry.optJSONObject("invite_state");
                List stateEvents = toObjectList(inviteState != null ? inviteState.optJSONArray("events") : null);

                String roomName = computeRoomName(selfId, stateEvents);
                String roomNameFinal = roomName == null ? "" : roomName;

                rooms.add(new RoomSummary(
                        Objects.requireNonNull(roomId),
                        roomNameFinal,
                        "",
                        0L,
                        0,
                        2,
                        true
                ));
            }
        }

        JSONObject leaveObj = roomsObj != null ? roomsObj.optJSONObject("leave") : null;
        // Left rooms contribute only their ids, taken from the section's keys whatever their
        // values are.
        if (leaveObj != null) {
            Iterator leaveKeys = leaveObj.keys();
            leaveKeys.getClass();
            IteratorSequence iter4 = new IteratorSequence(leaveKeys);
            CollectionOps.addAll(leftIds, (Iterable) SequenceUtils.toList(new OnceSequence(iter4)));
        }

        String nextBatch = r.optString("next_batch");
        nextBatch.getClass();
        // A missing or blank next_batch becomes null rather than an empty token.
        String nextBatchFinal = StringUtils.isNullOrBlank(nextBatch) ? null : nextBatch;

        return new SyncResult(nextBatchFinal, rooms, messages, invited, joinedIds, leftIds);
    }
}
