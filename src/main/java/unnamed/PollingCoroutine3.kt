/*
 * Repeatedly calls poll on the given CacheTrimmer through pollEvery at intervalMs, passing the
 * context read once from its state.
 */
package unnamed

class PollingCoroutine3(
    private val missedWakeAlarmReceiver: CacheTrimmer,
    private val intervalMs: Int,
) {

    suspend fun run(scope: PollingScope) {
        val step = { missedWakeAlarmReceiver.poll(scope) }
        val context = missedWakeAlarmReceiver.state.value.context
        pollEvery(step, intervalMs, 100, context)
    }
}
