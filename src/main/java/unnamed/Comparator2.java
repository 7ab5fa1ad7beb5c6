package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

// androidx.compose.runtime.SnapshotMutationPolicy as the app's merged policy classes implement it:
// ConstantHolder names the check equivalent, MiscPolicies names it areEqual; each overrides one.
public interface Comparator2 extends SnapshotMutationPolicy {
    @Override
    default boolean equivalent(Object a, Object b) {
        return areEqual(a, b);
    }

    default boolean areEqual(Object a, Object b) {
        return equivalent(a, b);
    }
}
