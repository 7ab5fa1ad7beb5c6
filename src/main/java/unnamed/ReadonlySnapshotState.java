/*
 * Read-only snapshot with reference counting: it starts with one reference, retain and releaseRef
 * adjust the count, and dispose runs when the count reaches zero. Any write throws and there is no
 * write observer; nested snapshots share this snapshot's id and invalid set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.Snapshot;

public final class ReadonlySnapshotState extends Snapshot {
    public final Function1 readObserver;
    public int refCount;

    public ReadonlySnapshotState(long id, BitSource invalid, Function1 readObserver) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.refCount = 1;
    }

    @Override // unnamed.Snapshot
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override // unnamed.Snapshot
    public final void onReadOnly() {
    }

    @Override // unnamed.Snapshot
    public final boolean isReadOnly() {
        return true;
    }

    @Override // unnamed.Snapshot
    public final void writeBlocked(Node record) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override // unnamed.Snapshot
    public final Function1 getWriteObserver() {
        return null;
    }

    @Override // unnamed.Snapshot
    public final void retain() {
        this.refCount++;
    }

    @Override // unnamed.Snapshot
    public final void releaseRef() {
        if (--this.refCount == 0) {
            dispose();
        }
    }

    @Override // unnamed.Snapshot
    public final void release() {
        // The disposed flag ensures the creator's reference is dropped at most once; detaching
        // then happens under the registry lock.
        if (!disposed) {
            releaseRef();
            disposed = true;
            synchronized (Registry.LOCK) {
                detach();
            }
        }
    }

    @Override // unnamed.Snapshot
    public final Snapshot takeNestedSnapshot(Function1 readObserver) {
        // Fails if this snapshot is no longer open. Both the new read observer and this snapshot's
        // own are passed to the registry.
        Registry.validateOpen(this);
        long newId = id;
        BitSource newInvalid = invalid;
        return new NestedReadonlySnapshot(newId, newInvalid, Registry.createNestedSnapshot(readObserver, this.readObserver, true), this);
    }
}
