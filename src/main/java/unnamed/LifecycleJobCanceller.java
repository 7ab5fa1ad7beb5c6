/*
 * Cancels the job in a coroutine context once a lifecycle reaches DESTROYED, checking both at
 * construction and on each h event. The job is looked up under uk3.w and skipped when absent.
 */
package unnamed;

public final class LifecycleJobCanceller implements zs0, lx {
    public final ss0 lifecycle;
    public final cx context;

    public LifecycleJobCanceller(ss0 lifecycle, cx context) {
        this.lifecycle = lifecycle;
        this.context = context;
        // An already destroyed lifecycle cancels the job right away.
        if (((et0) lifecycle).i == rs0.DESTROYED) {
            dn0 job = (dn0) context.m(uk3.w);
            if (job != null) {
                job.c(null);
            }
        }
    }

    @Override
    public final cx f() {
        return this.context;
    }

    @Override
    public final void h(bt0 source, qs0 event) {
        ss0 lifecycle = this.lifecycle;
        // compareTo <= 0 matches DESTROYED and every rs0 value declared before it.
        if (((et0) lifecycle).i.compareTo(rs0.DESTROYED) <= 0) {
            lifecycle.b(this);
            dn0 job = (dn0) this.context.m(uk3.w);
            if (job != null) {
                job.c(null);
            }
        }
    }
}
