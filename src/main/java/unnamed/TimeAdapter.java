/*
 * Acts as one of two functions chosen by kind. Kind 0 wraps a BitSource in a ReadonlySnapshotState
 * with a fresh id, and any other kind converts a number and passes it to delegate.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TimeAdapter implements Function1 {
    public final byte kind;
    public final Function1 delegate;

    public TimeAdapter(Function1 function, byte b) {
        this.kind = b;
        this.delegate = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                BitSource bitSource = (BitSource) obj;
                long id;
                synchronized (SnapshotCounter.lock) {
                    id = SnapshotCounter.nextId++;
                }
                return new ReadonlySnapshotState(id, bitSource, this.delegate);
            }
            default:
                // Integer division truncates, so 2,500,000 becomes 2.
                return this.delegate.invoke(Long.valueOf(((Number) obj).longValue() / 1000000));
        }
    }
}
