/*
 * Receives Android network service discovery callbacks and logs each one under the Teletype tag. A
 * found service whose type matches SERVICE_TYPE is added to the DiscoverySession's pendingServices
 * queue, and a resolve is then started with the two loggers. A failed start is also passed to
 * errorReporter. The other callbacks only write to the log.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {

    private static final String LOG_TAG = "Teletype";
    /**
     * The reported type is compared against this value only after any trailing dot is removed.
     */
    private static final String SERVICE_TYPE = "_drugtv._tcp";

    public final DiscoverySession discoverySession;
    public final ErrorLogger errorReporter;
    public final ErrorLogger resolveCallback;

    public NsdDiscoveryListener(DiscoverySession discoverySession, ErrorLogger errorReporter, ErrorLogger resolveCallback) {
        this.discoverySession = discoverySession;
        this.errorReporter = errorReporter;
        this.resolveCallback = resolveCallback;
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        Log.i(LOG_TAG, "NSD: поиск " + serviceType + " запущен");
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        Log.i(LOG_TAG, "NSD: поиск остановлен");
    }

    @Override
    public void onServiceFound(NsdServiceInfo info) {
        // Only a match on the reported type, less any trailing dot, is queued; services of any
        // other type are ignored.
        String type = info.getServiceType();
        if (type != null && type.endsWith(".")) type = type.substring(0, type.length() - 1);
        if (!Equality.areEqual(type, SERVICE_TYPE)) return;
        Log.i(LOG_TAG, "NSD: найден «" + info.getServiceName() + "»");

        ((ConcurrentLinkedQueue) discoverySession.pendingServices).add(info);
        // The service is queued before resolve is called, so it is already in pendingServices when
        // resolve runs.
        discoverySession.resolve(resolveCallback, errorReporter);
    }

    @Override
    public void onServiceLost(NsdServiceInfo info) {
        Log.i(LOG_TAG, "NSD: узел пропал «" + info.getServiceName() + "»");
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Log.e(LOG_TAG, "NSD: старт поиска не удался (" + errorCode + ")");
        // Only a start failure reaches errorReporter, with the error code in the message; a failed
        // stop is just logged.
        errorReporter.log("Не удалось начать поиск (код " + errorCode + ")");
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Log.w(LOG_TAG, "NSD: остановка поиска не удалась (" + errorCode + ")");
    }
}
