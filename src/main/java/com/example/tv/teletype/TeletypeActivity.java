/*
 * Hosts the teletype web UI in a WebView, together with a JSON-backed chat store, a signaling
 * server object and NSD discovery. onCreate builds the discovery session and loads chats and
 * messages from teletype/chats.json under the store lock. It then picks tv or phone mode, serves
 * pages through an asset loader mapped at /assets/, and loads index.html or chats.html. In phone
 * mode it asks for camera and microphone, and once all are granted NSD discovery starts, with
 * status text pushed to the page through runJs. A voice result is saved to the open chat and sent
 * as a "chat-send" event, and onDestroy shuts signaling, discovery and the WebView down.
 */
package com.example.tv.teletype;

import kotlin.Unit;
import kotlin.text.Charsets;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.nsd.NsdManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHolder;
import unnamed.ActivityTask;
import unnamed.AssetClient;
import unnamed.AssetLoader;
import unnamed.AssetPath;
import unnamed.AssetPathHandler;
import unnamed.ChatMessage;
import unnamed.ChatRecord;
import unnamed.ChatRepository;
import unnamed.ChromeClient;
import unnamed.CollectionUtils;
import unnamed.DiscoveryCallback;
import unnamed.DiscoverySession;
import kotlin.Result.Failure;
import unnamed.FileUtils;
import unnamed.NsdDiscoveryListener;
import unnamed.ObjectUtils;
import unnamed.Pair;
import unnamed.ResultUtils2;
import unnamed.StringUtils;
import unnamed.TeletypeBridge;
import unnamed.TeletypeServer;
import unnamed.UiTask;

/**
 * Телетайп: WebView со страницей teletype (index.html или chats.html),
 * голосовой ввод в открытый чат и поиск другого устройства через NSD
 * (сервис "_drugtv._tcp").
 *
 * Режим запуска:
 *   intent extra mode = "tv"
 *   intent extra mode = "phone"
 * Иначе определяется по system feature leanback.
 */
public final class TeletypeActivity extends Activity {

    /**
     * Matched in onRequestPermissionsResult; REQ_SPEECH is matched in onActivityResult, so the two
     * results cannot be confused.
     */
    private static final int REQ_PERMISSIONS = 41;
    private static final int REQ_SPEECH = 42;
    public static final String[] REQUIRED_PERMISSIONS = {
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    };

    /**
     * These four are assigned in onCreate and used without null checks by runJs, startDiscovery,
     * onActivityResult and onDestroy, so those calls rely on onCreate having run.
     */
    public WebView webView;
    public DiscoverySession discovery;
    public TeletypeServer signaling;
    public ChatRepository chatStore;

    // Открытый чат; голосовой ввод отправляется в него.
    public String currentChatId = "";
    // "tv" или "phone".
    public String mode = "tv";
    public final ActivityTask activityTask = new ActivityTask(this, (byte) 17);
    // The activity that the link's reader and UI updates report to.
    public final ActivityHolder holder = new ActivityHolder(this);

    /**
     * Runs a script in the page without waiting for its value; any throwable from
     * evaluateJavascript is wrapped as a Result failure and logged as a warning, so callers never
     * get an exception from here.
     */
    public final void runJs(final String code) {
        Object u;
        try {
            webView.evaluateJavascript(code, null);
            u = Unit.INSTANCE;
        } catch (Throwable t) {
            u = new Failure(t);
        }
        var e = ResultUtils2.exceptionOrNull(u);
        if (e != null) Log.w("Teletype", "js: " + e.getMessage());
    }

    /**
     * Pushes a searching status, then stops the session's earlier search and registers a new
     * NsdDiscoveryListener that is also stored in the session. The two DiscoveryCallback objects
     * go to the listener as its error and found handlers.
     */
    public final void startDiscovery() {
        runJs("window.teletypeStatus('Поиск телевизора…')");
        DiscoverySession session = discovery;
        DiscoveryCallback onFound = new DiscoveryCallback(this, (byte) 0);
        DiscoveryCallback onError = new DiscoveryCallback(this, (byte) 1);
        NsdManager nsd = (NsdManager) session.nsdManager;
        // nsdManager is null when the lookup in onCreate gave no NsdManager; the error handler
        // gets a message and no listener is created.
        if (nsd == null) {
            onError.invoke("NSD недоступен на этом устройстве");
            return;
        }
        session.stopDiscovery();
        NsdDiscoveryListener listener = new NsdDiscoveryListener(session, onError, onFound);
        session.discoveryListener = listener;
        Object result;
        try {
            nsd.discoverServices("_drugtv._tcp", NsdManager.PROTOCOL_DNS_SD, listener);
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = new Failure(t);
        }
        Throwable error = ResultUtils2.exceptionOrNull(result);
        if (error != null) {
            String message = error.getMessage();
            // The message is "NSD: " plus the exception message, or the exception's toString when
            // the message is null.
            onError.invoke("NSD: " + (message != null ? message : error));
        }
    }

