/*
 * Immutable value holding an event id, a timestamp, a type and an optional structure holder, with
 * equality, hashing and text form all built from those four fields.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int id;
    public final long timestamp;
    public final EventType type;
    public final ActivityHolder structureCompat;

    public ContentCaptureEvent(int id, long timestamp, EventType type, ActivityHolder structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ContentCaptureEvent) {
                ContentCaptureEvent other = (ContentCaptureEvent)object;
                // The type is compared by reference, while structureCompat is compared through
                // areEqual rather than by reference.
                if (!(this.id != other.id || this.timestamp != other.timestamp || this.type != other.type || !ObjectUtils.areEqual(this.structureCompat, other.structureCompat))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id and timestamp through mix, then adds the type hash and multiplies by 31 before
        // the structure hash is added.
        int hash = CaseUtils.mix(31 * Integer.hashCode(this.id), 31, this.timestamp);
        hash = (hash + this.type.hashCode()) * 31;
        ActivityHolder activityHolder = this.structureCompat;
        // A null structureCompat contributes 0, so hashing never dereferences it.
        int structureHash = activityHolder == null ? 0 : activityHolder.hashCode();
        return hash + structureHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ContentCaptureEvent(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(", type=");
        stringBuilder.append((Object)this.type);
        stringBuilder.append(", structureCompat=");
        stringBuilder.append(this.structureCompat);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
