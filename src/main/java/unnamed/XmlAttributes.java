/*
 * Two static helpers: one tests a pull parser for an attribute in the Android namespace, and the
 * other returns a Library from a shared cache, created on demand and keyed by library name.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlAttributes {
    /**
     * Created on the first lookupLibrary call, and read or set only while holding the
     * XmlAttributes class lock.
     */
    public static Cache libraryCache;

    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String str) {
        // Any non-null value counts as present, even an empty one.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static Library lookupLibrary(String str) {
        Library library;
        synchronized (XmlAttributes.class) {
            // A null name fails with an IllegalStateException whose message lists libraryName as
            // missing.
            if (str == null) {
                StringBuilder sb = new StringBuilder();
                if (str == null) {
                    sb.append(" libraryName");
                }
                throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
            }
            LibraryKey libraryKey = new LibraryKey(str);
            // The inner lock is the same class monitor as the outer one, and Java monitors are
            // reentrant, so it does not block.
            synchronized (XmlAttributes.class) {
                Cache cache = libraryCache;
                if (cache == null) {
                    cache = new Cache((byte) 1);
                    libraryCache = cache;
                }
                library = (Library) cache.get(libraryKey);
            }
        }
        return library;
    }
}
