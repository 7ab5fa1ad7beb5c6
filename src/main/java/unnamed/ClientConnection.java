package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The phone's "teletype-client" thread: connects to the TV and hands the socket to signaling. */
public final class ClientConnection implements Function0<Unit> {
    public final String host;
    public final int port;
    public final TeletypeServer signaling;
    public final ActivityHolder holder;
    public final ErrorLogger errorLogger;

    public ClientConnection(String host, int port, TeletypeServer signaling, ActivityHolder holder, ErrorLogger errorLogger) {
        this.host = host;
        this.port = port;
        this.signaling = signaling;
        this.holder = holder;
        this.errorLogger = errorLogger;
    }

    @Override
    public final Unit invoke() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 5000);
            signaling.handleConnection(socket, holder);
        } catch (IOException e) {
            signaling.connected.set(false);
            errorLogger.log("Нет соединения: " + e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
