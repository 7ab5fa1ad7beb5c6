/*
 * Wraps a call to PairHandler.handle with both items' content and the flag, reading content only
 * when run executes. The SparseMap argument is not kept.
 */
package unnamed;

public final class PairedRunnable implements Runnable {

    public final PairedItem first;
    public final PairedItem second;
    public final boolean flag;

    public PairedRunnable(PairedItem first, PairedItem second, boolean flag, SparseMap unused) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        PairHandler.handle(first.content, second.content, flag);
    }
}
