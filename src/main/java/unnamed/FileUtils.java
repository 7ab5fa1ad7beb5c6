/*
 * Static forwards to Kotlin's file extensions for whole-file reads and writes, recursive delete
 * and copy.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import kotlin.io.FilesKt;

// Hands on to kotlin.io.FilesKt.
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    /**
     * Reads the entire file into memory, decoded with charset.
     */
    public static String readText(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }

    public static void writeBytes(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    public static void writeText(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }

    /**
     * Same as writeText: replaces the file's whole contents.
     */
    public static void write(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }

    /**
     * False means some entries could not be deleted, so deletion may have happened only partly.
     */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /**
     * Overwrites an existing target, copies through an 8192-byte buffer and returns target.
     */
    public static File copyTo(File source, File target) {
        return FilesKt.copyTo(source, target, true, 8192);
    }
}
