/*
 * Tests whether a packed pointer position lies inside a node's rectangle. The top-left comes from
 * the owner's coordinator and the extent from the node's size. The result is false unless both the
 * node and that coordinator are attached.
 */
package unnamed;

public abstract class PointInBoundsChecker {
    public static final boolean isPointInBounds(NodeWrapper touchTarget, long pixelPosition) {
        // Check if the touch is in the bounds
        boolean positionInBounds = false;
        if (touchTarget.layoutNode.isAttached) {
            // The origin is read from the owner's coordinator, not from touchTarget itself, and is
            // then offset by touchTarget's size.
            NodeCoordinator nodeCoordinator = FocusModifierUtils.getOwner(touchTarget).layoutState.coordinator;
            if (nodeCoordinator.layoutInfo.isAttached) {
                long topLeft = nodeCoordinator.getPosition(0L);
                // Positions pack two floats as raw bits: x in the high 32 bits and y in the low
                // 32.
                float topLeftX = Float.intBitsToFloat((int)(topLeft >> 32));
                float topLeftY = Float.intBitsToFloat((int)(topLeft & 4294967295L));
                long childSize = touchTarget.size;
                // Size packs two ints rather than float bits, so each half is converted
                // numerically before it is added.
                float bottomRightX = (float)((int)(childSize >> 32)) + topLeftX;
                float bottomRightY = (float)((int)(childSize & 4294967295L)) + topLeftY;
                float pointerX = Float.intBitsToFloat((int)(pixelPosition >> 32));
                float pointerY = Float.intBitsToFloat((int)(pixelPosition & 4294967295L));
                // Edges count as inside. For example, top-left (10, 20) with size 30x40 accepts x
                // from 10 to 40 and y from 20 to 60.
                boolean isInBounds = pointerX >= topLeftX && pointerX <= bottomRightX && pointerY >= topLeftY && pointerY <= bottomRightY;

                if (isInBounds) {
                    positionInBounds = true;
                }
            }
        }
        return positionInBounds;
    }
}
