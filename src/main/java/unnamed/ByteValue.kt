// The remembered factory lambda of ScrollKt.rememberScrollState (kind 7: a ScrollState at 0).
package unnamed

import androidx.compose.foundation.ScrollState

class ByteValue(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = ScrollState(0)
}