    /** Результат голосового ввода уходит сообщением в открытый чат. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_SPEECH) return;
        if (resultCode != Activity.RESULT_OK) return;
        // Takes the first recognizer alternative, trimmed; a missing intent, list or first entry
        // leaves spoken null.
        java.util.ArrayList<String> res = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
        String spoken = res != null ? CollectionUtils.first(res) != null ? StringUtils.trim((String) CollectionUtils.first(res)).toString() : null : null;

        String chatId = currentChatId;
        // Nothing is stored or sent for an empty result or when no chat is open, that is, when
        // currentChatId is still "".
        if (spoken == null || spoken.length() == 0 || chatId.length() == 0) return;

        chatStore.addMessage(chatId, "Я", spoken, System.currentTimeMillis(), true);

        org.json.JSONObject wire;
        try {
            // The payload repeats chat id, sender and text, but reads currentTimeMillis a second
            // time, so its time can be a few milliseconds later than the stored one.
            wire = new JSONObject().put("chatId", chatId).put("from", "Я").put("text", spoken).put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            // The keys are constants and the values are strings and a long, so put has nothing
            // invalid to reject; the checked exception is rethrown unwrapped.
            throw sneakyThrow(e);
        }
        signaling.sendEvent("chat-send", wire);

        Log.i("Teletype", "чат: голосом отправлено в «" + chatId + "» (" + spoken.length() + " симв.)");

        runOnUiThread(new UiTask(this, (byte) 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DiscoverySession session = new DiscoverySession();
        // "servicediscovery" is the Context.NSD_SERVICE name; the instanceof check leaves
        // nsdManager null when the lookup gives anything else, and startDiscovery reports that
        // case.
        Object systemService = getApplicationContext().getSystemService("servicediscovery");
        session.nsdManager = systemService instanceof NsdManager ? (NsdManager) systemService : null;
        session.resolving = new AtomicBoolean(false);
        session.pendingServices = new ConcurrentLinkedQueue<>();
        discovery = session;
        signaling = new TeletypeServer();

        // Чаты из teletype/chats.json; при ошибке чтения остаётся то, что успело загрузиться.
        ChatRepository store = new ChatRepository();
        Object lock = store.lock = new Object();
        File file = new File(getFilesDir(), "teletype/chats.json");
        store.dispatcher = file;
        // Insertion-ordered maps keep chats and message lists in file order; a repeated id
        // replaces the earlier value but keeps its first position.
        store.chats = new LinkedHashMap<>();
        store.messages = new LinkedHashMap<>();
        // The same lock guards this load and the unread count further down.
        synchronized (lock) {
            if (file.exists()) {
                try {
                    JSONObject root = new JSONObject(FileUtils.readText(file, Charsets.UTF_8));
                    JSONArray chatArray = root.optJSONArray("chats");
                    // A missing "chats" array or "messages" object counts as empty rather than as
                    // an error.
                    if (chatArray == null) {
                        chatArray = new JSONArray();
                    }
                    int chatCount = chatArray.length();
                    for (int i = 0; i < chatCount; i++) {
                        JSONObject chat = chatArray.getJSONObject(i);
                        // getString throws for a chat without an id, which ends the load at that
                        // chat; the chats read before it stay in the map.
                        String id = chat.getString("id");
                        // A missing title becomes "" and a missing channel flag becomes false.
                        String title = chat.optString("title");
                        boolean channel = chat.optBoolean("channel", false);
                        ((LinkedHashMap) store.chats).put(id, new ChatRecord(id, title, channel));
                    }
                    JSONObject messages = root.optJSONObject("messages");
                    if (messages == null) {
                        messages = new JSONObject();
                    }
                    Iterator<String> keys = messages.keys();
                    while (keys.hasNext()) {
                        String chatId = keys.next();
                        // Each key of "messages" is a chat id whose value must be an array,
                        // otherwise getJSONArray throws and the remaining keys are skipped.
                        JSONArray messageArray = messages.getJSONArray(chatId);
                        ArrayList<ChatMessage> list = new ArrayList<>();
                        int messageCount = messageArray.length();
                        for (int i = 0; i < messageCount; i++) {
                            JSONObject message = messageArray.getJSONObject(i);
                            // Each message takes its map key as chat id; a missing "read" counts
                            // as read, a missing time becomes 0 and missing strings become "".
                            list.add(new ChatMessage(
                                    message.optString("id"),
                                    chatId,
                                    message.optString("from"),
                                    message.optString("text"),
                                    message.optLong("time"),
                                    message.optBoolean("read", true)));
                        }
                        ((LinkedHashMap) store.messages).put(chatId, list);
                    }
                } catch (Throwable e) {
                    Log.w("Teletype", "чтение чатов не удалось: " + e.getMessage());
                }
            }
        }
        chatStore = store;

        // Режим: intent extra "mode" (tv|phone), иначе по leanback.
        boolean isTv = getPackageManager().hasSystemFeature("android.software.leanback");
        Intent launch = getIntent();
        String m = launch != null ? launch.getStringExtra("mode") : null;
        // Only "phone" or "tv" are kept; any other value, for example "TV", falls back to the
        // leanback check on the next line.
        mode = m != null ? m.equals("phone") || m.equals("tv") ? m : null : null;
        if (mode == null) mode = isTv ? "tv" : "phone";

        int chats = chatStore.sortedChats().size();
        int unread;
        // Counts messages whose read flag is false across every chat; a file with no "read" fields
        // therefore gives 0.
        synchronized (chatStore.lock) {
            Collection<List<ChatMessage>> allMessages = ((LinkedHashMap<String, List<ChatMessage>>) chatStore.messages).values();
            unread = 0;
            for (List<ChatMessage> list : allMessages) {
                for (ChatMessage message : list) {
                    if (!message.read) unread++;
                }
            }
        }
        Log.i("Teletype", "запуск, режим=" + mode + ", чатов: " + chats + ", непрочитанных: " + unread);

        java.util.List<Pair> clientPairs = new ArrayList<>();
        // The one (prefix, handler) pair maps /assets/ to AssetPathHandler; each pair is turned
        // into an AssetPath for the loader that AssetClient receives.
        clientPairs.add(new Pair("/assets/", new AssetPathHandler(this)));
        java.util.ArrayList<AssetPath> assetPaths = new java.util.ArrayList<>();
        Iterator<Pair> pairIterator = clientPairs.iterator();
        while (pairIterator.hasNext()) {
            { Pair p = pairIterator.next(); assetPaths.add(new AssetPath((String) p.first, (AssetPathHandler) p.second)); }
        }
        AssetLoader assetLoader = new AssetLoader(assetPaths);

        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.setBackgroundColor(0xFF0B0F14);

        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // Lets page media start without a tap.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);       // свежие assets при каждом запуске
        // File and content URLs are switched off; pages arrive through the https host and the
        // /assets/ prefix instead.
        s.setAllowFileAccess(false);
        s.setAllowContentAccess(false);

        // Page scripts reach TeletypeBridge as window.app.
        webView.addJavascriptInterface(new TeletypeBridge(this), "app");
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new AssetClient(assetLoader, (byte) 1));

        // Страница по intent extra "screen" (главный — index.html).
        Intent intent = getIntent();
        String targetScreen = intent != null ? intent.getStringExtra("screen") : null;
        // Any "screen" extra other than "chats", including none, loads index.html; the /assets/
        // segment matches the prefix registered above.
        webView.loadUrl("https://appassets.androidplatform.net/assets/teletype/" +
                (ObjectUtils.equal(targetScreen, "chats") ? "chats.html" : "index.html"));

        webView.requestFocus();
        setContentView(webView);

        // На телефоне сразу запрашиваем камеру и микрофон.
        if (ObjectUtils.equal(mode, "phone")) {
            boolean miss = false;
            // Stops at the first missing permission, and then both are requested together. When
            // all are already granted no request is made, so onRequestPermissionsResult does not
            // run from here.
            for (String p : REQUIRED_PERMISSIONS) {
                if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) { miss = true; break; }
            }
            if (miss) requestPermissions(REQUIRED_PERMISSIONS, REQ_PERMISSIONS);
        }
    }

    @Override
    public final void onDestroy() {
        // Signaling and discovery are shut down before the WebView; a throwable from destroy is
        // swallowed so super.onDestroy still runs.
        signaling.closeAll();
        discovery.stopDiscovery();
        discovery.release();
        try {
            webView.destroy();
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }

    /** Back и Esc закрывают экран. */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            // Returning true marks the key as consumed, so the superclass does not handle it
            // again.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Когда все разрешения выданы, запускается обнаружение. */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSIONS) return;
        // An empty grantResults, which is what a cancelled request gives, counts as not granted.
        boolean all = grantResults.length > 0;
        for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) { all = false; break; }
        if (all) startDiscovery();
        else runJs("window.teletypeStatus('Нет разрешения на камеру/микрофон')");
    }

    // Пробрасывает проверяемое исключение без обёртки.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception leaves as is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)", and the
        // method never returns.
        throw (T) thrown;
    }
}
