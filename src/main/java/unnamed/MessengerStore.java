/*
 * Saves and reloads the messenger's rooms, its messages for each room and its outbox as JSON files
 * in a "messenger" subdirectory of the app's files directory. Each save method builds a JSONObject
 * and hands it to writeJsonFile, which writes a .tmp sibling and renames it over the target. Each
 * load method goes through readJsonFile, which gives null instead of throwing, and then falls back
 * to an empty list. The three Object fields are set once in the constructor and cast back at each
 * use: primary to File, secondary to SharedPreferences, tertiary to Context.
 */
package unnamed;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.Result.Failure;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messenger's file store (TaggedDispatcher tag 15 before R8 merged it): primary is the files
 * directory, secondary the preferences, tertiary the application context.
 */
public final class MessengerStore {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public MessengerStore(Context context) {
        // Only the application context is kept, so the store holds no reference to the passed
        // context unless that context is itself the application context.
        Context applicationContext = context.getApplicationContext();
        this.tertiary = applicationContext;
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
        this.secondary = applicationContext.getSharedPreferences("messenger_prefs", 0);
        File file = new File(applicationContext.getFilesDir(), "messenger");
        // The result of mkdirs is ignored. If the directory cannot be made, reads see no files and
        // return null, and writes fail and are logged by writeJsonFile.
        file.mkdirs();
        this.primary = file;
    }

    /**
     * Returns null when the file is missing or cannot be read or parsed. Errors are never thrown.
     */
    public final JSONObject readJsonFile(String str) {
        File file = new File((File) this.primary, str);
        Object parsed = null;
        if (!file.exists()) {
            return null;
        }
        try {
            // The whole file is read as UTF-8 and must hold one top-level object. A top-level
            // array or any truncated text throws, and the error is turned into null below.
            parsed = new JSONObject(FileUtils.readText(file, TextEncodings.UTF_8));
        } catch (Throwable th) {
            // Wrapping the throwable lets the single instanceof check below map every read or
            // parse error to null.
            parsed = new Failure(th);
        }
        if (parsed instanceof Failure) {
            return null;
        }
        return (JSONObject) parsed;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(th)" and end the branch.
        throw (T) thrown;
    }

