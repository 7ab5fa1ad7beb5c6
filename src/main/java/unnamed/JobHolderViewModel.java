/*
 * Keeps a public map, created empty, whose values are buckets of job entries, and when the view
 * model is cleared it cancels and stops every entry in every bucket. onCleared reads the map's
 * hash, value and control arrays directly. It walks the control array one long word at a time,
 * each word covering eight slots, and treats a slot as filled when its control byte is below 128.
 */
package unnamed;

public final class JobHolderViewModel extends BaseViewModel {
    public final ObjectMap jobMap;

    public JobHolderViewModel() {
        ObjectMap empty = ObjectMaps.EMPTY;
        this.jobMap = new ObjectMap();
    }

    // walks the occupied slots of the map and stops every job held there
    @Override
    public final void onCleared() {
        ObjectMap objectMap = this.jobMap;
        int[] iArr = objectMap.hashes;
        Object[] objArr = objectMap.values;
        long[] jArr = objectMap.control;
        int length = jArr.length - 2;
        if (length >= 0) {
            int eventId = 0;
            while (true) {
                long j = jArr[eventId];
                // A word whose masked bits equal this constant is passed over without reading any
                // of its bytes.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Each word has eight slots except the last, which has seven. For eventId
                    // below length the difference is negative, its complement is non-negative and
                    // the shift gives 0. At eventId equal to length, ~0 is -1 and shifts to 1.
                    int i = 8 - ((~(eventId - length)) >>> 31);
                    for (int i2 = 0; i2 < i; i2++) {
                        if ((255 & j) < 128) {
                            // The slot index is the word index times eight plus the byte offset,
                            // e.g. word 2, byte 3 gives 19.
                            int id = (eventId << 3) + i2;
                            int hash = iArr[id];
                            Bucket bucket = (Bucket) objArr[id];
                            Object[] objArr2 = bucket.items;
                            int i3 = bucket.count;
                            for (int i4 = 0; i4 < i3; i4++) {
                                JobEntry t = (JobEntry) objArr2[i4];
                                CancellableTask job = t.job;
                                if (job != null) {
                                    job.cancel();
                                }
                                t.job = null;
                                JobState jobState = (JobState) t.holder.state;
                                jobState.stopped = true;
                                jobState.active = false;
                                jobState.reset();
                            }
                        }
                        j >>= 8;
                    }
                    // A count other than 8 means the last word has just been handled, so the scan
                    // ends here.
                    if (i != 8) {
                        return;
                    }
                }
                if (eventId == length) {
                    return;
                } else {
                    eventId++;
                }
            }
        }
    }
}
