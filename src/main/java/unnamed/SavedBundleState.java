/*
 * Parcelable that carries a single Bundle, written with writeBundle and read back with readBundle.
 * CREATOR is a SavedBundleStateCreator built with 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedBundleState implements Parcelable {
    public static final Parcelable.Creator<SavedBundleState> CREATOR = new SavedBundleStateCreator((byte) 1);
    public final Bundle bundle;

    public SavedBundleState(Parcel in, ClassLoader classLoader) {
        this.bundle = in.readBundle();
        // The class loader is set only when one is supplied and a bundle was read, since
        // readBundle returns null for a bundle that was written as null.
        if (classLoader != null && this.bundle != null) {
            this.bundle.setClassLoader(classLoader);
        }
    }

    @Override
    public final int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}
