/*
 * Runs when a step fails and cannot be cancelled. It first offers the update to the entry after
 * the pending one. If there is none, or it does not accept, it appends a marker node with mode 2
 * to the record's list and looks again from the same pending entry. Only when that second attempt
 * also finds nothing or is refused does it finalize the record's state and run the
 * after-completion step.
 */
package unnamed;

public final class FailureHandler extends ContinuationBase {
    public final RequestOwner owner;
    public final RequestRecord record;
    public final PendingEntry entry;
    public final Object update;

    public FailureHandler(RequestOwner requestOwner, RequestRecord requestRecord, PendingEntry pendingEntry, Object obj) {
        this.owner = requestOwner;
        this.record = requestRecord;
        this.entry = pendingEntry;
        this.update = obj;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
        PendingEntry pendingEntry = this.entry;
        PendingEntry next = RequestOwner.nextPending(pendingEntry);
        RequestOwner requestOwner = this.owner;
        RequestRecord requestRecord = this.record;
        Object obj = this.update;
        if (next == null || !requestOwner.tryAwait(requestRecord, next, obj)) {
            // The second lookup runs only after this marker has been added.
            requestRecord.list.add(new MarkerNode(2), 2);
            PendingEntry retry = RequestOwner.nextPending(pendingEntry);
            if (retry == null || !requestOwner.tryAwait(requestRecord, retry, obj)) {
                requestOwner.afterCompletion(requestOwner.finalizeState(requestRecord, obj));
            }
        }
    }
}
