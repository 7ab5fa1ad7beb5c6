/*
 * Copies the picked settings archive (the NamedItem's uri) to a temporary file, scans its zip
 * entries for manifest.json, checks that the manifest's schema is "teletayp.settings", and builds
 * a BackupInfo from its counts and version fields. Any error, including a missing manifest or
 * wrong schema, is caught as a Result failure and handed to ResultUtils.throwOnFailure, so the
 * caller gets either the BackupInfo or the error.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import kotlin.Result.Failure;
import org.json.JSONArray;
import org.json.JSONObject;

/** BackgroundWorker variant 6 (moved here from the R8 merge): reads a settings archive's manifest.json into a BackupInfo. */
final class BackupManifestReader {
    final Object target, argument;

    BackupManifestReader(Context target, NamedItem argument) {
        this.target = target;
        this.argument = argument;
    }

    Object invokeSuspend(Object result) {
               ResultUtils.throwOnFailure(result);
               List archiveEntries = SettingsArchive.ENTRIES;
               Context context = (Context) this.target;
               Uri uri = ((NamedItem) argument).uri;
               // Reads manifest.json from the settings archive and summarizes it.
               Object summary;
               try {
                  File file = SettingsArchive.copyToTempFile(context, uri);
                  try {
                     ZipInputStream stream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file), 8192));
                     JSONObject manifest = null;
                     try {
                        // Every non-directory entry is read in full, even after the manifest is
                        // found; a later entry named manifest.json replaces an earlier one.
                        for (ZipEntry nextEntry = stream.getNextEntry(); nextEntry != null; nextEntry = stream.getNextEntry()) {
                           if (!nextEntry.isDirectory()) {
                              String name = nextEntry.getName();
                              // Reading the whole entry moves the stream to its end, so closeEntry
                              // can step to the next entry.
                              byte[] bytes = StreamUtils.readAll(stream);
                              if (name.equals("manifest.json")) {
                                 manifest = new JSONObject(new String(bytes, TextCharsets.UTF_8));
                              }
                           }
                           stream.closeEntry();
                        }
                     } catch (Throwable e) {
                        // The stream is closed before the error is rethrown, so the outer handler
                        // still deletes the temp file.
                        CloseUtils.closeFinally(stream, e);
                        throw e;
                     }
                     stream.close();
                     if (manifest == null) {
                        throw new IllegalStateException("в файле нет manifest.json");
                     }
                     // optString gives "" for a missing key, so a manifest without a schema is
                     // rejected here.
                     if (!ObjectEquality.areEqual(manifest.optString("schema"), "teletayp.settings")) {
                        throw new IllegalStateException("это не файл настроек Телетайпа");
                     }
                     JSONArray files = manifest.optJSONArray("files");
                     // A missing or non-array "files" value counts as zero files.
                     int fileCount = files != null ? files.length() : 0;
                     // Absent numeric fields default to 0 and absent text fields to "", so an old
                     // or partial manifest still yields a BackupInfo.
                     int schemaVersion = manifest.optInt("schemaVersion", 0);
                     String appVersionName = manifest.optString("appVersionName", "");
                     int appVersionCode = manifest.optInt("appVersionCode", 0);
                     String createdAt = manifest.optString("createdAt", "");
                     int keyCount = manifest.optInt("keys", 0);
                     summary = new BackupInfo(schemaVersion, appVersionName, appVersionCode, createdAt, fileCount, keyCount);
                  } catch (Throwable e) {
                     // The temp file is deleted on this failure path and again after success at
                     // the end.
                     file.delete();
                     throw e;
                  }
                  file.delete();
               } catch (Throwable e) {
                  // Wrapping keeps one return path; both IllegalStateException messages reach the
                  // caller through this failure.
                  summary = new Failure(e);
               }
               ResultUtils.throwOnFailure(summary);
               return summary;
    }
}