    /**
     * Read-modify-write of messages.json. Other rooms' arrays are kept, and this room's array is
     * replaced whole after CollectionUtils.limit(100, list) is applied. JSON errors are rethrown
     * unchecked; file write errors are only logged.
     */
    public final void saveMessages(String str, List list) {
        try {
            // A null room id throws NullPointerException here, before messages.json is read.
            str.getClass();
            JSONObject objectReadJsonFile = readJsonFile("messages.json");
            // A missing or unparsable messages.json starts a new empty object, so this write keeps
            // only the current room's array.
            if (objectReadJsonFile == null) {
                objectReadJsonFile = new JSONObject();
            }
            JSONArray jSONArray = new JSONArray();
            for (MatrixMessage chatMessage : (List<MatrixMessage>) CollectionUtils.limit(100, list)) {
                // The status is stored by name() so that loadMessages can read it back with
                // valueOf. A null field value leaves no key, because org.json's put removes the
                // mapping for null.
                JSONObject jSONObjectPut = new JSONObject().put("eventId", chatMessage.eventId).put("roomId", chatMessage.roomId)
                        .put("sender", chatMessage.sender).put("senderName", chatMessage.senderName).put("body", chatMessage.body)
                        .put("ts", chatMessage.ts).put("mine", chatMessage.mine).put("status", chatMessage.status.name())
                        .put("msgtype", chatMessage.msgtype).put("mediaUrl", chatMessage.mediaUrl).put("txnId", chatMessage.txnId);
                jSONObjectPut.getClass();
                jSONArray.put(jSONObjectPut);
            }
            // put replaces any array already stored under this room id, so the room's saved
            // history is exactly the trimmed list.
            objectReadJsonFile.put(str, jSONArray);
            writeJsonFile("messages.json", objectReadJsonFile);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Replaces outbox.json with exactly the given items; an empty list writes an empty array.
     */
    public final void saveOutbox(ArrayList arrayList) {
        try {
            JSONArray jSONArray = new JSONArray();
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object item = arrayList.get(i);
                i++;
                // An element that is not an OutboxItem throws ClassCastException, which rethrow
                // passes on to the caller.
                OutboxItem outboxItem = (OutboxItem) item;
                outboxItem.getClass();
                JSONObject jSONObjectPut = new JSONObject().put("roomId", outboxItem.roomId).put("txnId", outboxItem.txnId)
                        .put("body", outboxItem.body).put("ts", outboxItem.ts);
                jSONObjectPut.getClass();
                jSONArray.put(jSONObjectPut);
            }
            // The array is wrapped in an "items" object because readJsonFile accepts only a
            // top-level object. loadOutbox reads the same key.
            JSONObject jSONObjectPut2 = new JSONObject().put("items", jSONArray);
            jSONObjectPut2.getClass();
            writeJsonFile("outbox.json", jSONObjectPut2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Replaces rooms.json with exactly the given rooms.
     */
    public final void saveRooms(List list) {
        try {
            list.getClass();
            JSONArray jSONArray = new JSONArray();
            for (RoomSummary roomSummary : (List<RoomSummary>) list) {
                roomSummary.getClass();
                JSONObject jSONObjectPut = new JSONObject().put("roomId", roomSummary.roomId).put("name", roomSummary.name)
                        .put("lastText", roomSummary.lastText).put("lastTs", roomSummary.lastTs).put("unread", roomSummary.unread)
                        .put("members", roomSummary.members).put("isInvite", roomSummary.isInvite);
                jSONObjectPut.getClass();
                jSONArray.put(jSONObjectPut);
            }
            // The array is wrapped under "rooms" for the same reason, since readJsonFile accepts
            // only a top-level object.
            JSONObject jSONObjectPut2 = new JSONObject().put("rooms", jSONArray);
            jSONObjectPut2.getClass();
            writeJsonFile("rooms.json", jSONObjectPut2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Writes a .tmp file, then renames it over the target. Every failure is logged and swallowed,
     * so the method never throws.
     */
    public final void writeJsonFile(String str, JSONObject jSONObject) {
        Object outcome;
        File file = (File) this.primary;
        try {
            // The temporary file is made in the same directory, so the rename moves it within one
            // filesystem.
            File file2 = new File(file, str.concat(".tmp"));
            String string = jSONObject.toString();
            string.getClass();
            Charset charset = TextEncodings.UTF_8;
            FileUtils.writeText(file2, string, charset);
            File file3 = new File(file, str);
            // The old target is deleted before the rename. Until the rename finishes the target is
            // absent, and a concurrent readJsonFile sees no file and returns null.
            if (file3.exists()) {
                file3.delete();
            }
            // Fall back to writing the target directly when the rename fails.
            if (!file2.renameTo(file3)) {
                String string2 = jSONObject.toString();
                string2.getClass();
                FileUtils.writeText(file3, string2, charset);
                // After the direct fallback write the .tmp copy is removed, so it does not remain
                // beside the target.
                file2.delete();
            }
            // The marker stands for success: exceptionOrNull gives null for it and gives the
            // wrapped throwable for a Failure.
            outcome = UnitMarker.INSTANCE;
        } catch (Throwable th) {
            outcome = new Failure(th);
        }
        Throwable error = ResultUtils.exceptionOrNull(outcome);
        if (error != null) {
            // Only the exception message is logged, without a stack trace, and the caller carries
            // on as if the write had succeeded.
            Log.w("Messenger", "не записать " + str + ": " + error.getMessage());
        }
    }

    /**
     * A stored name wins. Otherwise a prefix, with a TV variant, is put before the model, or
     * before "Android" when the model is null.
     */
    public final String getDeviceName() {
        // A stored name is returned as it is, even when it is empty.
        String string = ((SharedPreferences) this.secondary).getString("device_name", null);
        if (string == null) {
            String model = Build.MODEL;
            if (model == null) {
                model = "Android";
            }
            // UI mode type 4 is a television.
            boolean isTelevision = (((Context) this.tertiary).getResources().getConfiguration().uiMode & 15) == 4;
            StringBuilder sb = new StringBuilder();
            sb.append(isTelevision ? "Телетайп ТВ " : "Телетайп ");
            sb.append(model);
            return sb.toString();
        }
        return string;
    }

    /**
     * Missing string fields become "" through optString. An unknown status becomes SENT, msgtype
     * defaults to m.text, and blank mediaUrl or txnId become null. Non-object entries are skipped.
     * A missing file or room gives an empty list.
     */
    public final List<MatrixMessage> loadMessages(String str) {
        // A null room id throws NullPointerException before the file is read.
        str.getClass();
        JSONObject objectReadJsonFile = readJsonFile("messages.json");
        if (objectReadJsonFile != null) {
            // optJSONArray gives null both for a missing key and for a value that is not an array,
            // and both cases fall through to the empty list.
            JSONArray jSONArrayOptJSONArray = objectReadJsonFile.optJSONArray(str);
            if (jSONArrayOptJSONArray != null) {
                // The range covers the indices 0 to length minus one. For an array of length 3 it
                // yields 0, 1 and 2.
                IntRange indexRange = RangesUtils.until(0, jSONArrayOptJSONArray.length());
                ArrayList arrayList = new ArrayList();
                Iterator it = indexRange.iterator();
                while (true) {
                    IntIterator indexIterator = (IntIterator) it;
                    if (!indexIterator.hasNext()) {
                        break;
                    }
                    // optJSONObject gives null for an entry that is not an object, so chatMessage
                    // stays null and the entry is skipped.
                    JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(indexIterator.nextInt());
                    MatrixMessage chatMessage = null;
                    if (jSONObjectOptJSONObject != null) {
                        String strOptString = jSONObjectOptJSONObject.optString("eventId");
                        strOptString.getClass();
                        String strOptString2 = jSONObjectOptJSONObject.optString("roomId");
                        strOptString2.getClass();
                        String strOptString3 = jSONObjectOptJSONObject.optString("sender");
                        strOptString3.getClass();
                        String strOptString4 = jSONObjectOptJSONObject.optString("senderName");
                        strOptString4.getClass();
                        String strOptString5 = jSONObjectOptJSONObject.optString("body");
                        strOptString5.getClass();
                        // A missing ts reads as 0 and a missing mine flag reads as false.
                        long jOptLong = jSONObjectOptJSONObject.optLong("ts");
                        boolean zOptBoolean = jSONObjectOptJSONObject.optBoolean("mine");
                        Object objValueOf = null;
                        try {
                            String strOptString6 = jSONObjectOptJSONObject.optString("status");
                            strOptString6.getClass();
                            // valueOf throws for an unknown name and also for the "" that
                            // optString gives when status is missing. Both cases become SENT.
                            objValueOf = DeliveryStatus.valueOf(strOptString6);
                        } catch (Throwable th) {
                            objValueOf = new Failure(th);
                        }
                        if (objValueOf instanceof Failure) {
                            objValueOf = DeliveryStatus.SENT;
                        }
                        DeliveryStatus deliveryStatus = (DeliveryStatus) objValueOf;
                        String strOptString7 = jSONObjectOptJSONObject.optString("msgtype", "m.text");
                        strOptString7.getClass();
                        String strOptString8 = jSONObjectOptJSONObject.optString("mediaUrl");
                        strOptString8.getClass();
                        // Because a null mediaUrl was never written as a key, optString gives ""
                        // here. Mapping blank text to null restores the null that was saved.
                        if (StringUtils.isBlank(strOptString8)) {
                            strOptString8 = null;
                        }
                        String strOptString9 = jSONObjectOptJSONObject.optString("txnId");
                        strOptString9.getClass();
                        if (StringUtils.isBlank(strOptString9)) {
                            strOptString9 = null;
                        }
                        chatMessage = new MatrixMessage(strOptString, strOptString2, strOptString3, strOptString4, strOptString5, jOptLong, zOptBoolean, deliveryStatus, strOptString7, strOptString8, strOptString9);
                    }
                    if (chatMessage != null) {
                        arrayList.add(chatMessage);
                    }
                }
                return arrayList;
            }
        }
        // The same shared empty list is returned both when the file is missing and when it has no
        // array for this room.
        return EmptyLists.EMPTY;
    }

    /**
     * Missing fields become "" or 0 and non-object entries are skipped. A missing file gives an
     * empty list.
     */
    public final List loadOutbox() {
        OutboxItem outboxItem;
        JSONObject objectReadJsonFile = readJsonFile("outbox.json");
        if (objectReadJsonFile != null) {
            JSONArray jSONArrayOptJSONArray = objectReadJsonFile.optJSONArray("items");
            if (jSONArrayOptJSONArray != null) {
                IntRange indexRange = RangesUtils.until(0, jSONArrayOptJSONArray.length());
                ArrayList arrayList = new ArrayList();
                Iterator it = indexRange.iterator();
                while (true) {
                    IntIterator indexIterator = (IntIterator) it;
                    if (!indexIterator.hasNext()) {
                        break;
                    }
                    JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(indexIterator.nextInt());
                    if (jSONObjectOptJSONObject != null) {
                        // Missing string fields become "" through optString, and a missing ts
                        // becomes 0.
                        outboxItem = new OutboxItem(Objects.requireNonNull(jSONObjectOptJSONObject.optString("roomId")), Objects.requireNonNull(jSONObjectOptJSONObject.optString("txnId")), Objects.requireNonNull(jSONObjectOptJSONObject.optString("body")), jSONObjectOptJSONObject.optLong("ts"));
                    } else {
                        outboxItem = null;
                    }
                    if (outboxItem != null) {
                        arrayList.add(outboxItem);
                    }
                }
                return arrayList;
            }
        }
        // A missing outbox.json, or one without an "items" array, gives the shared empty list.
        return EmptyLists.EMPTY;
    }
}
