/*
 * Immutable padding with four edges that must not be negative, used to create or update a
 * PaddingSession. createSession and bindSession copy the same four fields and set dirty, so a
 * reused session matches a freshly created one.
 */
package unnamed;

final class PaddingValues extends SessionBase {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public PaddingValues(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // NaN values pass the check
        boolean valid = (left >= 0.0F || Float.isNaN(left))
                & (top >= 0.0F || Float.isNaN(top))
                & (right >= 0.0F || Float.isNaN(right))
                & (bottom >= 0.0F || Float.isNaN(bottom));

        // The non-short-circuit & evaluates every edge. Fields are assigned before the check, so a
        // negative edge is stored before ValidationUtils.fail is reached. For example, left = -1
        // gives valid = false.
        if (!valid) {
            ValidationUtils.fail("Padding must be non-negative");
        }

    }

    @Override
    public final Session createSession() {
        PaddingSession session = new PaddingSession();
        session.left = this.left;
        session.top = this.top;
        session.right = this.right;
        session.bottom = this.bottom;
        // dirty is set after the copy, matching what bindSession does for a reused session.
        session.dirty = true;
        return session;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(this.left) * 31;
        hash = CaseUtils.combine(this.top, hash, 31);
        hash = CaseUtils.combine(this.right, hash, 31);
        // After the bottom hash is added, the sum is multiplied by 31 once more and the constant
        // 1231 is added, so every instance gets the same final term.
        return (Float.hashCode(this.bottom) + hash) * 31 + 1231;
    }

    @Override
    public final boolean equals(Object other) {
        PaddingValues pv;
        if (other instanceof PaddingValues) {
            pv = (PaddingValues) other;
        } else {
            pv = null;
        }

        // Edges are compared with FloatUtils.equal rather than Float.compare. Null or any other
        // type yields false through the pv == null branch.
        return pv != null && FloatUtils.equal(this.left, pv.left) && FloatUtils.equal(this.top, pv.top)
                && FloatUtils.equal(this.right, pv.right) && FloatUtils.equal(this.bottom, pv.bottom);
    }

    @Override
    public final void bindSession(Session session) {
        PaddingSession ps = (PaddingSession) session;
        ps.left = this.left;
        ps.top = this.top;
        ps.right = this.right;
        ps.bottom = this.bottom;
        ps.dirty = true;
    }
}
