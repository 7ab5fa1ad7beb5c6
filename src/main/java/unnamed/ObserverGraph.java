/*
 * Keeps a two-way read graph. trackEdge adds an edge from a value to the scope that read it, both
 * in dependents and in that scope's EntrySet, and for a derived Observable it also notes the
 * current value and registers the observable in backRefs under each of its dependencies.
 * markDependents takes a set of changed values and puts into pendingSet every scope that read one
 * of them, or that read a derived Observable whose value no longer matches the noted one. Derived
 * observables whose value still matches are queued and have their edges recorded again at the end
 * of the outermost call. untrackEdge removes single edges and pruneStale removes every scope whose
 * isValid is false. All of this state lives in mutable fields, and no method here synchronizes on
 * them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Records which scopes read which values, and which values derived
 * observables depend on, so that a set of changed values can be turned
 * into the set of scopes to invalidate.
 * <pre>
 *   dependents : value → reading scope(s)
 *   observers  : scope → EntrySet(value → read token)
 * </pre>
 */
public final class ObserverGraph {

    public final FunctionOne scheduler;

    /** value → reading scope(s) */
    public final IdentityMap dependents = MapUtils.create();
    /** observerNode → observable → version-on-edge (reverse index). */
    public final IdentityMap observers = new IdentityMap();
    /**
     * Scopes that markDependents found must be invalidated; this class only ever adds to it.
     */
    public final ValueSet pendingSet = new ValueSet();
    /**
     * Derived observables whose value compared equal in markDependents. They wait here until the
     * end of a call that is not nested in a notification; that call re-tracks them and then clears
     * the queue.
     */
    public final PendingQueue queue = new PendingQueue(new Observable[16]);
    public final FlushTask flushTask = new FlushTask(this, (byte) 1);
    /** dependency → derived observable(s) that read it. */
    public final IdentityMap backRefs = MapUtils.create();
    /** derived observable → value recorded when it was last read. */
    public final HashMap lastValues = new HashMap<>();
    /**
     * True while markDependents compares derived values. A nested call that sees it set skips the
     * derived step and leaves the queue undrained.
     */
    public boolean notifying;
    public int version = -1;

    /** While positive, {@link #trackEdge} records nothing. */
    public int suspendDepth;
    public Object owner;
    public EntrySet currentReads;

