/*
 * Emits a LazyColumn and forwards modifier, state, content, composer and changed flags to it. Its
 * defaults mask makes LazyColumn replace every other argument with its own default.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.foundation.lazy.LazyDslKt.LazyColumn. The call site passes only
// modifier, state and content; the other slots are placeholders, left to LazyColumn's defaults.
public final class ListContainers {
    public static void LazyColumn(Modifier modifier, LazyListState state, PaddingValues contentPadding,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1<? super LazyListScope, Unit> content,
            Composer composer, int changed) {
        // 0b111111100 sets bits 2 to 8, counting modifier as bit 0. That covers contentPadding,
        // reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
        // userScrollEnabled and overscrollEffect, so the false passed for reverseLayout is
        // replaced as well.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment, flingBehavior,
                userScrollEnabled, overscrollEffect, content, composer, changed, 0b111111100);
    }
}
