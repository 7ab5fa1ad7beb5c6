/*
 * Parcelable that holds a version number and a typed list and writes them in the SafeParcel
 * format, with version as field 1 and items as field 2. CREATOR is a ParcelCreator built from 22.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class ItemListParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ParcelCreator((byte) 22);

    public final ArrayList items;
    public final int version;

    public ItemListParcelable(int version, ArrayList items) {
        this.version = version;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The offset returned here must be passed to finishObjectHeader, which records the
        // object's total length after both fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeTypedList(dest, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
