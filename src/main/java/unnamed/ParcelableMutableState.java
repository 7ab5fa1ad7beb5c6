/*
 * Holds one value as a chain of snapshot records, so each snapshot frame reads and writes its own
 * version, and parcels it as the value plus an integer code for its equivalence policy. Reads go
 * through Registry.readable, starting at firstRecord. Writes look up the latest record and drop
 * values the policy deems equivalent. Otherwise they take a writable record under Registry.lock,
 * then notify the registry.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableState extends Disposable implements Parcelable, SnapshotState {
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new MutableStateCreator((byte) 0);
    public ValueRecord firstRecord;
    public final Comparator2 policy;

    public ParcelableMutableState(Object value, Comparator2 policy) {
        this.policy = policy;
        SnapshotFrame snapshot = Registry.current();
        ValueRecord state = new ValueRecord(snapshot.id(), value);
        // Created inside a non-global frame, the frame's own record gets a second record tagged
        // with id 1 chained after it, and both hold the initial value.
        if (!(snapshot instanceof GlobalFrame)) {
            state.next = new ValueRecord(1L, value);
        }
        this.firstRecord = state;
    }

    @Override
    public final SnapshotRecord getFirstStateRecord() {
        return this.firstRecord;
    }

    @Override
    public final SnapshotRecord mergeRecords(SnapshotRecord previous, SnapshotRecord current, SnapshotRecord applied) {
        ValueRecord previousRecord = (ValueRecord) previous;
        ValueRecord currentRecord = (ValueRecord) current;
        ValueRecord appliedRecord = (ValueRecord) applied;
        Object currentValue = currentRecord.value;
        Object appliedValue = appliedRecord.value;
        // Conflicting writes merge only when the policy finds the current and applied values
        // equivalent, and then current is kept; otherwise null is returned. The previous record is
        // not consulted.
        return this.policy.equivalent(currentValue, appliedValue) ? current : null;
    }

    @Override
    public final void prependStateRecord(SnapshotRecord record) {
        this.firstRecord = (ValueRecord) record;
    }

    @Override
    public final Comparator2 getPolicy() {
        return this.policy;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object getValue() {
        // The record chosen by Registry.readable for the current frame supplies the value, not
        // necessarily the head of the chain.
        return ((ValueRecord) Registry.readable(this.firstRecord, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        ValueRecord state = (ValueRecord) Registry.latest(this.firstRecord);
        // Writing a value the policy deems equivalent to the latest one does nothing: no record is
        // made writable and no write is notified.
        if (!this.policy.equivalent(state.value, value)) {
            ValueRecord first = this.firstRecord;
            SnapshotFrame snapshot;
            // The frame is read and its writable record obtained under the same lock, so both
            // refer to one frame; notifyWrite runs after the lock is released.
            synchronized (Registry.lock) {
                snapshot = Registry.current();
                ((ValueRecord) Registry.writable(first, this, snapshot, state)).value = value;
            }
            Registry.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return "MutableState(value=" + ((ValueRecord) Registry.latest(this.firstRecord)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(getValue());
        // Policy codes are 0 for never-equal, 1 for structural equality and 2 for
        // ConstantHolder.POLICY. Any other policy fails after the value was already written, and
        // no code follows it.
        int code = 2;
        Comparator2 policy = this.policy;
        if (ObjectUtils.areEqual(policy, MiscPolicies.NEVER_EQUAL)) {
            code = 0;
        } else if (ObjectUtils.areEqual(policy, MiscPolicies.STRUCTURAL_EQUALITY)) {
            code = 1;
        } else if (!ObjectUtils.areEqual(policy, ConstantHolder.POLICY)) {
            CoroutineErrors.fail("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        parcel.writeInt(code);
    }
}
