package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

// Hands on to androidx.compose.runtime.SkippableUpdater (a value class, boxed here for Java callers).
object NodeUpdateScope {
    @JvmStatic
    fun of(composer: Composer): Any = SkippableUpdater<Any?>(composer)
}
