/*
 * Wraps a Row or Column child alignment as a standalone Modifier object that Java code can build
 * and pass around. Each constructor builds the align element on an empty Modifier, and every fold
 * and query call is forwarded to it, so this object acts exactly as that element.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// The vertical align element of androidx.compose.foundation.layout (RowScope.align), as a Modifier.
public final class AlignModifier implements Modifier {
    private final Modifier element;

    public AlignModifier(Alignment.Vertical alignment) {
        element = RowScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    // The horizontal one (ColumnScope.align), as ChatScreens' message status line takes it.
    public AlignModifier(Alignment.Horizontal alignment) {
        // The same element built through the column scope, which aligns a child horizontally
        // inside a Column.
        element = ColumnScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return element.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return element.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return element.all(predicate);
    }
}
