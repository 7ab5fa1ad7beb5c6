package unnamed;

import android.net.Uri;

/**
 * A backup file offered for import: its display name, content uri, size in bytes and last
 * modification time in seconds.
 */
public final class NamedItem {
    public final String name;
    public final Uri uri;
    public final long size;
    public final long modified;

    public NamedItem(String name, Uri uri, long size, long modified) {
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.modified = modified;
    }
}
