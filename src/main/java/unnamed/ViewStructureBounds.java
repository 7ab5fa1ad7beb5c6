/*
 * Four-argument lambda that writes a left, top, right, bottom box into a ViewStructure and returns
 * the unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import android.view.ViewStructure;

public final class ViewStructureBounds extends Lambda implements Function4 {
    public final ViewStructure structure;
    
    public ViewStructureBounds(final ViewStructure structure) {
        super(4);
        this.structure = structure;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final int intValue = ((Number)o).intValue();
        final int intValue2 = ((Number)o2).intValue();
        final int intValue3 = ((Number)o3).intValue();
        final int intValue4 = ((Number)o4).intValue();
        // Scroll is fixed at 0, and width and height are differences: 10, 20, 110, 70 give width
        // 100 and height 50.
        this.structure.setDimens(intValue, intValue2, 0, 0, intValue3 - intValue, intValue4 - intValue2);
        return UnitValue.INSTANCE;
    }
}
