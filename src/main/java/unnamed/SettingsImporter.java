/*
 * Runs as a coroutine body whose kind byte picks the work; kind 1 imports a settings archive named
 * by a Uri. It first tries to save a backup of the current settings to Downloads. Then it extracts
 * the zip into a cache folder, checks the manifest, applies settings.json values to shared
 * preferences and copies listed files/ entries into the app's files folder. Errors during the
 * import are rethrown to the caller after the temporary files are removed. A successful import
 * returns a summary string.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsImporter extends CoroutineBase implements Function2 {
    public final byte kind;
    public final Object receiver;
    public final Object argument;

    /**
     * The receiver is an Owner for kind 0 and a Context for kind 1, where the argument is a
     * NamedItem carrying the Uri.
     */
    public SettingsImporter(Object receiver, Object argument, Continuation continuation, byte kind) {
        super(1, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // As a Function2 (scope, completion) it runs the body at once through create.
    @Override
    public final Object invoke(Object scope, Object completion) {
        return create(completion);
    }

    @Override
    public final Object create(Object completion) {
        // A fresh instance is built with the same receiver, argument and kind and the new
        // completion, and its body is run directly with Unit as input. Kind 0 then yields Unit
        // whatever its body returns; kind 1 yields the body's summary string.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                new SettingsImporter((Owner) receiver, argument, continuation, (byte) 0).invokeSuspend(unit);
                return unit;
            default:
                return new SettingsImporter((Context) receiver, (NamedItem) argument, continuation, (byte) 1).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                ResultUtils.throwOnFailure(result);
                // Kind 0's body (a lambda R8 merged in; nothing here creates kind 0) is in SettingsImporterOwnerStep.
                return Unit.INSTANCE;
            default:
                // A failed resume result is rethrown before any file is touched.
                ResultUtils.throwOnFailure(result);
                List list = SettingsBackup.excludedPrefixes;
                Context context = (Context) receiver;
                Uri uri = ((NamedItem) argument).uri;
                // Calling getClass throws a NullPointerException here if the context is null,
                // before any backup or import work.
                context.getClass();
                // The pre-import backup is best effort: an error while creating, saving or
                // deleting it is swallowed, and the import proceeds without it.
                try {
                    File backupArchive = SettingsBackup.createBackupArchive(context, true);
                    // The yyyy-MM-dd-HHmm pattern with Locale.US gives names of the form
                    // auto-before-import-<year>-<month>-<day>-<hour><minute>.zip, in 24-hour local
                    // time.
                    String backupName = "auto-before-import-" + new SimpleDateFormat("yyyy-MM-dd-HHmm", Locale.US).format(new Date()) + ".zip";
                    File file = backupArchive;
                    SettingsBackup.writeToDownloads(context, backupName, FileUtils.readBytes(file));
                    file.delete();
                } catch (Throwable ignored) {
                }
                Object importOutcome;
                try {
                    File archive = SettingsBackup.copyUriToCache(context, uri);
                    File tmpDir = new File(context.getCacheDir(), "import-tmp");
                    // The folder is wiped first, so files left by an earlier import cannot satisfy
                    // the manifest's existence and hash checks for this archive.
                    FileUtils.deleteRecursively(tmpDir);
                    tmpDir.mkdirs();
                    ArrayList problems = new ArrayList();
                    try {
                        // The trailing separator keeps a sibling path such as import-tmp2/x from
                        // passing the prefix check for import-tmp.
                        String tmpRoot = tmpDir.getCanonicalPath() + File.separator;
                        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive), 8192));
                        JSONObject manifest = null;
                        try {
                            ZipEntry zipEntry = zipInputStream.getNextEntry();
                            while (zipEntry != null) {
                                if (!zipEntry.isDirectory()) {
                                    String name = zipEntry.getName();
                                    name.getClass();
                                    // Each entry is read fully into memory before its path is
                                    // checked, so entries that are skipped are still consumed from
                                    // the stream.
                                    byte[] bytes = StreamUtils.readBytes(zipInputStream);
                                    File entryFile = new File(tmpDir, name);
                                    // entries whose path leads outside the temporary folder are not extracted
                                    if (entryFile.getCanonicalPath().startsWith(tmpRoot)) {
                                        File parentFile = entryFile.getParentFile();
                                        if (parentFile != null) {
                                            parentFile.mkdirs();
                                        }
                                        // The manifest is matched on the raw entry name, so only a
                                        // root-level manifest.json counts; if it appears twice,
                                        // the later entry replaces the earlier one.
                                        if (name.equals("manifest.json")) {
                                            manifest = new JSONObject(new String(bytes, Charsets.UTF_8));
                                        }
                                        FileUtils.writeBytes(entryFile, bytes);
                                    }
                                }
                                zipInputStream.closeEntry();
                                zipEntry = zipInputStream.getNextEntry();
                            }
                        } catch (Throwable readError) {
                            // A read error hands the stream to CloseUtils.closeFinally and is
                            // rethrown, reaching the cleanup that deletes the archive copy and the
                            // folder.
                            CloseUtils.closeFinally(zipInputStream, readError);
                            throw readError;
                        }
                        zipInputStream.close();
                        // Checks run in order: manifest present, schema name matches, then
                        // schemaVersion exactly 1. A missing schemaVersion reads as 0 and is
                        // rejected as unknown; a 2 is rejected as coming from a newer version.
                        if (manifest == null) {
                            throw new IllegalStateException("в файле нет manifest.json");
                        }
                        if (!ObjectUtils.areEqual(manifest.optString("schema"), "teletayp.settings")) {
                            throw new IllegalStateException("это не файл настроек Телетайпа");
                        }
                        int schemaVersion = manifest.optInt("schemaVersion", 0);
                        if (schemaVersion > 1) {
                            throw new IllegalStateException("файл создан более новой версией приложения");
                        }
                        if (schemaVersion < 1) {
                            throw new IllegalStateException("неизвестная версия файла");
                        }
                        // A missing files array counts as empty, so no file is verified or copied.
                        JSONArray fileList = manifest.optJSONArray("files");
                        if (fileList == null) {
                            fileList = new JSONArray();
                        }
                        int length = fileList.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject entry = fileList.getJSONObject(i);
                            File listedFile = new File(tmpDir, entry.getString("path"));
                            // Missing or mismatching listed files are only recorded as problems;
                            // the import continues and applies settings anyway.
                            if (!listedFile.exists()) {
                                problems.add("нет файла: " + entry.getString("path"));
                            } else {
                                String expectedHash = entry.optString("sha256");
                                // A listed file with an absent or empty sha256 is accepted without
                                // a hash check.
                                if (expectedHash != null && expectedHash.length() != 0
                                        && !SettingsBackup.sha256Hex(FileUtils.readBytes(listedFile)).equals(entry.getString("sha256"))) {
                                    problems.add("повреждён файл: " + entry.getString("path"));
                                }
                            }
                        }
                        File settingsFile = new File(tmpDir, "settings.json");
                        // Unlike the files in the manifest list, settings.json is required, and
                        // its absence aborts the import.
                        if (!settingsFile.exists()) {
                            throw new IllegalStateException("в архиве нет settings.json");
                        }
                        byte[] settingsBytes = FileUtils.readBytes(settingsFile);
                        Charset charset = Charsets.UTF_8;
                        // Only the values object is read; if it is absent, no preference changes
                        // but the file copy still runs.
                        JSONObject values = new JSONObject(new String(settingsBytes, charset)).optJSONObject("values");
                        if (values == null) {
                            values = new JSONObject();
                        }
                        SharedPreferences sharedPreferences = context.getSharedPreferences("alisa_settings", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Iterator<String> keys = values.keys();
                        keys.getClass();
                        // Each key is counted at most once. It counts as applied when it matches
                        // none of SettingsBackup.excludedPrefixes, its value is a JSON object and
                        // applySetting accepts it. It counts as skipped when excluded or rejected.
                        // A non-object value counts as neither. For example, {a: accepted object,
                        // b: excluded, c: 5} gives applied 1 and skipped 1.
                        int skippedCount = 0;
                        int appliedCount = 0;
                        while (keys.hasNext()) {
                            String key = keys.next();
                            key.getClass();
                            boolean excluded = false;
                            Iterator prefixes = SettingsBackup.excludedPrefixes.iterator();
                            while (prefixes.hasNext()) {
                                if (StringHelpers.startsWithOptionalCase(key, (String) prefixes.next(), false)) {
                                    excluded = true;
                                    break;
                                }
                            }
                            if (!excluded) {
                                JSONObject setting = values.optJSONObject(key);
                                if (setting == null) {
                                    continue;
                                }
                                if (SettingsBackup.applySetting(editor, key, setting)) {
                                    appliedCount++;
                                    continue;
                                }
                            }
                            skippedCount++;
                        }
                        // All accepted values are committed together after the loop; apply updates
                        // the in-memory preferences at once and writes to disk asynchronously.
                        editor.apply();
                        int fileCount = fileList.length();
                        int copiedFiles = 0;
                        for (int i = 0; i < fileCount; i++) {
                            String path = fileList.getJSONObject(i).getString("path");
                            path.getClass();
                            // Only listed paths under files/ are copied, flattened to their file
                            // name inside getFilesDir(); for example, files/sub/a.txt lands as
                            // a.txt.
                            if (StringHelpers.startsWithOptionalCase(path, "files/", false)) {
                                File source = new File(tmpDir, path);
                                if (source.exists()) {
                                    File filesDir = context.getFilesDir();
                                    String targetName = source.getName();
                                    Object copyResult;
                                    // A failed copy adds a problem and does not stop later copies;
                                    // copiedFiles counts successful copies only.
                                    try {
                                        FileUtils.copyTo(source, new File(filesDir, targetName));
                                        copyResult = copiedFiles++;
                                    } catch (Throwable copyError) {
                                        copyResult = new Failure(copyError);
                                    }
                                    if (ResultUtils2.exceptionOrNull(copyResult) != null) {
                                        problems.add("не записан файл " + source.getName());
                                    }
                                }
                            }
                        }
                        importOutcome = new ImportResult(appliedCount, skippedCount, copiedFiles, problems);
                    } catch (Throwable importError) {
                        // The archive copy and the temporary folder are deleted on both the
                        // failure path and the success path below.
                        archive.delete();
                        FileUtils.deleteRecursively(tmpDir);
                        throw importError;
                    }
                    archive.delete();
                    FileUtils.deleteRecursively(tmpDir);
                } catch (Throwable error) {
                    // Any failure from copying the Uri onward, including validation errors, is
                    // wrapped here and rethrown just below by throwOnFailure.
                    importOutcome = new Failure(error);
                }
                ResultUtils.throwOnFailure(importOutcome);
                ImportResult importResult = (ImportResult) importOutcome;
                Activity activity;
                // The activity is recreated only when the context is an Activity; other contexts
                // are left untouched.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    activity.recreate();
                }
                // The summary reports applied settings and copied files, plus a suffix from
                // CaseUtils.withCount when problems exist; skipped settings are not reported.
                StringBuilder sb = new StringBuilder();
                sb.append("Готово: применено ").append(importResult.applied).append(" настроек, файлов ");
                sb.append(importResult.files);
                String suffix;
                if (importResult.problems.isEmpty()) {
                    suffix = "";
                } else {
                    suffix = CaseUtils.withCount(importResult.problems.size(), "; проблем: ");
                }
                return sb.append(suffix).toString();
        }
    }
}
