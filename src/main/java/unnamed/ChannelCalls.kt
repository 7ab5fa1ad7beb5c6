@file:JvmName("ChannelCalls")

package unnamed

import kotlinx.coroutines.channels.Channel

// Hands on to Channel.tryReceive/trySend for Java callers (their JVM names are mangled).

fun tryReceiveSucceeded(channel: Channel<Any?>): Boolean = channel.tryReceive().isSuccess

fun trySendElement(channel: Channel<Any?>, element: Any?) {
    channel.trySend(element)
}
