/*
 * Found services wait in pendingServices, a ConcurrentLinkedQueue. resolve takes them one at a
 * time, guarded by the resolving flag. Each resolve callback clears the flag and calls resolve
 * again, so the queue drains in order. register advertises a port with this object as the
 * registration listener, and release withdraws it. The fields are assigned from outside; resolve
 * needs nsdManager, resolving and pendingServices to be set beforehand.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NSD side of the teletype link: the phone's discovery of "_drugtv._tcp" (found services are
 * resolved one at a time) and the TV's registration of its listening port.
 */
public final class DiscoverySession implements NsdManager.RegistrationListener {
    /**
     * Held as an Object and cast to NsdManager at each use. When it is null, stopDiscovery,
     * register and release do nothing.
     */
    public Object nsdManager;
    public AtomicBoolean resolving;
    public Object pendingServices;
    public NsdDiscoveryListener discoveryListener;

    public final void stopDiscovery() {
        // The field is cleared before stopping, so a second call finds null and returns.
        NsdDiscoveryListener listener = discoveryListener;
        discoveryListener = null;
        if (listener == null || nsdManager == null) return;
        try {
            ((NsdManager) nsdManager).stopServiceDiscovery(listener);
        } catch (Throwable t) {
            // A failure in stopServiceDiscovery, such as an unknown listener, is logged instead of
            // thrown.
            Log.w("Teletype", "NSD: " + t.getMessage());
        }
    }

    /** Resolves the next queued service; onFound gets a Peer, onError a message. */
    public final void resolve(ErrorLogger onFound, ErrorLogger onError) {
        NsdServiceInfo info = ((ConcurrentLinkedQueue<NsdServiceInfo>) pendingServices).peek();
        // The queue is peeked before the flag is checked. If the queue is empty or a resolve is
        // already in flight, nothing is removed and the service stays queued for a later call.
        if (info == null || !resolving.compareAndSet(false, true)) return;
        ((ConcurrentLinkedQueue<NsdServiceInfo>) pendingServices).poll();
        ((NsdManager) nsdManager).resolveService(info, new NsdManager.ResolveListener() {
            @Override
            public void onServiceResolved(NsdServiceInfo resolved) {
                // The flag is cleared before the chained call. Otherwise the next resolve would
                // see true and stop the drain.
                resolving.set(false);
                onFound.log(new Peer(resolved.getPort(), resolved.getServiceName(), resolved.getHost().getHostAddress()));
                resolve(onFound, onError);
            }

            @Override
            public void onResolveFailed(NsdServiceInfo failed, int errorCode) {
                resolving.set(false);
                onError.log("Не удалось найти адрес (код " + errorCode + ")");
                resolve(onFound, onError);
            }
        });
    }

    /** The TV advertises its listening port as "_drugtv._tcp". */
    public final void register(int port) {
        if (nsdManager == null) return;
        NsdServiceInfo info = new NsdServiceInfo();
        // The device model becomes the advertised name; onServiceRegistered logs the name NSD
        // actually used.
        info.setServiceName(Build.MODEL);
        info.setServiceType("_drugtv._tcp");
        info.setPort(port);
        ((NsdManager) nsdManager).registerService(info, NsdManager.PROTOCOL_DNS_SD, this);
    }

    public final void release() {
        if (nsdManager == null) return;
        // unregisterService throws IllegalArgumentException when this listener is not registered,
        // for example if release runs before register or runs twice. That case is ignored.
        try {
            ((NsdManager) nsdManager).unregisterService(this);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    @Override
    public void onServiceRegistered(NsdServiceInfo info) {
        Log.i("Teletype", "NSD: объявлен «" + info.getServiceName() + "»");
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        Log.w("Teletype", "NSD: объявление не удалось (" + errorCode + ")");
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo info) {
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
    }
}
