package stubs.hosts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the device's MediaStore provider (authority "media"), which Robolectric has none of:
 * only what the settings backup calls (SettingsBackup.writeToDownloads, listBackupsInDownloads and
 * copyUriToCache, MediaStoreLoader). A row per inserted item, kept in memory; the item's bytes in the
 * file at its relative_path and _display_name under the test's external storage. As on a device,
 * relative_path ends in "/", a pending item (is_pending 1) is left out of queries, and _size and
 * date_modified (seconds) follow the file when an update clears is_pending. A query takes a
 * selection of "column LIKE ?" and "column = ?" terms joined by AND and OR, with parentheses, and a
 * sort order of one column, ASC or DESC. -Dstubs.media.refuse makes insert answer null, as a full or
 * read-only storage does. The start command (Launch) and the tests that need it register it:
 * Robolectric.setupContentProvider(MediaStoreDownloads.class, "media").
 */
public final class MediaStoreDownloads extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (System.getProperty("stubs.media.refuse") != null) return null;
        ContentValues row = new ContentValues(values);
        String path = values.getAsString("relative_path");
        row.put("relative_path", path.endsWith("/") ? path : path + "/");
        row.put("collection", uri.getPath());
        row.put("_id", ++lastId);
        row.put("_size", 0L);
        row.put("date_modified", System.currentTimeMillis() / 1000);
        rows.put(lastId, row);
        file(row).getParentFile().mkdirs();
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) return 0;
        row.putAll(values);
        File file = file(row);
        row.put("_size", file.length());
        row.put("date_modified", file.lastModified() / 1000);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(ContentUris.parseId(uri));
        if (row == null) return 0;
        file(row).delete();
        return 1;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) throw new FileNotFoundException("no item " + uri);
        return ParcelFileDescriptor.open(file(row), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            if (uri.getPath().equals(row.getAsString("collection")) && !Integer.valueOf(1).equals(row.getAsInteger("is_pending"))
                    && (selection == null || new Where(selection, selectionArgs, row).or())) {
                found.add(row);
            }
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> byColumn = Comparator.comparing(r -> (Comparable) r.get(order[0]));
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString("mime_type");
    }

    private static File file(ContentValues row) {
        return new File(Environment.getExternalStorageDirectory(),
                row.getAsString("relative_path") + row.getAsString("_display_name"));
    }

    /** One row against a selection: OR of ANDs of terms, a term being (…), "column LIKE ?" or "column = ?". */
    private static final class Where {
        private final List<String> tokens = new ArrayList<>();
        private final String[] args;
        private final ContentValues row;
        private int at;
        private int arg;

        Where(String selection, String[] args, ContentValues row) {
            Matcher m = Pattern.compile("[()?=]|[A-Za-z_]+").matcher(selection);
            while (m.find()) tokens.add(m.group());
            this.args = args;
            this.row = row;
        }

        private boolean next(String token) {
            if (at < tokens.size() && tokens.get(at).equalsIgnoreCase(token)) {
                at++;
                return true;
            }
            return false;
        }

        // Both sides are always read, so that each ? takes its own argument.
        boolean or() {
            boolean value = and();
            while (next("OR")) value = and() | value;
            return value;
        }

        private boolean and() {
            boolean value = term();
            while (next("AND")) value = term() & value;
            return value;
        }

        private boolean term() {
            if (next("(")) {
                boolean value = or();
                next(")");
                return value;
            }
            String column = tokens.get(at++);
            boolean like = next("LIKE");
            if (!like) next("=");
            next("?");
            String value = String.valueOf(row.get(column));
            String given = args[arg++];
            if (!like) return value.equals(given);
            StringBuilder regex = new StringBuilder();
            for (char c : given.toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
        }
    }
}
