/*
 * TCP server for the teletype link. listen binds a free port, reports it to the discovery session
 * and hands each accepted socket to handleConnection, which installs it as the current client,
 * notifies the activity on the UI thread and starts a reader thread. sendEvent writes one JSON
 * object per line to the current client, and closeAll shuts everything down and unblocks listen.
 * The synchronized methods share this object's monitor, so a send never overlaps the swap of
 * writer or socket.
 */
package unnamed;

import kotlin.text.Charsets;
import android.util.Log;

import com.example.tv.teletype.TeletypeActivity;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * TeletypeServer
 *
 * TCP-соединение телетайпа: держит сокет клиента и отправляет ему
 * JSON-события, по одному на строку.
 */
public final class TeletypeServer {

    public ServerSocket serverSocket;
    public Socket clientSocket;
    public BufferedWriter writer;

    public volatile int generation = 0;
    public final AtomicBoolean connected = new AtomicBoolean(false);

    public final synchronized void handleConnection(Socket socket, ActivityHolder holder) throws IOException {
        clientSocket = socket;
        // Disables Nagle's algorithm so each short event line leaves at once instead of waiting to
        // be batched.
        socket.setTcpNoDelay(true);
        writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), Charsets.UTF_8));

        InetAddress address = socket.getInetAddress();
        String host;
        // If the peer address or its text form is missing, the log and the UI show "?".
        if (address == null || (host = address.getHostAddress()) == null) {
            host = "?";
        }

        Log.i("Teletype", "соединение установлено с " + host);
        Log.i("Teletype", "соединено с " + host);
        ((TeletypeActivity) holder.activity).runOnUiThread(new UiRunnable(((TeletypeActivity) holder.activity), host, (byte) 2));

        // Запускаем читатель входящих сообщений в фоне
        final Socket finalSocket = socket;
        ThreadUtils.start("teletype-reader", new ProfileState(finalSocket, this, holder, (byte) 11));


    }

    /**
     * Отправляет JSON-событие клиенту.
     * Потокобезопасно через synchronized.
     */
    public final synchronized void sendEvent(String eventType, JSONObject payload) {
        BufferedWriter w = writer;
        // Before any client connects, or after closeAll, events are dropped silently.
        if (w == null) return;
        try {
            // The type key is written into the caller's payload object itself, replacing any
            // existing type value.
            payload.put("type", eventType);
            w.write(payload.toString());
            w.newLine();
            // Flushing after every line matters: the buffered writer would otherwise hold the
            // event until its buffer fills.
            w.flush();
            Log.d("Teletype", "→ " + eventType);
        } catch (Throwable ex) {
            // Write failures are logged, not thrown, so callers cannot tell whether the event
            // arrived.
            Log.w("Teletype", "отправка " + eventType + " не удалась: " + ex.getMessage());
        }
    }

    /** The TV's side: listens on a free port, advertises it and takes each phone that connects. */
    public final void listen(DiscoverySession discovery, ActivityHolder holder) {
        try {
            // Port 0 lets the system pick a free port, which is then passed to discovery so
            // clients can find it.
            ServerSocket server = serverSocket = new ServerSocket(0);
            discovery.register(server.getLocalPort());
            Log.i("Teletype", "сервер: порт " + server.getLocalPort());
            // listen is not synchronized, so blocking here does not hold the lock that sendEvent
            // and closeAll need.
            while (true) {
                Socket accepted = server.accept();
                try {
                    handleConnection(accepted, holder);
                } catch (IOException e) {
                    Log.w("Teletype", "соединение не настроено: " + e.getMessage());
                    try { accepted.close(); } catch (IOException ignored) {}
                }
            }
        } catch (IOException e) {
            // Closing the server socket in closeAll makes accept throw, which ends the loop here.
            Log.i("Teletype", "сервер остановлен: " + e.getMessage());
        }
    }

    public final synchronized void closeAll() {
        connected.set(false);
        try { if (writer       != null) writer.close(); }       catch (Throwable ignored) {}
        try { if (clientSocket != null) clientSocket.close(); } catch (Throwable ignored) {}
        try { if (serverSocket != null) serverSocket.close(); } catch (Throwable ignored) {}
        writer       = null;
        clientSocket = null;
        serverSocket = null;
        generation   = 0;
    }


}
