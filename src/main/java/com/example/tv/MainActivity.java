/*
 * At each creation, looks for a one-time key=value file in the app's external files directory.
 * When the file sets autostart=1, it opens MessengerActivity with the listed values as intent
 * extras. Parsing is wrapped so that any read error becomes a Failure result, which is logged and
 * treated as an empty map. The file is deleted whether or not it parsed, and AppStarter.start then
 * runs in every case, after any messenger launch.
 */
package com.example.tv;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.tv.messenger.ui.MessengerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import unnamed.AppContent;
import unnamed.AppStarter;
import androidx.activity.ComponentActivity;
import unnamed.EmptyMaps;
import kotlin.Result.Failure;
import unnamed.FileUtils;
import unnamed.MapUtils;
import unnamed.ObjectUtils;
import unnamed.ResultUtils;
import unnamed.StringUtils;
import unnamed.TextCharsets;
import kotlin.Pair;

public final class MainActivity extends ComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Авто-тест мессенджера: если во внешнем каталоге файлов приложения лежит
        // messenger-autotest.txt со строками "ключ=значение" и autostart=1 —
        // открываем мессенджер с этими данными. Файл удаляется после чтения.
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir can return null when external storage is unavailable, and then the
        // whole check is skipped.
        if (dir != null) {
            File f = new File(dir, "messenger-autotest.txt");
            if (f.exists()) {
                Object parsed;
                try {
                    // убираем BOM
                    Iterable<String> lines = (Iterable<String>) StringUtils.lines(
                            StringUtils.removePrefix(FileUtils.readText(f, TextCharsets.UTF_8), "\uFEFF"));
                    ArrayList<Pair> pairs = new ArrayList<>();
                    for (String line : lines) {
                        int eq = StringUtils.indexOf(line, '=', 0, 6);
                        // Lines with no '=' or starting with one are skipped. For example, "user =
                        // alice" has eq 5 and yields key "user" and value "alice" after trimming.
                        if (eq <= 0) continue;
                        String k = StringUtils.trim(line.substring(0, eq)).toString();
                        String v = StringUtils.trim(line.substring(eq + 1)).toString();
                        pairs.add(new Pair(k, v));
                    }
                    parsed = MapUtils.toMap(pairs);
                } catch (Throwable t) {
                    parsed = new Failure(t);
                }
                Throwable error = ResultUtils.exceptionOrNull(parsed);
                if (error != null) {
                    Log.w("Messenger", "автотест: не прочитать файл (" + error.getClass().getSimpleName() + ")");
                }
                // A Failure is replaced by an empty map, so the lookups below simply find nothing.
                Map kv = (Map) (parsed instanceof Failure ? EmptyMaps.INSTANCE : parsed);
                // файл одноразовый: удаляем после чтения
                f.delete();
                // Only the exact string "1" starts the messenger. The log records whether user,
                // pass and token are present, not their values.
                if (ObjectUtils.areEqual(kv.get("autostart"), "1")) {
                    Log.i("Messenger", "автотест: ключей=" + kv.size()
                            + " user=" + (kv.get("user") != null) + " pass=" + (kv.get("pass") != null)
                            + " token=" + (kv.get("token") != null) + " auto=" + kv.get("auto"));
                    Intent it = new Intent(this, MessengerActivity.class);
                    // Each string extra is added only when its key is present. auto and offline
                    // become boolean true only for "1" and are left out otherwise.
                    String u = (String) kv.get("user");      if (u != null)  it.putExtra("user", u);
                    String pp = (String) kv.get("pass");     if (pp != null) it.putExtra("pass", pp);
                    String tk = (String) kv.get("token");    if (tk != null) it.putExtra("token", tk);
                    if (ObjectUtils.areEqual(kv.get("auto"), "1"))     it.putExtra("auto", true);
                    if (ObjectUtils.areEqual(kv.get("offline"), "1"))  it.putExtra("offline", true);
                    String rm = (String) kv.get("room");     if (rm != null) it.putExtra("room", rm);
                    String sd = (String) kv.get("send");     if (sd != null) it.putExtra("send", sd);
                    Log.i("Messenger", "автотест: открываю мессенджер (предзаполнение="
                            + ObjectUtils.areEqual(kv.get("auto"), "1") + ")");
                    startActivity(it);
                }
            }
        }
        AppStarter.start(this, AppContent.root);
    }
}
