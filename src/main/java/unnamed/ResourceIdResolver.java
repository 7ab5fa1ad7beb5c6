package unnamed;

import android.content.Context;

public final class ResourceIdResolver implements StatusProvider {

    public final int value;

    public ResourceIdResolver(int value) {
        this.value = value;
    }

    /**
     * Returns the stored value for any context or name. The flagged variant always returns 0.
     */
    @Override
    public final int queryStatus(Context context, String value1) {
        return value;
    }

    @Override
    public final int queryStatusWithFlag(Context context, String ul, boolean flags) {
        return 0;
    }
}
