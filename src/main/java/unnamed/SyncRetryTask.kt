/*
 * Keeps syncing while the scope flag holds, and records each outcome in the repository's state
 * flow. In test offline mode it sends no requests and writes a no-connection status every 2
 * seconds. Otherwise it syncs and stores the parsed nextToken in homeserverUrl for the next call.
 * It then applies the result, marks the state as online and resends queued items. On a failure it
 * logs, writes an error status and waits longer each time.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException

// Цикл синхронизации: пока scope активен, повторяет sync; при ошибке — backoff.
internal suspend fun runSyncRetry(
    repo: MessengerRepository,
    syncReq: ChatRequest,
    syncScope: CoroutineScope2,
    ) {
    // Counts consecutive failed passes; it resets only after a sync has been applied.
    var failures = 0
    val flow = repo.stateFlow
    while (isCurrentFlag(syncScope)) {
        try {
            if (repo.offline) {
                // тестовый офлайн: всегда "нет связи", без реальных запросов
                while (true) {
                    // Compare-and-set retry: the state is reread and rewritten until no other
                    // writer changed it between the read and the write, so fields changed
                    // elsewhere are kept.
                    val old = flow.getValue()
                    if (flow.compareAndSet(
                            old,
                            old.copy(status = "Нет связи (тест)", syncOk = false, network = false),
                            )
                    ) break
                }
                Scheduler.delay(2_000)
                continue
            }
            // The short 5-second timeout applies while repo.syncing is set; otherwise the call
            // waits up to 30 seconds.
            val timeout = if (repo.syncing) 5_000 else 30_000
            val raw = repo.api.sync(syncReq.token, repo.homeserverUrl, timeout)
            val parsed = SyncParser.parseSync(syncReq.userId, raw)
            // A missing nextToken keeps the previous value.
            repo.homeserverUrl = parsed.nextToken ?: repo.homeserverUrl
            repo.applySync(parsed)
            failures = 0
            while (true) {
                val old = flow.getValue()
                if (flow.compareAndSet(old, old.copy(error = null, syncOk = true, network = true))) break
            }
            repo.resendQueued()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so it ends the loop instead of counting as a failure.
            throw ex
        } catch (ex: Exception) {
            // Failure 3 waits 6 seconds; from failure 15 onward the wait stays at 30 seconds.
            failures++
            val msg = MessengerRepository.describeError(ex)
            Log.w("Messenger", "sync: $msg (попытка $failures)")
            while (true) {
                val old = flow.getValue()
                if (flow.compareAndSet(
                        old,
                        old.copy(
                            status = "Нет связи: $msg",
                            syncOk = false,
                            network = repo.hasNetwork(),
                            ),
                        )
                ) break
            }
            // линейный backoff: 2с, 4с, 6с… не больше 30с
            Scheduler.delay(minOf(30_000L, failures * 2_000L))
        }
    }
}
