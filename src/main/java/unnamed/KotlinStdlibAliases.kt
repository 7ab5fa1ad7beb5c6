package unnamed

import kotlin.jvm.internal.Ref
import kotlin.random.asJavaRandom

// Kotlin typealiases and small hand-ons for Kotlin standard library names the Kotlin code uses.

typealias Callback = () -> Unit
typealias ValueCallback = (Any?) -> Unit
typealias Function = (Any?) -> Any?
typealias PairCallback = (Any?, Any?) -> Unit
typealias TripleCallback = (Any?, Any?, Any?) -> Unit
typealias ItemPair = kotlin.Pair<Any?, Any?>
typealias SlotSink = SequenceScope<Any?>

// kotlin.coroutines.Continuation
typealias ew = kotlin.coroutines.Continuation<Any?>
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
typealias Resumable = kotlin.coroutines.Continuation<Any?>

// kotlin.jvm.internal.Ref holders; the code names their element field value, time or offset.
typealias ValueRef = Ref.ObjectRef<Any?>
typealias ObjectBox = Ref.ObjectRef<Any?>
typealias FloatBox = Ref.FloatRef
typealias CueTarget = Ref.LongRef
typealias BufferState = Ref.IntRef

var Ref.ObjectRef<Any?>.value: Any?
    get() = element
    set(v) {
        element = v
    }

var Ref.FloatRef.value: Float
    get() = element
    set(v) {
        element = v
    }

var Ref.LongRef.time: Long
    get() = element
    set(v) {
        element = v
    }

var Ref.IntRef.offset: Int
    get() = element
    set(v) {
        element = v
    }

// SequenceScope.yield
suspend fun SequenceScope<Any?>.accept(value: Any?) = yield(value)

// Random.asJavaRandom()
fun kotlin.random.Random.source(): java.util.Random = asJavaRandom()
