/*
 * Parcelable that pairs an int type with a PointF and writes them in the safe-parcel format,
 * inside an object header with numbered fields.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PointFParcelable
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointFParcelable> CREATOR = new ParcelCreator((byte)25);
    public final int type;
    public final PointF point;

    public PointFParcelable(int type, PointF point) {
        this.type = type;
        this.point = point;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so that finishObjectHeader can fill in the object's length
        // once the fields are written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.type);
        // This is field 2; with writeNull false, a null point is left out of the parcel instead of
        // being written as null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.point, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
