/*
 * Forwards the int compute operation, with its arguments unchanged, to defaultInstance.
 */
package unnamed;

import java.io.Serializable;

public final class MathOps extends MathBase implements Serializable {
    @Override
    public final int compute(int i, int i2) {
        return defaultInstance.compute(i, i2);
    }

    @Override
    public final long computeLong(long j, long j2) {
        throw null;
    }
}
