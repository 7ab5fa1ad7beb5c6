/*
 * Copies a media file the user picked into app storage under the current persona's id and records
 * it as that persona's own picture. invokeSuspend reads the persona id from the third state, sorts
 * the content by MIME type into video, GIF or still image, and writes custom_avatar_<id>.<ext> in
 * filesDir. Still images are downscaled and re-encoded; videos and GIFs are copied byte for byte.
 * On success the path goes into the shared map and PersonaSettings and the fourth state is set
 * false; otherwise a short toast reports the failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import kotlin.Unit;

/** AvatarLoadCoroutine kind 2 (moved here from the R8 merge): stores the picked photo, GIF or video as the persona's own. */
final class AvatarPhotoStore {
    /**
     * Untyped captures, cast back where used: receiver is the Context, first the picked Uri,
     * second the map from persona id to file path, third the state holding the persona id, and
     * fourth a boolean state that is cleared on success.
     */
    final Object receiver, first, second, third, fourth;

    AvatarPhotoStore(Context receiver, Uri first, SnapshotStateMap second, MutableState third, MutableState fourth) {
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Does the whole store in one pass without suspending; a failed result is rethrown by
     * throwOnFailure before any file is touched, and every other path returns Unit.
     */
    Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
            ResultUtils.throwOnFailure(result);
            // The persona id is both the file name suffix and the map key, so a new pick for the
            // same persona with the same extension truncates and overwrites the earlier file.
            String value = (String) ((MutableState) this.third).getValue();
            Context context = (Context) this.receiver;
            Uri uri = (Uri) this.first;
            List greetings = PersonaSettings.greetingsFormal;
            String extension = "mp4";
            String path = null;

            copy: {
                try {
                    String type = context.getContentResolver().getType(uri);
                    String mime = type != null ? type : "";
                    boolean isVideo = StringUtils.startsWith(mime, "video/", false);
                    boolean isGif;
                    if (isVideo) {
                        isGif = false;
                    } else if (mime.equals("image/gif")) {
                        isGif = true;
                    } else {
                        // When the resolver reports no GIF type, a last path segment ending in
                        // ".gif" in any letter case still counts as a GIF.
                        String lastPathSegment = uri.getLastPathSegment();
                        isGif = lastPathSegment != null && StringHelpers.endsWithOptionalCase(lastPathSegment, ".gif", true);
                    }

                    if (isVideo) {
                        // The MIME subtype becomes the extension, so "video/webm" gives
                        // custom_avatar_<id>.webm; a blank subtype keeps the "mp4" default.
                        String subtype = StringUtils.substringAfter(mime, "video/", "mp4");
                        if (!StringUtils.isBlank(subtype)) {
                            extension = subtype;
                        }
                    } else if (isGif) {
                        extension = "gif";
                    } else {
                        extension = "jpg";
                    }

                    File file = new File(context.getFilesDir(), "custom_avatar_" + value + "." + extension);
                    if (!isVideo && !isGif) {
                        // Still images are downscaled and re-encoded as JPEG
                        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
                        // Each break copy leaves path null, which leads to the error toast below
                        // rather than an exception.
                        if (boundsStream == null) {
                            break copy;
                        }
                        BitmapFactory.Options bounds;
                        try {
                            bounds = new BitmapFactory.Options();
                            bounds.inJustDecodeBounds = true;
                            // This pass fills only outWidth and outHeight and consumes the stream,
                            // which is why a second stream is opened for the real decode.
                            BitmapFactory.decodeStream(boundsStream, null, bounds);
                        } catch (Throwable t) {
                            Closeables.closeAfterError(boundsStream, t);
                            throw t;
                        }
                        boundsStream.close();

                        // Halve the size until both sides fit within 1600 px
                        int sampleSize = 1;
                        // Doubles the sample size while either side is still over 1600: a
                        // 4000×3000 image goes 1, then 2 (2000 is still over), then 4, and decodes
                        // at 1000×750.
                        while (bounds.outWidth / sampleSize > 1600 || bounds.outHeight / sampleSize > 1600) {
                            sampleSize <<= 1;
                        }

                        InputStream input = context.getContentResolver().openInputStream(uri);
                        if (input == null) {
                            break copy;
                        }
                        Bitmap bitmap;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = sampleSize;
                            bitmap = BitmapFactory.decodeStream(input, null, options);
                        } catch (Throwable t) {
                            Closeables.closeAfterError(input, t);
                            throw t;
                        }
                        input.close();
                        if (bitmap == null) {
                            break copy;
                        }

                        FileOutputStream output = new FileOutputStream(file);
                        try {
                            // Every still image is written as JPEG at quality 90, whatever its
                            // source format, which matches the "jpg" extension chosen above.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                        } catch (Throwable t) {
                            Closeables.closeAfterError(output, t);
                            throw t;
                        }
                        output.close();
                    } else {
                        // Videos and GIFs are copied unchanged
                        InputStream input = context.getContentResolver().openInputStream(uri);
                        if (input == null) {
                            break copy;
                        }
                        try {
                            FileOutputStream output = new FileOutputStream(file);
                            try {
                                StreamUtils.copy(input, output);
                            } catch (Throwable t) {
                                Closeables.closeAfterError(output, t);
                                throw t;
                            }
                            output.close();
                        } catch (Throwable t) {
                            Closeables.closeAfterError(input, t);
                            throw t;
                        }
                        input.close();
                    }

                    // A missing or zero-byte file counts as failure, so an empty copy never
                    // becomes the persona's photo.
                    if (file.exists() && file.length() > 0L) {
                        path = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // path stays null and the error toast is shown
                }
            }

            // The map update refreshes the Compose state that reads it, and setCustomPhoto stores
            // the same path under the same id in PersonaSettings.
            if (path != null) {
                ((SnapshotStateMap) this.second).put(value, path);
                PersonaSettings.setCustomPhoto(context, value, path);
                AppSettingsInitKt.writeBooleanValue((MutableState) this.fourth, false);
            } else {
                Toast.makeText(context, "Не удалось открыть файл медиа", 0).show();
            }
            return unit;
    }
}