    /**
     * Only stores the scheduler; every map and set starts empty.
     */
    public ObserverGraph(FunctionOne scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Records that scope {@code key} read {@code node} under the token
     * {@code version}, using {@code entries} as that scope's read set.
     * A derived observable read under a new token has its value and its
     * dependencies recorded again.
     */
    @SuppressWarnings("unchecked")
    public void trackEdge(Object node, int version, Object key, EntrySet entries) {
        // A suspended read is dropped entirely: neither the scope's read set nor dependents nor
        // backRefs change.
        if (suspendDepth > 0)
            return;
        // A negative result is taken as the bitwise complement of the slot to insert at, so a
        // missing key with free slot 5 comes back as -6 and is turned back into 5.
        int e = entries.findInsertIndex(node);
        int oldVer;
        if (e < 0) {
            e = ~e;
            // -1 marks a fresh edge. Any real token then differs from it, and it is also what adds
            // the scope to dependents at the end.
            oldVer = -1;
        } else {
            // Existing edge: its previous token decides below whether the derived value must be
            // recorded again.
            oldVer = entries.values[e];
        }
        // Key and token are written in both cases, so an existing edge just has its token
        // replaced.
        entries.keys[e] = node;
        entries.values[e] = version;

        if (node instanceof Observable) {
            // An unchanged token leaves the noted value and the backRefs registrations as they
            // are.
            if (oldVer != version) {
                // read under a new token → record value and dependencies again
                ObservableState signal = ((Observable) node).currentRecord();
                // This value is what markDependents later compares against, using the observable's
                // policy or structural equality.
                lastValues.put(node, signal.currentValue);
                EntrySet refs = signal.dependencies;
                IdentityMap back = backRefs;
                // Old back references go first, so a dependency the observable no longer reads
                // stops pointing at it.
                MapUtils.removeFromAll(back, node);
                Object[] rk = refs.keys;
                long[] rc = refs.metadata;
                // rg is the index of the last metadata word that is scanned. A metadata array
                // shorter than two words holds no groups, and the loop is skipped.
                int rg = rc.length - 2;
                if (rg >= 0) {
                    int ri = 0;
                    while (true) {
                        long rt = rc[ri];
                        // For each byte, a top bit survives only if that byte has its top bit set
                        // and its lowest bit clear. The group is skipped only when all eight bytes
                        // pass, and then none is below 128, so it holds no occupied slot.
                        if (((~rt << 7) & rt & 0x8080808080808080L) != 0x8080808080808080L) {
                            // rw is 8 for every group before the last and 7 for the last. With rg
                            // 2: ri 0 gives ~(-2) = 1, which shifts to 0, so 8; ri 2 gives ~0 =
                            // -1, which shifts to 1, so 7.
                            int rw = 8 - (~(ri - rg) >>> 31);
                            for (int rs = 0; rs < rw; rs++) {
                                // The low byte of rt is the control byte of slot rs; a value below
                                // 128 marks it as occupied.
                                if ((rt & 0xFF) < 128) {
                                    // Slot index is group times eight plus position, so group 2,
                                    // position 3 is key slot 19.
                                    Node n = (Node) rk[(ri << 3) + rs];
                                    // Flags each dependency the same way markDependents later
                                    // checks with isReadIn(2), so a change to it passes that
                                    // filter.
                                    if (n instanceof Disposable)
                                        ((Disposable) n).recordReadIn(2);
                                    // Registers this derived observable under dependency n, so a
                                    // later change to n reaches it through backRefs.
                                    MapUtils.add(back, n, node);
                                }
                                // Moves the next slot's control byte into the low byte.
                                rt >>= 8;
                            }
                            // Only the last group has rw below 8, so this ends the scan right
                            // after that group.
                            if (rw != 8)
                                break;
                        }
                        if (ri == rg)
                            break;
                        ri++;
                    }
                }
            }
        }
        // Only a brand-new edge registers the scope in dependents, so re-reading the same value in
        // the same scope does not call add again.
        if (oldVer == -1) {
            // Flags the value so a later change to it passes the isReadIn(2) filter in
            // markDependents.
            if (node instanceof Disposable)
                ((Disposable) node).recordReadIn(2);
            MapUtils.add(dependents, node, key);
        }
    }


    /**
     * Drops the edge from value {@code node} to scope {@code key}.
     */
    @SuppressWarnings("unchecked")
    public void untrackEdge(Object key, Object node) {
        IdentityMap map = dependents;
        // Removes only this scope; other scopes that read node keep their entries.
        MapUtils.remove(map, node, key);

        // If nothing reads this derived observable any more, drop its dependency records.
        if (node instanceof Observable && !map.containsKey(node)) {
            // Strips node from every dependency's entry in backRefs, so later changes to those
            // dependencies no longer compare its value.
            MapUtils.removeFromAll(backRefs, node);
            // Drops the noted value as well, so lastValues holds no observable that nothing reads.
            lastValues.remove(node);
        }
    }

    /**
     * Removes every scope that is no longer valid, together with all of
     * its read edges.
     */
    public void pruneStale() {
        // Walks the observers table directly, with the same scan as trackEdge: eight control bytes
        // per metadata word, where a byte below 128 is an occupied slot.
        IdentityMap frame = observers;
        long[] oc = frame.metadata;
        int og = oc.length - 2;
        // A table with fewer than two metadata words holds no groups, so there is nothing to
        // prune.
        if (og < 0) return;
        int oi = 0;
        while (true) {
            long ot = oc[oi];
            if (((~ot << 7) & ot & 0x8080808080808080L) != 0x8080808080808080L) {
                int ow = 8 - (~(oi - og) >>> 31);
                int os = 0;
                while (os < ow) {
                    if ((ot & 0xFF) < 128) {
                        // Flat slot index, for example group 1, position 4 gives slot 12 in keys
                        // and values.
                        int oIdx = (oi << 3) + os;
                        Object observer = frame.keys[oIdx];
                        EntrySet observables = (EntrySet) frame.values[oIdx];
                        // Each scope is cast to Owner, so every key stored in observers has to be
                        // one; its validity is asked once per scope.
                        boolean removeSelf = !((Owner) observer).isValid();

                        // Invalid scopes drop every value → scope edge.
                        if (removeSelf) {
                            // Every value this scope read is untracked, which also releases a
                            // derived observable's back references once its last reader is gone.
                            Object[] ik = observables.keys;
                            int[] iv = observables.values;
                            long[] ic = observables.metadata;
                            int ig = ic.length - 2;
                            int ii = 0;
                            // An empty read set (ig below zero) skips the loop and goes straight
                            // to removing the scope.
                            outer:while (ig >= 0) {
                                long it = ic[ii];
                                if (((~it << 7) & it & 0x8080808080808080L) != 0x8080808080808080L) {
                                    int iw = 8 - (~(ii - ig) >>> 31);
                                    int is = 0;
                                    while (is < iw) {
                                        if ((it & 0xFF) < 128) {
                                            int iIdx = (ii << 3) + is;
                                            Object signal = ik[iIdx];
                                            int ver = iv[iIdx];
                                            // Arguments are scope first and value second, the
                                            // reverse of trackEdge's node-then-key order.
                                            untrackEdge(observer, signal);
                                        }
                                        it >>= 8;
                                        is++;
                                    }
                                    if (iw != 8) break outer;
                                }
                                if (ii == ig) break outer;
                                ii++;
                            }
                        }
                        if (removeSelf) {
                            // ot is a local copy of the group's control word taken before this
                            // removal, so the scan still steps over the eight bytes as they were
                            // read.
                            frame.removeValueAt(oIdx);
                        }
                    }
                    ot >>= 8;
                    os++;
                }
                // The last group has ow of 7, which ends the walk after it.
                if (ow != 8) break;
            }
            if (oi == og) break;
            oi++;
        }
    }

    /**
     * Marks every scope that read one of the changed values in
     * {@code set} as pending and returns whether any was marked.
     * Derived observables whose value did not change are queued and,
     * once no notification is running, have their reads recorded again.
     */
    @SuppressWarnings("unchecked")
    public boolean markDependents(Set set) {
        // Fallback comparison for derived observables whose policy is null.
        Comparator2 eq = Defaults.STRUCTURAL_EQUALITY;
        // Turns true as soon as any scope is added to pendingSet, even one already present, and is
        // the result.
        boolean forced = false;
        // A TrackedSet exposes its backing ValueSet, so its slots are scanned in place. Any other
        // Set goes through its iterator further down, with the same steps for each value.
        if (set instanceof TrackedSet) {
            ValueSet frame = ((TrackedSet) set).backingSet;
            Object[] sk = frame.elements;
            long[] sc = frame.metadata;
            // A backing set shorter than two metadata words is empty, and only the queue drain at
            // the end can run.
            int sg = sc.length - 2;
            if (sg >= 0) {
                int si = 0;
                while (true) {
                    long st = sc[si];
                    if (((~st << 7) & st & 0x8080808080808080L) != 0x8080808080808080L) {
                        int sw = 8 - (~(si - sg) >>> 31);
                        int sv = 0;
                        while (sv < sw) {
                            if ((st & 0xFF) < 128) {
                                // Each changed value goes through three steps: the read filter,
                                // the derived observables that depend on it, then its direct
                                // readers.
                                Object holder = sk[(si << 3) + sv];
                                // A Disposable counts only after some tracked read flagged it with
                                // recordReadIn(2); any other object always counts.
                                if (!(holder instanceof Disposable) || ((Disposable) holder).isReadIn(2)) {
                                    // Derived observables depending on this holder: if their
                                    // value differs from the recorded one, mark their readers;
                                    // otherwise queue them to be recorded again.
                                    if (!notifying && backRefs.containsKey(holder)) {
                                        // Set before comparing, so a nested markDependents call
                                        // skips this block. The finally clears it even when a
                                        // comparison or currentRecord throws.
                                        notifying = true;
                                        try {
                                            // backRefs stores either a single derived observable
                                            // or a ValueSet of them for this value.
                                            Object rs = backRefs.get(holder);
                                            if (rs != null) {
                                                if (rs instanceof ValueSet) {
                                                    ValueSet rf = (ValueSet) rs;
                                                    Object[] rk2 = rf.elements;
                                                    long[] rc2 = rf.metadata;
                                                    int rg2 = rc2.length - 2;
                                                    if (rg2 >= 0) {
                                                        int ri2 = 0;
                                                        while (true) {
                                                            long rt2 = rc2[ri2];
                                                            if (((~rt2 << 7) & rt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                                int rw2 = 8 - (~(ri2 - rg2) >>> 31);
                                                                for (int rs2 = 0; rs2 < rw2; rs2++) {
                                                                    if ((rt2 & 0xFF) < 128) {
                                                                        // Every entry in backRefs was added by trackEdge for
                                                                        // an Observable node, so the cast holds for entries
                                                                        // made there.
                                                                        Observable upstreamSignal = (Observable) rk2[(ri2 << 3) + rs2];
                                                                        Object last = lastValues.get(upstreamSignal);
                                                                        // The observable's own policy decides equality; a
                                                                        // null policy falls back to structural equality.
                                                                        Comparator2 eq2 = upstreamSignal.policy;
                                                                        if (eq2 == null) eq2 = eq;
                                                                        // Unequal means every reader of this derived
                                                                        // observable must be invalidated. Example: noted 3,
                                                                        // now 4, so all of its readers go into pendingSet.
                                                                        if (!eq2.equivalent(upstreamSignal.currentRecord().currentValue, last)) {
                                                                            // dependents likewise stores one scope directly or a
                                                                            // ValueSet of scopes.
                                                                            Object dependents_dep = dependents.get(upstreamSignal);
                                                                            if (dependents_dep != null) {
                                                                                if (dependents_dep instanceof ValueSet) {
                                                                                    ValueSet df2 = (ValueSet) dependents_dep;
                                                                                    Object[] dk2 = df2.elements;
                                                                                    long[] dc2 = df2.metadata;
                                                                                    int dg2 = dc2.length - 2;
                                                                                    if (dg2 >= 0) {
                                                                                        int di2 = 0;
                                                                                        while (true) {
                                                                                            long dt2 = dc2[di2];
                                                                                            if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                                                                int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                                                                                for (int ds = 0; ds < dw2; ds++) {
                                                                                                    if ((dt2 & 0xFF) < 128) {
                                                                                                        // Adding a scope that is already pending still sets
                                                                                                        // forced.
                                                                                                        pendingSet.add(dk2[(di2 << 3) + ds]);
                                                                                                        forced = true;
                                                                                                    }
                                                                                                    dt2 >>= 8;
                                                                                                }
                                                                                                if (dw2 != 8) break;
                                                                                            }
                                                                                            if (di2 == dg2) break;
                                                                                            di2++;
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    // A single reader stored without a set.
                                                                                    pendingSet.add(dependents_dep);
                                                                                    forced = true;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            // Equal value: readers need no invalidation, but the
                                                                            // observable's current dependencies are recorded
                                                                            // again once the call reaches the queue drain with
                                                                            // notifying clear.
                                                                            queue.add(upstreamSignal);
                                                                        }
                                                                    }
                                                                    rt2 >>= 8;
                                                                }
                                                                if (rw2 != 8) break;
                                                            }
                                                            if (ri2 == rg2) break;
                                                            ri2++;
                                                        }
                                                    }
                                                } else {
                                                    // A lone derived observable stored without a set; it
                                                    // gets the same compare and fan-out as the set case.
                                                    Observable upstreamSignal = (Observable) rs;
                                                    Object last = lastValues.get(upstreamSignal);
                                                    Comparator2 eq2 = upstreamSignal.policy;
                                                    if (eq2 == null) eq2 = eq;
                                                    // Compares against the value noted by trackEdge; if
                                                    // untrackEdge has removed it, the lookup yields
                                                    // null.
                                                    if (!eq2.equivalent(upstreamSignal.currentRecord().currentValue, last)) {
                                                        Object dependents_dep = dependents.get(upstreamSignal);
                                                        if (dependents_dep != null) {
                                                            if (dependents_dep instanceof ValueSet) {
                                                                ValueSet df2 = (ValueSet) dependents_dep;
                                                                Object[] dk2 = df2.elements;
                                                                long[] dc2 = df2.metadata;
                                                                int dg2 = dc2.length - 2;
                                                                if (dg2 >= 0) {
                                                                    int di2 = 0;
                                                                    while (true) {
                                                                        long dt2 = dc2[di2];
                                                                        if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                                            int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                                                            for (int ds = 0; ds < dw2; ds++) {
                                                                                if ((dt2 & 0xFF) < 128) {
                                                                                    pendingSet.add(dk2[(di2 << 3) + ds]);
                                                                                    forced = true;
                                                                                }
                                                                                dt2 >>= 8;
                                                                            }
                                                                            if (dw2 != 8) break;
                                                                        }
                                                                        if (di2 == dg2) break;
                                                                        di2++;
                                                                    }
                                                                }
                                                            } else {
                                                                pendingSet.add(dependents_dep);
                                                                forced = true;
                                                            }
                                                        }
                                                    } else {
                                                        // Equal again: it is queued for re-tracking instead
                                                        // of invalidating readers.
                                                        queue.add(upstreamSignal);
                                                    }
                                                }
                                            }
                                        } finally {
                                            // Cleared here rather than after the loop, so an
                                            // exception cannot leave later calls skipping the
                                            // derived step.
                                            notifying = false;
                                        }
                                    }
                                    // Direct readers of the changed value are added whether the
                                    // derived step ran or was skipped because notifying was
                                    // already set.
                                    IdentityMap map = dependents;
                                    {
                                        Object imo = map.get(holder);
                                        if (imo != null) {
                                            if (imo instanceof ValueSet) {
                                                ValueSet df2 = (ValueSet) imo;
                                                Object[] dk2 = df2.elements;
                                                long[] dc2 = df2.metadata;
                                                int dg2 = dc2.length - 2;
                                                if (dg2 >= 0) {
                                                    int di2 = 0;
                                                    while (true) {
                                                        long dt2 = dc2[di2];
                                                        if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                            int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                                            for (int ds = 0; ds < dw2; ds++) {
                                                                if ((dt2 & 0xFF) < 128) {
                                                                    // Each occupied slot of the reader set is one scope
                                                                    // that read this value.
                                                                    pendingSet.add(dk2[(di2 << 3) + ds]);
                                                                    forced = true;
                                                                }
                                                                dt2 >>= 8;
                                                            }
                                                            if (dw2 != 8) break;
                                                        }
                                                        if (di2 == dg2) break;
                                                        di2++;
                                                    }
                                                }
                                            } else {
                                                // A lone scope stored without a set.
                                                pendingSet.add(imo);
                                                forced = true;
                                            }
                                        }
                                    }
                                }
                            }
                            st >>= 8;
                            sv++;
                        }
                        // The last group of the changed set has sw of 7 and ends the scan.
                        if (sw != 8) break;
                    }
                    if (si == sg) break;
                    si++;
                }
            }
        } else {
            // Generic path for sets without a reachable backing table; each element goes through
            // the same filter, derived check and fan-out.
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Object holder = it.next();
                // Same filter as the fast path: a Disposable must carry the read flag, and other
                // objects always pass.
                if (!(holder instanceof Disposable) || ((Disposable) holder).isReadIn(2)) {
                    // Derived observables depending on this holder: if their
                    // value differs from the recorded one, mark their readers;
                    // otherwise queue them to be recorded again.
                    if (!notifying && backRefs.containsKey(holder)) {
                        // Guards against re-entry exactly as in the fast path, and the finally
                        // below undoes it.
                        notifying = true;
                        try {
                            Object rs = backRefs.get(holder);
                            if (rs != null) {
                                if (rs instanceof ValueSet) {
                                    ValueSet rf = (ValueSet) rs;
                                    Object[] rk2 = rf.elements;
                                    long[] rc2 = rf.metadata;
                                    int rg2 = rc2.length - 2;
                                    if (rg2 >= 0) {
                                        int ri2 = 0;
                                        while (true) {
                                            long rt2 = rc2[ri2];
                                            if (((~rt2 << 7) & rt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                int rw2 = 8 - (~(ri2 - rg2) >>> 31);
                                                for (int rs2 = 0; rs2 < rw2; rs2++) {
                                                    if ((rt2 & 0xFF) < 128) {
                                                        // Each occupied slot here is one derived observable
                                                        // registered under this changed value.
                                                        Observable upstreamSignal = (Observable) rk2[(ri2 << 3) + rs2];
                                                        Object last = lastValues.get(upstreamSignal);
                                                        Comparator2 eq2 = upstreamSignal.policy;
                                                        if (eq2 == null) eq2 = eq;
                                                        // A changed derived value sends all of its readers
                                                        // to pendingSet; an equal one only queues the
                                                        // observable.
                                                        if (!eq2.equivalent(upstreamSignal.currentRecord().currentValue, last)) {
                                                            Object dependents_dep = dependents.get(upstreamSignal);
                                                            if (dependents_dep != null) {
                                                                if (dependents_dep instanceof ValueSet) {
                                                                    ValueSet df2 = (ValueSet) dependents_dep;
                                                                    Object[] dk2 = df2.elements;
                                                                    long[] dc2 = df2.metadata;
                                                                    int dg2 = dc2.length - 2;
                                                                    if (dg2 >= 0) {
                                                                        int di2 = 0;
                                                                        while (true) {
                                                                            long dt2 = dc2[di2];
                                                                            if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                                                int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                                                                for (int ds = 0; ds < dw2; ds++) {
                                                                                    if ((dt2 & 0xFF) < 128) {
                                                                                        // Every reader of the changed derived value becomes
                                                                                        // pending.
                                                                                        pendingSet.add(dk2[(di2 << 3) + ds]);
                                                                                        forced = true;
                                                                                    }
                                                                                    dt2 >>= 8;
                                                                                }
                                                                                if (dw2 != 8) break;
                                                                            }
                                                                            if (di2 == dg2) break;
                                                                            di2++;
                                                                        }
                                                                    }
                                                                } else {
                                                                    pendingSet.add(dependents_dep);
                                                                    forced = true;
                                                                }
                                                            }
                                                        } else {
                                                            // Queued for re-tracking; any duplicates follow
                                                            // whatever PendingQueue does with repeats.
                                                            queue.add(upstreamSignal);
                                                        }
                                                    }
                                                    rt2 >>= 8;
                                                }
                                                if (rw2 != 8) break;
                                            }
                                            if (ri2 == rg2) break;
                                            ri2++;
                                        }
                                    }
                                } else {
                                    // Single derived observable: same rules as the set case above.
                                    Observable upstreamSignal = (Observable) rs;
                                    Object last = lastValues.get(upstreamSignal);
                                    Comparator2 eq2 = upstreamSignal.policy;
                                    if (eq2 == null) eq2 = eq;
                                    // Example: with structural equality, a noted list [1, 2] and a
                                    // current list [1, 2] compare equal, so the observable is
                                    // queued rather than invalidating readers.
                                    if (!eq2.equivalent(upstreamSignal.currentRecord().currentValue, last)) {
                                        Object dependents_dep = dependents.get(upstreamSignal);
                                        if (dependents_dep != null) {
                                            if (dependents_dep instanceof ValueSet) {
                                                ValueSet df2 = (ValueSet) dependents_dep;
                                                Object[] dk2 = df2.elements;
                                                long[] dc2 = df2.metadata;
                                                int dg2 = dc2.length - 2;
                                                if (dg2 >= 0) {
                                                    int di2 = 0;
                                                    while (true) {
                                                        long dt2 = dc2[di2];
                                                        if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                                            int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                                            for (int ds = 0; ds < dw2; ds++) {
                                                                if ((dt2 & 0xFF) < 128) {
                                                                    pendingSet.add(dk2[(di2 << 3) + ds]);
                                                                    forced = true;
                                                                }
                                                                dt2 >>= 8;
                                                            }
                                                            if (dw2 != 8) break;
                                                        }
                                                        if (di2 == dg2) break;
                                                        di2++;
                                                    }
                                                }
                                            } else {
                                                pendingSet.add(dependents_dep);
                                                forced = true;
                                            }
                                        }
                                    } else {
                                        // Equal value, so only re-tracking is needed.
                                        queue.add(upstreamSignal);
                                    }
                                }
                            }
                        } finally {
                            // Resets the guard for the next changed value and for the drain below.
                            notifying = false;
                        }
                    }
                    // Direct fan-out to the scopes that read this holder.
                    IdentityMap map = dependents;
                    {
                        // A value nobody reads has no entry, and nothing is added for it.
                        Object imo = map.get(holder);
                        if (imo != null) {
                            if (imo instanceof ValueSet) {
                                ValueSet df2 = (ValueSet) imo;
                                Object[] dk2 = df2.elements;
                                long[] dc2 = df2.metadata;
                                int dg2 = dc2.length - 2;
                                if (dg2 >= 0) {
                                    int di2 = 0;
                                    while (true) {
                                        long dt2 = dc2[di2];
                                        if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                            int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                            for (int ds = 0; ds < dw2; ds++) {
                                                if ((dt2 & 0xFF) < 128) {
                                                    // Direct reader of the changed value, added
                                                    // unconditionally once the filter has passed.
                                                    pendingSet.add(dk2[(di2 << 3) + ds]);
                                                    forced = true;
                                                }
                                                dt2 >>= 8;
                                            }
                                            if (dw2 != 8) break;
                                        }
                                        if (di2 == dg2) break;
                                        di2++;
                                    }
                                }
                            } else {
                                pendingSet.add(imo);
                                forced = true;
                            }
                        }
                    }
                }
            }
        }
        // Only an outermost call drains the queue. Calls nested inside the derived block see
        // notifying set and leave their queued observables for the outer call.
        if (!notifying && queue.size != 0) {
            Object[] ik2 = queue.content;
            int isz2 = queue.size;
            for (int ii2 = 0; ii2 < isz2; ii2++) {
                Observable signal = (Observable) ik2[ii2];
                // The token is the current Clock's id. Long.hashCode folds the high 32 bits into
                // the low ones, so id 5 gives 5.
                long wid = Clock.current().getId();
                int wb = Long.hashCode(wid);
                // Each scope that reads the queued observable has its edge re-tracked under that
                // token.
                Object deps = dependents.get(signal);
                if (deps != null) {
                    if (deps instanceof ValueSet) {
                        Object[] dk2 = ((ValueSet) deps).elements;
                        long[] dc2 = ((ValueSet) deps).metadata;
                        int dg2 = dc2.length - 2;
                        if (dg2 >= 0) {
                            int di2 = 0;
                            while (true) {
                                long dt2 = dc2[di2];
                                if (((~dt2 << 7) & dt2 & 0x8080808080808080L) != 0x8080808080808080L) {
                                    int dw2 = 8 - (~(di2 - dg2) >>> 31);
                                    for (int ds = 0; ds < dw2; ds++) {
                                        if ((dt2 & 0xFF) < 128) {
                                            Object holder = dk2[(di2 << 3) + ds];
                                            IdentityMap frame = observers;
                                            Object rvol = frame.get(holder);
                                            EntrySet rvolSet;
                                            // A reader with no read set in observers gets a new
                                            // empty EntrySet, so the edge counts as new in
                                            // trackEdge and the scope is added to dependents
                                            // again.
                                            if (rvol == null) {
                                                rvolSet = new EntrySet();
                                                frame.set(holder, rvolSet);
                                            } else {
                                                rvolSet = (EntrySet) rvol;
                                            }
                                            // If the token differs from the one stored on the
                                            // edge, trackEdge notes the current value and rebuilds
                                            // backRefs from the observable's current dependencies;
                                            // an equal token only rewrites it.
                                            trackEdge(signal, wb, holder, rvolSet);
                                        }
                                        dt2 >>= 8;
                                    }
                                    if (dw2 != 8) break;
                                }
                                if (di2 == dg2) break;
                                di2++;
                            }
                        }
                    } else {
                        // A single reader stored without a set gets the same get-or-create of its
                        // read set.
                        Object holder = deps;
                        IdentityMap frame = observers;
                        Object rvol = frame.get(holder);
                        EntrySet rvolSet;
                        if (rvol == null) {
                            rvolSet = new EntrySet();
                            frame.set(holder, rvolSet);
                        } else {
                            rvolSet = (EntrySet) rvol;
                        }
                        trackEdge(signal, wb, holder, rvolSet);
                    }
                }
            }
            // Cleared only after every queued observable has been re-tracked; trackEdge itself
            // never touches the queue.
            queue.clear();
        }
        // True when at least one scope was added to pendingSet during this call, including during
        // the derived comparisons.
        return forced;
    }

}
