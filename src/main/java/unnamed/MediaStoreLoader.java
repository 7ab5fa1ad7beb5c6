/*
 * Runs one of several jobs for a context chosen by kind, each started through invoke, which builds
 * a fresh loader of the same kind with create and runs invokeSuspend once. Kind 0 lists the newest
 * device images as (display name, content Uri) pairs. Kinds 1 and 2 both list settings backups in
 * Downloads, and any other kind saves a backup there. invoke returns whatever invokeSuspend
 * returned.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class MediaStoreLoader extends CoroutineBase implements Function2 {
    public final Context context;
    /**
     * Chooses the job; create copies it unchanged for 0 to 2 and maps any other value to 3.
     */
    public final byte kind;

    public MediaStoreLoader(Context context, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                return ((MediaStoreLoader) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
            case 1:
                return ((MediaStoreLoader) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
            case 2:
                return ((MediaStoreLoader) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
            default:
                return ((MediaStoreLoader) create((Continuation) p2, (CoroutineScope) p1)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.kind;
        switch (b) {
            case 0:
                return new MediaStoreLoader(this.context, continuation, (byte) 0);
            case 1:
                return new MediaStoreLoader(this.context, continuation, (byte) 1);
            case 2:
                return new MediaStoreLoader(this.context, continuation, (byte) 2);
            default:
                return new MediaStoreLoader(this.context, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte b = this.kind;
        Context context = this.context;
        switch (b) {
            case 0: {
                ResultUtils.throwOnFailure(result);
                List out = new ArrayList();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_id", "_display_name"};
                Object outcome;
                try {
                    // Rows come back newest first by date_added; a null cursor leaves outcome
                    // null, which is not a failure, so the empty list is returned without logging.
                    Cursor cr = context.getContentResolver().query(uri, projection, null, null, "date_added DESC");
                    if (cr == null) {
                        outcome = null;
                    } else {
                        try {
                            int idColumn = cr.getColumnIndexOrThrow("_id");
                            int nameColumn = cr.getColumnIndexOrThrow("_display_name");
                            // At most 60 newest images are listed.
                            while (cr.moveToNext() && out.size() < 60) {
                                long id = cr.getLong(idColumn);
                                String name = cr.getString(nameColumn);
                                if (name == null) {
                                    // Rows with no display name get a fixed placeholder name
                                    // instead of null.
                                    name = "картинка";
                                }
                                // Builds the per-image content Uri by appending the row id to the
                                // collection Uri.
                                Uri imageUri = ContentUris.withAppendedId(uri, id);
                                out.add(new Pair(name, imageUri));
                            }
                        } catch (Throwable th) {
                            // The cursor is closed on both the normal and the throwing path.
                            CloseUtils.closeFinally(cr, th);
                            throw th;
                        }
                        cr.close();
                        outcome = Unit.INSTANCE;
                    }
                } catch (Throwable th) {
                    outcome = new Failure(th);
                }
                // A query or read failure is only logged as a warning; the list is still returned
                // with whatever rows were added before the error.
                Throwable error = ResultUtils2.exceptionOrNull(outcome);
                if (error != null) {
                    Log.w("Avatar3D", "MediaStore: " + error.getMessage());
                }
                return out;
            }
            case 1:
                ResultUtils.throwOnFailure(result);
                return SettingsBackup.listBackupsInDownloads(context);
            case 2:
                ResultUtils.throwOnFailure(result);
                return SettingsBackup.listBackupsInDownloads(context);
            default: {
                ResultUtils.throwOnFailure(result);
                Serializable backup = SettingsBackup.saveBackupToDownloads(context, true);
                // If the returned value is a failed result, this throws instead of returning it.
                ResultUtils.throwOnFailure(backup);
                return backup;
            }
        }
    }
}
