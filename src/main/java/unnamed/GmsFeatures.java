/*
 * Declares the Play services feature moduleinstall at version 7 and a one-element FEATURES array
 * containing it.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class GmsFeatures {
    public static final Feature MODULE_INSTALL = new Feature("moduleinstall", 7L);
    public static final Feature[] FEATURES;

    static {
        FEATURES = new Feature[]{MODULE_INSTALL};
    }
}
