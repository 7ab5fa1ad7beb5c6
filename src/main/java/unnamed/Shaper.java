/*
 * Declares what a layout strategy supplies: a placeable's width and height, constraint creation,
 * filling position arrays and producing the final MeasureResult from the placeables.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

public interface Shaper {
    MeasureResult place(Placeable[] placeables, MeasureScope measureScope, int[] iArr, int i, int i2);

    void populatePositions(int i, MeasureScope measureScope, int[] iArr, int[] iArr2);

    int height(Placeable placeable);

    int width(Placeable placeable);

    long createConstraints(int i, int i2, int i3, boolean z);
}
