/*
 * Reads newline-separated JSON events from a socket and passes each one to a
 * TeletypeMessageHandler built for the held activity. The handler is told once that the reading
 * has ended. invoke blocks on the socket until the stream ends or fails. first must be a Socket
 * and third an ActivityHolder, or the casts below throw.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 11: the "teletype-reader" thread of TeletypeServer. Each line from the socket is one JSON
 * event, handed by its "type" to the activity's message handler; the end of the stream closes it.
 */
public final class ProfileState implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ProfileState(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        Socket socket = (Socket) first;
        TeletypeMessageHandler handler = new TeletypeMessageHandler(((ActivityHolder) third).activity);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), Charsets.UTF_8));
            // readLine returns null at the end of the stream, which ends the loop normally.
            for (String line; (line = reader.readLine()) != null; ) {
                JSONObject event;
                try {
                    event = new JSONObject(line);
                } catch (JSONException e) {
                    // A line that is not a JSON object is dropped and reading goes on, so one bad
                    // line does not end the session.
                    continue;
                }
                // An event without a "type" key still reaches the handler, with optString's
                // default in place of the type.
                handler.onMessage(event.optString("type"), event);
            }
        } catch (IOException e) {
            // An I/O failure is only logged, and execution falls through to onClosed just as it
            // does at a normal end of stream.
            Log.w("Teletype", "чтение: " + e.getMessage());
        }
        handler.onClosed();
        return Unit.INSTANCE;
    }
}
