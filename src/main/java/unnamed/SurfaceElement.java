/*
 * Element that creates a po1 session holding its seven values and, on bind, pushes them into an
 * existing session through S0. equals and hashCode use all seven values. contentColor and
 * alignment must be non-null, because both methods call them directly, while the three nullable
 * values are handled by null checks or jm0.a.
 */
package unnamed;

final class SurfaceElement extends SessionBase {
    public final cp1 contentColor;
    public final fa1 alignment;
    public final boolean enabled;
    public final boolean clip;
    public final m31 shadow;
    public final uy border;
    public final m6 tonalElevation;

    public SurfaceElement(m6 tonalElevation, uy border, m31 shadow, fa1 alignment, cp1 contentColor, boolean enabled, boolean clip) {
        this.contentColor = contentColor;
        this.alignment = alignment;
        this.enabled = enabled;
        this.border = border;
        this.shadow = shadow;
        this.clip = clip;
        this.tonalElevation = tonalElevation;
    }

    @Override
    public final Session createSession() {
        // Creation assigns the session fields directly. Binding goes through S0, which takes
        // tonalElevation, border, shadow, alignment, contentColor, clip and enabled in that order.
        po1 session = new po1();
        session.t = contentColor;
        session.u = alignment;
        session.v = enabled;
        session.w = border;
        session.x = shadow;
        session.y = clip;
        session.z = tonalElevation;
        return session;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SurfaceElement.class == obj.getClass()) {
            SurfaceElement surfaceElement = (SurfaceElement) obj;
            // alignment is compared by identity, contentColor by equals, and border, shadow and
            // tonalElevation through jm0.a.
            return contentColor.equals(surfaceElement.contentColor) && alignment == surfaceElement.alignment && this.enabled == surfaceElement.enabled && jm0.a(border, surfaceElement.border) && jm0.a(shadow, surfaceElement.shadow) && clip == surfaceElement.clip && jm0.a(tonalElevation, surfaceElement.tonalElevation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = (alignment.hashCode() + (contentColor.hashCode() * 31)) * 31;
        // 1237 is Boolean.hashCode(false) and is folded in as a constant, not read from a field.
        int base = ((Boolean.hashCode(enabled) + hashCode) * 31 + 1237) * 31;
        uy border = this.border;
        int hashCode2 = (base + (border != null ? border.hashCode() : 0)) * 31;
        m31 shadow = this.shadow;
        // 961 is 31 * 31. Null shadow and border contribute 0.
        int combined = vw1.e((hashCode2 + (shadow != null ? shadow.hashCode() : 0)) * 961, clip, 31);
        m6 tonalElevation = this.tonalElevation;
        return combined + (tonalElevation != null ? tonalElevation.hashCode() : 0);
    }

    @Override
    public final void bindSession(Session session) {
        // The session must be a po1, otherwise the cast throws ClassCastException.
        po1 target = (po1) session;
        target.S0(tonalElevation, border, shadow, alignment, contentColor, clip, enabled);
    }
}
