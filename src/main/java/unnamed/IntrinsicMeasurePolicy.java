/*
 * Measure policy that, for kind 0, sizes the layout to its largest child within the incoming
 * constraints and refuses to measure for any other kind. The message string goes to the
 * NoIntrinsicsPolicy base, and UNDEFINED_INSTANCE is a shared kind-0 instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IntrinsicMeasurePolicy extends NoIntrinsicsPolicy {
    public static final IntrinsicMeasurePolicy UNDEFINED_INSTANCE;
    public final byte kind;

    static {
        UNDEFINED_INSTANCE = new IntrinsicMeasurePolicy("Undefined intrinsics block and it is required", (byte) 0);
    }

    public IntrinsicMeasurePolicy(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public final LayoutResult measure(LayoutScope scope, List list, long packedConstraints) {
        switch (this.kind) {
            case 0:
                int size = list.size();
                EmptyMap constraints = EmptyMap.INSTANCE;
                // With no children, the layout takes the constraints' minimum width and height and
                // places nothing.
                if (size != 0) {
                    if (size != 1) {
                        ArrayList list1 = new ArrayList(list.size());
                        int size2 = ((Collection) list).size();
                        int maxWidth = 0;
                        int maxHeight = 0;
                        // Every child is measured with the same constraints in list order, and the
                        // largest width and largest height are tracked separately, so children of
                        // 40x10 and 20x30 give 40x30 before constraining.
                        for (int index = 0; index < size2; index++) {
                            MeasuredChild placeable = ((MeasurableChild) list.get(index)).measure(packedConstraints);
                            maxWidth = Math.max(placeable.width, maxWidth);
                            maxHeight = Math.max(placeable.height, maxHeight);
                            list1.add(placeable);
                        }
                        return scope.layout(ConstraintMath.constrainWidth(maxWidth, packedConstraints), ConstraintMath.constrainHeight(maxHeight, packedConstraints), constraints, new PlaceListBlock(list1, (byte) 2));
                    }
                    // A single child skips the list and the maxima and is placed on its own.
                    MeasuredChild placeable2 = ((MeasurableChild) list.get(0)).measure(packedConstraints);
                    return scope.layout(ConstraintMath.constrainWidth(placeable2.width, packedConstraints), ConstraintMath.constrainHeight(placeable2.height, packedConstraints), constraints, new PlaceChildBlock(placeable2, (byte) 3));
                }
                return scope.layout(ConstraintValues.minWidth(packedConstraints), ConstraintValues.minHeight(packedConstraints), constraints, PlacementBlocks.NONE);
            // Kinds other than 0 have no measure logic.
            default:
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
