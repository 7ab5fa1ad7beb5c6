/*
 * Copies or reads whole InputStreams through the Kotlin byte-stream extensions; none of the three
 * methods closes the streams it is given.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import kotlin.io.ByteStreamsKt;

// Hands on to kotlin.io.ByteStreamsKt.
public final class StreamUtils {
    private StreamUtils() {
    }

    /**
     * Uses an 8192-byte buffer, reads until end of stream and returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) {
        return ByteStreamsKt.copyTo(in, out, 8192);
    }

    public static byte[] readAll(InputStream in) {
        return ByteStreamsKt.readBytes(in);
    }

    public static byte[] readBytes(InputStream in) {
        return ByteStreamsKt.readBytes(in);
    }
}
