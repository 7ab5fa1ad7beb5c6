/*
 * Wraps one target object, whose type depends on the constructor used, and implements many
 * unrelated callback and provider interfaces by casting that target in each method. Each method
 * expects the matching constructor: the keyboard methods expect a View, the spring methods a
 * MergedRepositoryRoles, the database callbacks an EventStoreDatabase or ChatRepository, and so
 * on. A mismatch fails with a ClassCastException at the cast. runAndWatch may replace the target
 * with a promoted manager, while kind stays fixed after construction.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Region
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Magnifier
import androidx.profileinstaller.ProfileInstallReceiver
import com.example.tv.teletype.TeletypeActivity
import org.json.JSONObject
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class SessionState : ValueProvider, CriticalSection, CursorFunction, ValueFlow, CancelListener,
    CompleteListener, InstallDiagnostics, VectorAnimation {
    /**
     * Set once by a constructor; specFor and execute read it to decide how target is interpreted.
     */
    val kind: Byte
    /**
     * The wrapped object; its type follows the constructor used, and runAndWatch may swap it for a
     * promoted manager.
     */
    var target: Any?

    constructor(b: Byte) {
        kind = b
        // Kind 4 gets an empty LinkedHashSet, 8 an empty Region, 26 a SessionCache read by
        // calculateVelocity, and every other kind an empty SnapshotPool.
        target = when (b) {
            4.toByte() -> LinkedHashSet<Any?>()
            8.toByte() -> Region()
            26.toByte() -> SessionCache()
            else -> SnapshotPool<Any>(null)
        }
    }

    constructor(referent: Referent) {
        kind = 28
        // Holds the referent only weakly, so wrapping it does not keep it reachable.
        target = WeakReference(referent)
    }

    constructor(f: View) {
        kind = 12
        // On API 30 and above the view goes into a FocusableNode; below that it is wrapped in a
        // kind-11 SessionState whose target is the view itself.
        target = if (Build.VERSION.SDK_INT >= 30) {
            val node = FocusableNode(f, 11.toByte())
            node.view = f
            node
        } else {
            SessionState(f, 11.toByte())
        }
    }

    /**
     * Builds a MeasurementList from a copy of the given values, so later writes to the caller's
     * array do not reach it; null yields an empty list with capacity 16.
     */
    constructor(ls: LongArray?) {
        kind = 10
        val list: MeasurementList
        if (ls != null) {
            val copy = Arrays.copyOf(ls, ls.size)
            list = MeasurementList(copy.size)
            val index = list.size
            if (index < 0) {
                CoroutineErrors.indexOutOfBounds("")
                throw NullPointerException()
            }
            // Insert the copied values at the current end of the list, growing the storage if needed.
            if (copy.size != 0) {
                val required = copy.size + index
                var content = list.content
                if (content.size < required) {
                    // Storage grows to the larger of the needed size and 1.5 times the current
                    // size: with 4 slots and 10 needed it becomes 10, and with 8 slots and 10
                    // needed it becomes 12.
                    content = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                    list.content = content
                }
                val end = list.size
                if (index != end) {
                    ArrayCopy.copyRange(content, content, copy.size + index, index, end)
                }
                ArrayCopy.copyRange(copy, content, index, 0, copy.size)
                list.size += copy.size
            }
        } else {
            list = MeasurementList(16)
        }
        target = list
    }

    constructor(factory: WorkerThreadFactory) {
        kind = 15
        // With no core threads and a queue that holds nothing, each task goes to an idle thread or
        // to a new thread made by the factory; threads idle for 60 seconds are ended.
        target = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L,
            TimeUnit.SECONDS, SynchronousQueue<Runnable>(), factory
        )
    }

    constructor(damping: Float, stiffness: Float, cb1: MutableArray?) {
        kind = 25
        val defaultValue = SpringDefaults.DEFAULT
        // With cb1 present, the inner SessionState has kind 22 and keeps one SizeLimits per
        // element of cb1; without it, kind 23 keeps a single SizeLimits with 1/100 as its last
        // argument. Either way the result is wrapped in MergedRepositoryRoles, which the spring
        // methods below delegate to.
        target = MergedRepositoryRoles(
            if (cb1 != null) SessionState(cb1, damping, stiffness) else SessionState(damping, stiffness)
        )
    }

    constructor(cb1: MutableArray, damping: Float, stiffness: Float) {
        kind = 22
        target = Array(cb1.size()) { SizeLimits(damping, stiffness, cb1.get(it)) }
    }

    constructor(damping: Float, stiffness: Float) {
        kind = 23
        target = SizeLimits(damping, stiffness, 1f / 100.0f)
    }

    constructor(b: Byte, unused: Boolean) {
        kind = b
        // Leaves target null, which hideKeyboard and showKeyboard treat as nothing to do.
        target = null
    }

    constructor(scheduler: Scheduler) {
        kind = 14
        target = ContextHolder(Strings.DEFAULT, scheduler)
    }

    constructor(value: Any?, b: Byte) {
        kind = b
        target = value
    }

    override fun isInfinite(): Boolean {
        return false
    }

    // Runs the wrapped block with a checked collector and releases that collector once the block is done.
    override fun collect(collector: ValueCollector, continuation: Resumable): Any? {
        // A frame whose label has the sign bit set is being resumed, so the bit is cleared and the
        // frame reused; otherwise a new frame wraps the caller's continuation.
        val frame: CollectContinuation =
            if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                CollectContinuation(this, continuation)
            }
        val result = frame.result
        val unit = UnitValue.INSTANCE
        // Label 0 starts the block; label 1 resumes after the block suspended.
        val checked = when (frame.label) {
            0 -> {
                Results.throwOnFailure(result)
                // The collector is bound to the frame's context, and requireNonNull makes a
                // missing context fail before the block runs.
                val safeCollector = CheckedCollector(collector, Objects.requireNonNull(frame.context))
                val outcome: Any?
                try {
                    // The collector and label are saved before the call, so a resume can release
                    // the same collector.
                    frame.collector = safeCollector
                    frame.label = 1
                    outcome = (target as Lambda2).call(safeCollector, frame)
                } catch (t: Throwable) {
                    // On any throw, whether from the block or from a failed resume, the collector
                    // is released before the exception propagates.
                    safeCollector.release()
                    throw t
                }
                if (outcome === SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED
                }
                safeCollector
            }
            1 -> {
                val pending = frame.collector
                try {
                    Results.throwOnFailure(result)
                } catch (t: Throwable) {
                    pending.release()
                    throw t
                }
                pending
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached after the block finishes without throwing on either label; this is the only
        // release on the normal path.
        checked.release()
        return unit
    }

    open fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Turns a batch of pointer events into PointerChange values keyed by id, pairing each with
     * that pointer's last down state, which target keeps across calls. A pointer with no stored
     * entry uses its own uptime and position as the previous ones and counts as previously up; for
     * a stored entry, the screen position is mapped through converter.toLocal.
     */
    fun produceChanges(wk: MatrixClient, converter: Timer): MeasurementResult {
        @Suppress("UNCHECKED_CAST")
        val previous = target as SnapshotPool<Any>
        val events = wk.events as ArrayList<*>
        val changes = SnapshotPool<Any>(events.size)
        val size = events.size
        for (index in 0 until size) {
            val event = events[index] as InputEventData
            val id = event.id
            val prior = previous.get(id) as PreviousPointer?
            val prevUptime: Long
            val prevPosition: Long
            val prevDown: Boolean
            if (prior == null) {
                prevUptime = event.uptime
                prevPosition = event.position
                prevDown = false
            } else {
                prevUptime = prior.uptime
                prevDown = prior.down
                prevPosition = converter.toLocal(prior.screenPosition)
            }
            val changeId = event.id
            changes.set(
                changeId,
                PointerChange(
                    changeId, event.uptime, event.position, event.down, event.pressure, prevUptime, prevPosition, prevDown,
                    event.type, event.historical, event.scrollDelta, event.originalPosition
                )
            )
            val down = event.down
            // A pointer that is still down is remembered for the next batch; a pointer that is up
            // is dropped, so its next event starts fresh with previous-down false.
            if (down) {
                previous.set(id, PreviousPointer(event.uptime, event.screenPosition, down))
            } else {
                previous.remove(id)
            }
        }
        return MeasurementResult(changes, wk)
    }

    // Width in the high 32 bits, height in the low 32 bits.
    fun magnifierSize(): Long {
        val magnifier: Magnifier = target as Magnifier
        // Masking the height keeps its sign bits out of the high half: width 300 and height 200
        // give (300 shl 32) or 200.
        return magnifier.width.toLong() shl 32 or (magnifier.height.toLong() and 0xFFFFFFFFL)
    }

    override fun endVelocity(initialValue: MutableArray, targetValue: MutableArray, initialVelocity: MutableArray): MutableArray {
        return (target as MergedRepositoryRoles).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun valueAt(
        timeNanos: Long,
        initialValue: MutableArray,
        targetValue: MutableArray,
        initialVelocity: MutableArray
    ): MutableArray {
        return (target as MergedRepositoryRoles).valueAt(timeNanos, initialValue, targetValue, initialVelocity)
    }

    open fun showKeyboard() {
        val root = target as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                view = root.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(Runnable2(view, 11.toByte()))
            }
        }
    }

    open fun show(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
        (target as Magnifier).show(
            Float.fromBits((sourceCenter shr 32).toInt()),
            Float.fromBits((sourceCenter and 0xFFFFFFFFL).toInt())
        )
    }

    override fun get(): Any? {
        // Builds a new EventStoreDatabase on each call from a fresh ArrayPool, a kind-29 SyncBox,
        // the default StoreConfig and the CallButtons that the target registry returns.
        val pool = ArrayPool()
        val box = SyncBox(29.toByte())
        val buttons = (target as Registry).get() as CallButtons
        val config = StoreConfig.DEFAULT
        return EventStoreDatabase(pool, box, config, buttons)
    }

    /**
     * Runs action inside a snapshot that reports reads to the observer for scope, bracketed by
     * startWatching and finish. A manager that tracks one channel and is asked about a different
     * scope is first promoted to a MultiChannelManager.
     */
    fun runAndWatch(scope: WatchScope, action: Action2): Any? {
        if ((target as Cache?) == null) {
            Strings2.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = target as Cache?
        if (manager is SingleChannelManager) {
            val channel = manager.channel
            if (channel != null && channel != scope) {
                // Before the old manager is disposed and replaced, the promoted manager gets a
                // Subscription to the current channel for every existing observer, or for the
                // single observer when there is no observer set.
                val promoted = MultiChannelManager()
                val current = manager.channel
                if (current == null) {
                    Strings2.fail(
                        "promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second"
                    )
                }
                val observers = manager.observers
                val subscriptions = promoted.subscriptions
                if (observers == null) {
                    subscriptions.add(Subscription(manager.single, current))
                } else {
                    // Walk the occupied slots of the hashed set, eight metadata bytes per group.
                    val elements = observers.elements
                    val metadata = observers.metadata
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Groups with no slot marked occupied are skipped; within a group, a
                            // slot counts when the low byte of the shifted word is below 128.
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                // Every group before lastGroup yields 8 slots. At lastGroup the
                                // difference is 0, its inverse is negative and the shift gives 1,
                                // so 7 slots are read and the walk stops.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        subscriptions.add(Subscription(element, current))
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                promoted.activate()
                manager.dispose()
                target = promoted
            }
        }
        val active = target as Cache
        val observer = active.readObserver(scope)
        val snapshot = Registry2.current().takeSnapshot(observer)
        active.startWatching(scope)
        // The previous snapshot is restored and the new one disposed even if action throws; finish
        // runs only after a normal return.
        val result: Any? = try {
            val previous = snapshot.enter()
            try {
                action.run()
            } finally {
                StateSnapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        active.finish()
        return result
    }

    override fun onCancel() {
        (target as Check).cancel()
    }

    override fun onResultReceived(i: Int, serializable: Serializable?) {
        // Maps the result code to a name for logging; an unknown code logs an empty message.
        val str = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with the serializable passed as the throwable; all
        // other codes are logged at debug level. The code is then handed to the receiver
        // unchanged.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", str)
        }
        (target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun specFor(i: Int): Config {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            22.toByte() -> (target as Array<SizeLimits>)[i]
            23.toByte() -> target as SizeLimits
            else -> target as Config
        }
    }

    fun calculateVelocity(maximumVelocity: Long): Long {
        val cache = target as SessionCache
        // Both components of maximumVelocity must be above zero; a NaN component fails too, since
        // any comparison with NaN is false. Each axis is computed by its own tracker, and the two
        // results are packed into one Long.
        if (!(TimeValue.xOf(maximumVelocity) > 0.0f) || !(TimeValue.yOf(maximumVelocity) > 0.0f)) {
            Checks.illegalArgument(
                "maximumVelocity should be a positive value. You specified=" + TimeValue.toText(maximumVelocity)
            )
        }
        return VelocityPacking.pack(
            cache.xTracker.calculateVelocity(TimeValue.xOf(maximumVelocity)),
            cache.yTracker.calculateVelocity(TimeValue.yOf(maximumVelocity))
        )
    }

    override fun velocityAt(
        timeNanos: Long,
        initialValue: MutableArray,
        targetValue: MutableArray,
        initialVelocity: MutableArray
    ): MutableArray {
        return (target as MergedRepositoryRoles).velocityAt(timeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun durationNanos(initialValue: MutableArray, targetValue: MutableArray, initialVelocity: MutableArray): Long {
        return (target as MergedRepositoryRoles).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun apply(o: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val entries = target as HashMap<Long, MutableSet<MetadataEntry>>
        val cursor = o as Cursor
        val encoding = EventStoreDatabase.DEFAULT_ENCODING
        // Groups the cursor's rows by the id in column 0 and adds a MetadataEntry from columns 1
        // and 2 to that id's set; sets are created on first use and kept in target between calls.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = entries[id]
            if (set == null) {
                set = HashSet()
                entries[id] = set
            }
            set.add(
                MetadataEntry(
                    cursor.getString(1), cursor.getString(2)
                )
            )
        }
        return null
    }

    override fun execute(): Any? {
        val kind = kind
        val target = target
        // Kind 21 deletes expired events; any other kind reschedules every transport context that
        // still has events.
        when (kind) {
            21.toByte() -> {
                val store = target as EventStoreDatabase
                // Events stamped before now minus the maximum age are removed: at time 1,000,000
                // with a maximum age of 600,000, the cutoff is 400,000.
                val cutoff = store.clock.time() - store.config.maxAgeMs
                val database: SQLiteDatabase = store.openDatabase()
                database.beginTransaction()
                val deleted = try {
                    val count = database.delete("events", "timestamp_ms < ?", arrayOf(cutoff.toString()))
                    // The transaction is marked successful only after delete returns, so a throw
                    // makes endTransaction roll it back.
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                val holder = target as ChatRepository
                val database: SQLiteDatabase = (holder.first as EventStoreDatabase).openDatabase()
                database.beginTransaction()
                val list = try {
                    val contexts = EventStoreDatabase.withCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        SyncBox.READ_CONTEXTS
                    ) as List<*>
                    database.setTransactionSuccessful()
                    contexts
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens after the read transaction has ended, once per context
                // returned.
                for (context in list) {
                    (holder.second as Holder).schedule(context as EventContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * A task with no exception either cancels the pending result, if the task was canceled, or
     * resumes it with the task's result; an exception is delivered wrapped in Failure2 instead.
     */
    override fun onComplete(task: Failure) {
        val exception = task.exception()
        if (exception == null) {
            val canceled = (task as Holder2).canceled
            val pending = target as PendingResult
            if (canceled) {
                pending.cancel(null)
                return
            }
            pending.resumeWithValue(task.result())
            return
        }
        (target as PendingResult).resumeWithValue(Failure2(exception))
    }
}
