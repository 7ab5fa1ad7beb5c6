/*
 * Wraps one int index as a key. Two keys are equal exactly when their indices match, the hash
 * comes from the index alone, and parceling writes only that int, so the index is all that a
 * LazyKey carries through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable key of an item in a lazy layout, identified by its index.
 */
public final class LazyKey implements Parcelable {

    public static final Parcelable.Creator<LazyKey> CREATOR = new ParcelableCreator((byte) 2);

    public final int index;

    public LazyKey(int index) { this.index = index; }

    @Override
    public final int describeContents() { return 0; }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LazyKey)) return false;
        LazyKey other = (LazyKey) o;
        return index == other.index;
    }

    @Override public final int hashCode() {
        return Integer.hashCode(index);
    }

    @Override public final String toString() {
        // Produces text of the form DefaultLazyKey(index=7) for index 7.
        return StringUtils.appendAndBuild(new StringBuilder("DefaultLazyKey(index="), index, ')');
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
    }
}
