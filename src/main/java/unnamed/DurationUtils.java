/*
 * Exposes OkHttp's shared empty byte array and its client name string as constants.
 */
package unnamed;

import okhttp3.internal.Util;

// Hands on to okhttp3.internal.Util.
public final class DurationUtils {
    public static final byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
    public static final String clientName = Util.okHttpName;

    private DurationUtils() {
    }
}
