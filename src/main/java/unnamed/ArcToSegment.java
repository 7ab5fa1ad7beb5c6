/*
 * Immutable value for an arc-to path segment holding two ellipse radii, theta, two arc flags and a
 * start point. Equality and hashing both cover all seven fields, so two segments that are equal
 * always hash alike.
 */
package unnamed;

public final class ArcToSegment extends PathSegment {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcToSegment(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        // Every arc segment passes the fixed value 3 to the PathSegment constructor.
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final String toString() {
        // Produces text such as ArcTo(horizontalEllipseRadius=1.0, ..., arcStartY=2.0). The
        // arcStartY value and the closing ')' are handed to CaseUtils.appendAndClose to finish the
        // string.
        return CaseUtils.appendAndClose(new StringBuilder("ArcTo(horizontalEllipseRadius=").append(this.horizontalEllipseRadius)
                .append(", verticalEllipseRadius=").append(this.verticalEllipseRadius).append(", theta=").append(this.theta)
                .append(", isMoreThanHalf=").append(this.isMoreThanHalf).append(", isPositiveArc=").append(this.isPositiveArc)
                .append(", arcStartX=").append(this.arcStartX).append(", arcStartY="), this.arcStartY, ')');
    }

    @Override
    public final int hashCode() {
        // The horizontal radius's Float.hashCode times 31 is the seed. Each later field is folded
        // in through CaseUtils with multiplier 31, and arcStartY's hash is added last with no
        // further multiply.
        int hash = Float.hashCode(this.horizontalEllipseRadius) * 31;
        hash = CaseUtils.combine(this.verticalEllipseRadius, hash, 31);
        hash = CaseUtils.combine(this.theta, hash, 31);
        hash = CaseUtils.combineBoolean(hash, this.isMoreThanHalf, 31);
        hash = CaseUtils.combineBoolean(hash, this.isPositiveArc, 31);
        hash = CaseUtils.combine(this.arcStartX, hash, 31);
        return Float.hashCode(this.arcStartY) + hash;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Null or any non-ArcToSegment fails the
        // instanceof test and returns false.
        if (this != other) {
            if (other instanceof ArcToSegment) {
                ArcToSegment segment = (ArcToSegment)other;
                // Float.compare is used instead of ==, so two NaN values count as equal and 0.0F
                // differs from -0.0F. This matches the bit-based Float.hashCode, which keeps
                // equals consistent with hashCode.
                if (Float.compare(this.horizontalEllipseRadius, segment.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, segment.verticalEllipseRadius) == 0 && Float.compare(this.theta, segment.theta) == 0 && this.isMoreThanHalf == segment.isMoreThanHalf && this.isPositiveArc == segment.isPositiveArc && Float.compare(this.arcStartX, segment.arcStartX) == 0 && Float.compare(this.arcStartY, segment.arcStartY) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
