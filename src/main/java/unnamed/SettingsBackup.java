/*
 * Saves and lists backup archives of the app's settings. Each preference in the alisa_settings
 * file, minus excluded key prefixes, becomes a typed JSON entry. createBackupArchive packs those
 * entries, a manifest with checksums and, on request, selected media files from the files dir into
 * a zip in the cache dir. saveBackupToDownloads checks the media size, builds that zip and copies
 * its bytes into the public Downloads area through writeToDownloads, using MediaStore on API 29
 * and up and a plain folder below that. applySetting turns one typed entry back into an editor
 * call.
 */
package unnamed;

import kotlin.Result.Failure;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsBackup {

    public static final List excludedPrefixes;
    public static final ArrayList allExcludedPrefixes;

    // preference keys starting with one of these prefixes are left out of the backup
    static {
        List listOf = ListUtils.listOf(new String[]{"tokens_", "speech_", "paid_"});
        excludedPrefixes = listOf;
        // The three base prefixes plus book_, four in all; this is the list createBackupArchive
        // checks.
        allExcludedPrefixes = new ArrayList(CollectionUtils.plus((Collection) listOf, (Iterable) ListUtils.listOf("book_")));
    }

    // writes settings.json, manifest.json and, when asked, the user's media files into a zip in the cache dir
    public static File createBackupArchive(Context context, boolean z) throws IOException, NoSuchAlgorithmException, JSONException {
        context.getClass();
        // Mode 0 opens the app-private preferences file, and getAll returns every stored key with
        // its typed value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
        JSONObject jSONObject = new JSONObject();
        Map<String, ?> all = sharedPreferences.getAll();
        all.getClass();
        entries:
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            key.getClass();
            ArrayList arrayList = allExcludedPrefixes;
            if (arrayList == null || !arrayList.isEmpty()) {
                int size = arrayList.size();
                int i = 0;
                while (i < size) {
                    // The prefix test passes false as its flag. A match jumps to the next map
                    // entry through the entries label, so the key never reaches the JSON.
                    if (StringHelpers.startsWithOptionalCase(key, (String) arrayList.get(i), false)) {
                        continue entries;
                    } else {
                        i++;
                    }
                }
            }
            JSONObject put;
            // Each kept value becomes an object with a type tag and a value, which applySetting
            // reads back. A Float is put as a JSON number, so applySetting reads it with getDouble
            // and narrows it again.
            if (value instanceof Boolean) {
                put = new JSONObject().put("type", "boolean").put("value", ((Boolean) value).booleanValue());
            } else if (value instanceof Integer) {
                put = new JSONObject().put("type", "int").put("value", ((Number) value).intValue());
            } else if (value instanceof Long) {
                put = new JSONObject().put("type", "long").put("value", ((Number) value).longValue());
            } else if (value instanceof Float) {
                put = new JSONObject().put("type", "float").put("value", ((Number) value).floatValue());
            } else if (value instanceof Set) {
                JSONArray setValues = new JSONArray();
                // Null set members are written as empty strings, so they come back as "" on
                // restore.
                for (Object item : (Iterable) value) {
                    String text = item != null ? item.toString() : null;
                    setValues.put(text != null ? text : "");
                }
                put = new JSONObject().put("type", "stringset").put("value", setValues);
            } else {
                // Strings and any other type fall through to the string tag via toString; a null
                // value becomes "".
                String text = value != null ? value.toString() : null;
                put = new JSONObject().put("type", "string").put("value", text != null ? text : "");
            }
            put.getClass();
            jSONObject.put(key, put);
        }
        // The content of settings.json: a schemaVersion of 1 and the per-key objects under values.
        JSONObject put2 = new JSONObject().put("schemaVersion", 1).put("values", jSONObject);
        File cacheDir = context.getCacheDir();
        // The archive path is fixed, so each call replaces the archive left by the previous one.
        File file = new File(cacheDir, "backup.zip");
        if (file.exists()) {
            file.delete();
        }
        JSONArray jSONArray = new JSONArray();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream, 8192);
        final ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream);
        try {
            if (z) {
                // Media entries are written first, before settings.json and manifest.json, which
                // are always written.
                ArrayList arrayList2 = listUserFiles(context);
                int size2 = arrayList2.size();
                int i2 = 0;
                while (i2 < size2) {
                    File file2 = (File) arrayList2.get(i2);
                    i2++;
                    File file3 = file2;
                    // Entries sit flat under files/ and are named by the file's own name.
                    // listUserFiles returns only files directly in one directory, so these names
                    // cannot repeat.
                    String str = "files/" + file3.getName();
                    // The whole file is read into memory for its SHA-256, then opened again and
                    // streamed into the entry.
                    String sha256Hex = sha256Hex(FileUtils.readBytes(file3));
                    zipOutputStream.putNextEntry(new ZipEntry(str));
                    final FileInputStream fileInputStream = new FileInputStream(file3);
                    try {
                        StreamUtils.copy(fileInputStream, zipOutputStream);
                    } catch (Throwable th) {
                        CloseUtils.closeFinally(fileInputStream, th);
                        throw th;
                    }
                    fileInputStream.close();
                    zipOutputStream.closeEntry();
                    // One manifest row per media file: its zip path, hex hash and byte length.
                    jSONArray.put(new JSONObject().put("path", str).put("sha256", sha256Hex).put("size", file3.length()));
                }
            }
            // The manifest header. createdAt uses the device's local time in a fixed pattern with
            // no zone, and device is built from Build.MODEL.
            JSONObject put3 = new JSONObject().put("schema", "teletayp.settings").put("schemaVersion", 1).put("appVersionName", "1.0").put("appVersionCode", 0);
            String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
            format.getClass();
            JSONObject put4 = put3.put("createdAt", format).put("device", "Android TV " + Build.MODEL).put("files", jSONArray);
            // The settings JSON is rendered once, indented by 2. These exact UTF-8 bytes are both
            // hashed for checksumSettings and written as settings.json, so the checksum matches
            // the entry byte for byte.
            String jSONObject2 = put2.toString(2);
            jSONObject2.getClass();
            Charset charset = DefaultCharsets.UTF_8;
            byte[] bytes = jSONObject2.getBytes(charset);
            bytes.getClass();
            // keys counts only the entries that passed the prefix filter.
            JSONObject put5 = put4.put("checksumSettings", sha256Hex(bytes)).put("keys", jSONObject.length());
            zipOutputStream.putNextEntry(new ZipEntry("settings.json"));
            zipOutputStream.write(bytes);
            zipOutputStream.closeEntry();
            zipOutputStream.putNextEntry(new ZipEntry("manifest.json"));
            String jSONObject3 = put5.toString(2);
            jSONObject3.getClass();
            byte[] bytes2 = jSONObject3.getBytes(charset);
            bytes2.getClass();
            zipOutputStream.write(bytes2);
            zipOutputStream.closeEntry();
        } catch (Throwable th) {
            // On any failure the zip stream is closed with the error attached, and the error is
            // rethrown to the caller.
            CloseUtils.closeFinally(zipOutputStream, th);
            throw th;
        }
        zipOutputStream.close();
        return file;
    }

    /**
     * Copies a content URI's data into incoming-backup.zip in the cache dir, replacing any earlier
     * copy, and returns that file.
     */
    public static File copyUriToCache(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "incoming-backup.zip");
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        if (openInputStream == null) {
            // A null stream is reported through CoroutineErrors.fail; the null return is reached
            // only if that call returns.
            CoroutineErrors.fail("не удалось открыть файл");
            return null;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                StreamUtils.copy(openInputStream, fileOutputStream);
            } catch (Throwable th) {
                CloseUtils.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
        } catch (Throwable th) {
            CloseUtils.closeFinally(openInputStream, th);
            throw th;
        }
        openInputStream.close();
        return file;
    }

    // returns the saved file name, or a FailedResult holding the error
    public static Serializable saveBackupToDownloads(Context context, boolean z) {
        context.getClass();
        try {
            // Sizes are summed over all selected media files even when z is false, but the limit
            // is applied only when media go into the archive.
            long j = 0;
            for (Object file : listUserFiles(context)) {
                j += ((File) file).length();
            }
            // 209715200 bytes is 200 × 1024 × 1024, the 200 MB in the message; larger media sets
            // fail before any archive is built.
            if (z && j > 209715200) {
                throw new IllegalStateException("медиа больше 200 МБ");
            }
            File createBackupArchive = createBackupArchive(context, z);
            // The display name carries a timestamp to the minute, so two saves within the same
            // minute get the same name.
            String str = "Телетайп-настройки-" + new SimpleDateFormat("yyyy-MM-dd-HHmm", Locale.US).format(new Date()) + ".zip";
            // Stripping every .zip and adding one back leaves exactly one .zip at the end. The
            // whole archive is read into memory before it is written.
            Uri writeToDownloads = writeToDownloads(context, StringHelpers.replaceAllOccurrences(str, ".zip", "") + ".zip", FileUtils.readBytes(createBackupArchive));
            if (writeToDownloads == null) {
                throw new IllegalStateException("не удалось записать файл в Download");
            }
            Log.i("SettingsBackup", "копия сохранена: " + writeToDownloads);
            // The cache archive is deleted only after a successful write. The method returns the
            // display name, not the URI.
            createBackupArchive.delete();
            return str;
        } catch (Throwable th) {
            // Any thrown error, including the size and write checks above, is returned wrapped in
            // a Failure instead of propagating.
            return new Failure(th);
        }
    }

    public static List listBackupsInDownloads(Context context) {
        context.getClass();
        ArrayList arrayList = new ArrayList();
        // API 29 and up queries MediaStore; older versions list the folders directly.
        if (Build.VERSION.SDK_INT >= 29) {
            final String[] strArr = {"_id", "_display_name", "_size", "date_modified"};
            // The two path patterns select rows under Download/Телетайп/ or anywhere under
            // Download/. The name pattern keeps names ending in .zip, and results come newest
            // first.
            final String[] strArr2 = {Environment.DIRECTORY_DOWNLOADS + "/Телетайп/%", Environment.DIRECTORY_DOWNLOADS + "/%", "%.zip"};
            try {
                Cursor query = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, strArr, "((relative_path LIKE ?) OR (relative_path LIKE ?)) AND _display_name LIKE ?", strArr2, "date_modified DESC");
                if (query != null) {
                    try {
                        int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
                        int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
                        int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_size");
                        int columnIndexOrThrow4 = query.getColumnIndexOrThrow("date_modified");
                        while (query.moveToNext()) {
                            Uri withAppendedId = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, query.getLong(columnIndexOrThrow));
                            withAppendedId.getClass();
                            String string = query.getString(columnIndexOrThrow2);
                            if (string == null) {
                                // Rows without a display name are listed as файл.
                                string = "файл";
                            }
                            // Each row becomes a NamedItem holding a content URI built from its
                            // id, its size and its date_modified value, which MediaStore keeps in
                            // seconds.
                            arrayList.add(new NamedItem(string, withAppendedId, query.getLong(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4)));
                        }
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } catch (Throwable th3) {
                            // The cursor is closed with the error attached and the error is
                            // rethrown, where the outer catch swallows it.
                            CloseUtils.closeFinally(query, th2);
                            throw th3;
                        }
                    }
                    query.close();
                }
            } catch (Throwable ignored) {
                // a failed query keeps whatever entries were read before it
            }
        } else {
            // The Телетайп folder is scanned first and then Download itself. Each scan goes one
            // level deep, since listFiles does not descend into subfolders.
            for (File file : (List<File>) ListUtils.listOf(new File[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Телетайп"), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)})) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    ArrayList arrayList2 = new ArrayList();
                    for (File file2 : listFiles) {
                        if (file2.isFile()) {
                            String name = file2.getName();
                            name.getClass();
                            if (StringHelpers.endsWithOptionalCase(name, ".zip", true)) {
                                arrayList2.add(file2);
                            }
                        }
                    }
                    int size = arrayList2.size();
                    int i2 = 0;
                    while (i2 < size) {
                        File file3 = (File) arrayList2.get(i2);
                        i2++;
                        File file4 = file3;
                        String name2 = file4.getName();
                        name2.getClass();
                        Uri fromFile = Uri.fromFile(file4);
                        fromFile.getClass();
                        // lastModified is in milliseconds. Dividing by 1000 gives seconds, the
                        // unit of the MediaStore branch, e.g. 1500 ms becomes 1.
                        arrayList.add(new NamedItem(name2, fromFile, file4.length(), file4.lastModified() / 1000));
                    }
                }
            }
        }
        return CollectionUtils.sorted(arrayList, new SortComparator((byte) 17));
    }

    /**
     * Collects the media that backups may carry: regular files directly in the app files dir that
     * are named avatar_3d_bg.jpg or start with custom_avatar_ or splash_custom. A missing dir or a
     * failed listing gives an empty list.
     */
    public static ArrayList listUserFiles(Context context) {
        File filesDir = context.getFilesDir();
        File[] listFiles = filesDir != null ? filesDir.listFiles() : null;
        if (listFiles == null) {
            listFiles = new File[0];
        }
        ArrayList arrayList = new ArrayList();
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            File file = listFiles[i];
            if (file.isFile() && (ObjectUtils.equal(file.getName(), "avatar_3d_bg.jpg") || StringHelpers.startsWithOptionalCase(file.getName(), "custom_avatar_", false) || StringHelpers.startsWithOptionalCase(file.getName(), "splash_custom", false))) {
                arrayList.add(file);
            }
        }
        return arrayList;
    }

    /**
     * Writes one typed entry from settings.json into the editor under key str. It returns true, or
     * false if reading the value throws; the editor is not applied or committed here.
     */
    public static boolean applySetting(final SharedPreferences.Editor editor, final String str, final JSONObject jSONObject) {
        // A missing type is read as string, and any unknown tag is also stored as a string.
        String optString = jSONObject.optString("type", "string");
        Object result;
        try {
            if (optString != null) {
                switch (optString) {
                    case "boolean":
                        editor.putBoolean(str, jSONObject.getBoolean("value"));
                        break;
                    case "int":
                        // getInt, getLong and getDouble throw JSONException when the value is
                        // missing or not numeric, which becomes a false return.
                        editor.putInt(str, jSONObject.getInt("value"));
                        break;
                    case "long":
                        editor.putLong(str, jSONObject.getLong("value"));
                        break;
                    case "float":
                        editor.putFloat(str, (float) jSONObject.getDouble("value"));
                        break;
                    case "string":
                        // optString yields an empty string when the value is missing, so such an
                        // entry stores "".
                        editor.putString(str, jSONObject.optString("value"));
                        break;
                    case "stringset":
                        JSONArray optJSONArray = jSONObject.optJSONArray("value");
                        if (optJSONArray == null) {
                            optJSONArray = new JSONArray();
                        }
                        // Insertion order is kept, and duplicate strings in the array collapse
                        // into one member.
                        final LinkedHashSet linkedHashSet = new LinkedHashSet();
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            linkedHashSet.add(optJSONArray.getString(i));
                        }
                        editor.putStringSet(str, linkedHashSet);
                        break;
                    default:
                        editor.putString(str, jSONObject.optString("value"));
                        break;
                }
            } else {
                editor.putString(str, jSONObject.optString("value"));
            }
            result = true;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        // A caught error becomes false, so callers see only success or failure, not the cause.
        if (result instanceof Failure) {
            result = Boolean.FALSE;
        }
        return ((Boolean) result).booleanValue();
    }

    /**
     * Writes the bytes as a file named str in a Телетайп folder inside Downloads and returns its
     * URI. It returns null when the folder, the MediaStore row or the output stream cannot be
     * made.
     */
    public static Uri writeToDownloads(Context context, String str, byte[] bArr) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT < 29) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Телетайп");
            // Below API 29 the folder is created on demand; if it cannot be created, the method
            // returns null.
            if (!file.exists() && !file.mkdirs()) {
                return null;
            }
            File file2 = new File(file, str);
            FileUtils.writeBytes(file2, bArr);
            return Uri.fromFile(file2);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", str);
        contentValues.put("mime_type", "application/zip");
        contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/Телетайп");
        // The row is inserted as pending so other apps do not see it until it is complete. It is
        // switched to 0 only after all the bytes are written.
        contentValues.put("is_pending", 1);
        Uri insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        if (insert != null) {
            try {
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                if (openOutputStream != null) {
                    try {
                        openOutputStream.write(bArr);
                    } catch (Throwable th) {
                        CloseUtils.closeFinally(openOutputStream, th);
                        throw th;
                    }
                    openOutputStream.close();
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("is_pending", (Integer) 0);
                    contentResolver.update(insert, contentValues2, null, null);
                    return insert;
                }
                return null;
            } catch (Throwable unused) {
                try {
                    // Any error while writing deletes the inserted row, so a failed save leaves no
                    // entry. A failing delete is ignored, and null is still returned.
                    contentResolver.delete(insert, null, null);
                    return null;
                } catch (Throwable unused2) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the SHA-256 digest as lowercase hex, two digits per byte, so always 64 characters.
     * %02x formats a negative byte as its unsigned value, e.g. -1 as ff.
     */
    public static String sha256Hex(byte[] bArr) throws IOException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bArr);
        digest.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i = 0;
        for (byte b : digest) {
            i++;
            if (i > 1) {
                sb.append((CharSequence) "");
            }
            sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }
}
