/*
 * Walks modifier nodes that carry the 0x40000 kind bit and hands keyed ones to a callback, either
 * upward through ancestors or downward through a subtree. The ancestor walks climb parent links
 * level by level, restarting at each enclosing FocusModifier's coordinator tail, and stop when the
 * callback returns false. The subtree walks drain a queue of roots, follow nextSibling chains
 * while nodes stay attached, and obey the TraversalAction the callback returns. Each direction
 * matches either a given key or the receiver's own key and runtime class. Delegating ViewBase
 * nodes are expanded depth-first through a small stack built per node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.NodeCoordinator;

public abstract class TreeVisitor {
    /**
     * Calls block for each ancestor KeyedNode whose key equals key; block must return a Boolean,
     * and false stops the visit at once.
     */
    public static final void visitAncestors(Traversable receiver, Object key, Function1 block) {
        // An unattached receiver is reported to Preconditions2.checkState with this message before
        // any walking.
        if(!((Session) receiver).node.attached) {
            Preconditions2.checkState("visitAncestors called on an unattached node");
        }
        // The walk begins at the parent of receiver.node, so that node is not offered at this
        // level.
        Session node = ((Session) receiver).node.parent;
        FocusModifier targetParent = FocusModifierUtils.findFocusModifier(receiver);

        while(targetParent != null) {
            // A level whose coordinator is null, or whose aggregate child kinds lack the bit, is
            // skipped whole, and the walk goes straight to the next FocusModifier.
            if(targetParent.coordinator != null && (targetParent.coordinator.kinds.aggregateChildKindSet & 0x40000) != 0)  {
                while(node != null) {
                    // Only nodes with the bit in their own kindSet start an inner depth-first
                    // walk, and each one starts with no stack.
                    if((node.kindSet & 0x40000) != 0)  {
                        PendingQueue stack = null;
                        Session current = node;

                        while(current != null) {
                            if(current instanceof KeyedNode) {
                                KeyedNode keyed = (KeyedNode) current;
                                boolean proceed = true;
                                // key.equals runs on the given key, so a null key throws
                                // NullPointerException at the first KeyedNode reached.
                                if(key.equals(keyed.key())) {
                                   // A null result from block fails when it is unboxed to boolean.
                                   proceed = (Boolean) block.invoke(keyed);
                                }
                                // Returning here ends all levels at once, not just the current
                                // chain.
                                if(!proceed) return;

                            }else if((current.kindSet & 0x40000) != 0 && current instanceof ViewBase) {

                                // A ViewBase with the bit is expanded: its children with the bit
                                // are collected, the first kept in current and any others spilled
                                // to the stack.
                                Session child = ((ViewBase) current).child;
                                int count = 0;

                                while(child != null) {
                                    if((child.kindSet & 0x40000) != 0) {
                                        // Example: children A (bit), B (no bit), C (bit). A makes
                                        // count 1 and becomes current; C makes count 2, creates a
                                        // stack of 16, moves A into it, clears current and then
                                        // adds C.
                                        if(++count == 1) {
                                            current = child;
                                        }else {
                                            if(stack == null) {
                                                stack = new PendingQueue(new Session[16]);
                                            }
                                            if(current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                    child = child.nextSibling;
                                }

                                // With exactly one matching child, the walk descends into it
                                // without touching the stack.
                                if(count == 1) continue;
                            }
                            // KeyedNodes, other nodes and ViewBases with zero or several matching
                            // children all resume from the stack; the inner walk ends once this
                            // yields null.
                            current = FocusModifierUtils.pop(stack);
                        }
                    }
                    // After the inner walk, the chain climbs one parent and repeats until this
                    // level runs out.
                    node = node.parent;
                }
            }
            // When this chain is done, the walk moves to the next enclosing FocusModifier and
            // restarts at its coordinator's tail. A null coordinator gives no nodes at that level.
            targetParent = targetParent.findParent();
            if(targetParent != null) {
                NodeCoordinator coordinator = targetParent.coordinator;
                node = (coordinator != null) ? coordinator.tail : null;
            }else {
                node = null;
            }
        }
    }
    /**
     * Same ancestor walk, but a node matches when its key equals receiver.key() by
     * ObjectUtils.equals and its runtime class is exactly the receiver's.
     */
    public static final void visitAncestorsFromNode(KeyedNode receiver, Function1 block) {
        if(!((Session) receiver).node.attached) {
            Preconditions2.checkState("visitAncestors called on an unattached node");
        }
        Session node = ((Session) receiver).node.parent;
        FocusModifier targetParent = FocusModifierUtils.findFocusModifier(receiver);

        while(targetParent != null) {
            if(targetParent.coordinator != null && (targetParent.coordinator.kinds.aggregateChildKindSet & 0x40000) != 0)  {
                while(node != null) {
                    if((node.kindSet & 0x40000) != 0)  {
                        PendingQueue stack = null;
                        Session current = node;

                        while(current != null) {

                            if(current instanceof KeyedNode){
                                KeyedNode keyed = (KeyedNode) current;
                                boolean condition = true;
                                // The class check uses ==, so a keyed node of a subclass or
                                // superclass is never passed to block, even with an equal key.
                                if(ObjectUtils.equals(receiver.key(), keyed.key()) && receiver.getClass() == keyed.getClass()) {
                                    condition = (Boolean) block.invoke(keyed);
                                }
                                // As in visitAncestors, a false result ends the whole visit.
                                if(!condition) return;

                            }else if((current.kindSet & 0x40000) != 0 && current instanceof ViewBase) {

                                Session child = ((ViewBase) current).child;
                                int count = 0;

                                while(child != null) {
                                    if((child.kindSet & 0x40000) != 0) {
                                        if(++count == 1) {
                                            current = child;
                                        }else {
                                            if(stack == null) {
                                                stack = new PendingQueue(new Session[16]);
                                            }
                                            if(current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                    child = child.nextSibling;
                                }

                                if(count == 1) continue;
                            }
                            current = FocusModifierUtils.pop(stack);
                        }
                    }
                    node = node.parent;
                }
            }
            // The level changes as in visitAncestors: to the next FocusModifier's coordinator
            // tail, or to null when it has no coordinator.
            targetParent = targetParent.findParent();
            if(targetParent != null) {
                NodeCoordinator coordinator = targetParent.coordinator;
                node = (coordinator != null) ? coordinator.tail : null;
            }else {
                node = null;
            }
        }
    }

    /**
     * Visits KeyedNodes below the receiver whose key equals key, and lets block steer the walk
     * with a TraversalAction.
     */
    public static final void visitSubtreeByKey(Traversable receiver, String key, Function1 block) {
        if(!((Session) receiver).node.attached) {
            // An unattached receiver is reported to Preconditions2.checkState before the queue is
            // built.
            Preconditions2.checkState("visitSubtreeIf called on an unattached node");
        }
        // Work queue of pending roots, starting with capacity 16; it drives the outer loop until
        // its size is 0.
        PendingQueue iterationQueue = new PendingQueue(new Session[16]);
        Session root = ((Session) receiver).node;
        Session addJob = root.nextSibling;

        // With no next sibling, root goes through FocusModifierUtils.push; otherwise that sibling
        // is queued directly as the first root.
        if(addJob == null) {
            FocusModifierUtils.push(iterationQueue, root);
        }else {
            iterationQueue.add(addJob);
        }

        jobs:
        while(iterationQueue.size != 0) {
            // Each root is taken with FocusModifierUtils.pop and, unless skipped, handed back to
            // push after its chain is walked.
            Session currentRoot = FocusModifierUtils.pop(iterationQueue);

            // Roots whose aggregate child kinds lack the bit skip the chain walk but still reach
            // push.
            if((currentRoot.aggregateChildKindSet  & 0x40000) != 0) {
                Session node = currentRoot;

                // The chain follows nextSibling and stops at the first detached node, even if
                // later siblings are attached.
                while (node != null && node.attached) {
                    if((node.kindSet & 0x40000) != 0) {
                        PendingQueue stack = null;
                        Session current = node;

                        while(current != null) {
                            if(current instanceof KeyedNode) {
                                KeyedNode keyed = (KeyedNode) current;
                                TraversalAction proceed;
                                // key.equals needs a non-null key; non-matching nodes count as
                                // ContinueTraversal without calling block.
                                if(key.equals(keyed.key())) {
                                    proceed = (TraversalAction) block.invoke(keyed);
                                }else {
                                    proceed = TraversalAction.ContinueTraversal;
                                }
                                // CancelTraversal ends the whole visit; any other value, null
                                // included, acts as ContinueTraversal unless it is the skip value.
                                if(proceed == TraversalAction.CancelTraversal) return;
                                // SkipSubtreeAndContinueTraversal drops this root's remaining
                                // chain and its push, then takes the next queued root.
                                if(proceed == TraversalAction.SkipSubtreeAndContinueTraversal) continue jobs;

                            }else if ((current.kindSet & 0x40000) != 0 && current instanceof ViewBase) {

                                Session child = ((ViewBase) current).child;
                                int count = 0;

                                while(child != null) {
                                    if((child.kindSet & 0x40000) != 0) {
                                        if(++count == 1) {
                                            current = child;
                                        }else {
                                            if(stack == null) {
                                                stack = new PendingQueue(new Session[16]);
                                            }
                                            if(current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                    child = child.nextSibling;
                                }

                                if(count == 1) continue;
                            }
                            current = FocusModifierUtils.pop(stack);
                        }
                    }
                    // Moves along the sibling chain once the inner walk for this node is done.
                    node = node.nextSibling;
                }
            }
            // The finished root is handed to push before the next pop, so the loop continues while
            // push leaves entries.
            FocusModifierUtils.push(iterationQueue, currentRoot);
        }
    }
    /**
     * Subtree walk matching receiver.key() by ObjectUtils.equals and exactly the receiver's
     * runtime class; it is otherwise the same as visitSubtreeByKey.
     */
    public static final void visitSubtreeFromNode(KeyedNode receiver, Function1 block) {
        if(!((Session) receiver).node.attached) {
            Preconditions2.checkState("visitSubtreeIf called on an unattached node");
        }
        PendingQueue iterationQueue = new PendingQueue(new Session[16]);
        Session root = ((Session) receiver).node;
        Session addJob = root.nextSibling;

        if(addJob == null) {
            FocusModifierUtils.push(iterationQueue, root);
        }else {
            iterationQueue.add(addJob);
        }

        jobs:
        while(iterationQueue.size != 0) {
            Session currentRoot = FocusModifierUtils.pop(iterationQueue);

            if((currentRoot.aggregateChildKindSet  & 0x40000) != 0) {
                Session node = currentRoot;

                while (node != null && node.attached) {
                    if((node.kindSet & 0x40000) != 0) {
                        PendingQueue stack = null;
                        Session current = node;

                        while(current != null) {

                            if(current instanceof KeyedNode) {
                                KeyedNode keyed = (KeyedNode) current;
                                TraversalAction proceed;
                                // Nodes that differ in key or class are treated as
                                // ContinueTraversal without calling block.
                                if(ObjectUtils.equals(receiver.key(), keyed.key()) && receiver.getClass() == keyed.getClass()) {
                                    proceed = (TraversalAction) block.invoke(keyed);
                                }else {
                                    proceed = TraversalAction.ContinueTraversal;
                                }

                                if(proceed == TraversalAction.CancelTraversal) return;
                                // Skip works as in visitSubtreeByKey: the rest of this root,
                                // including its push, is dropped.
                                if(proceed == TraversalAction.SkipSubtreeAndContinueTraversal) continue jobs;

                            }else if ((current.kindSet & 0x40000) != 0 && current instanceof ViewBase) {

                                Session child = ((ViewBase) current).child;
                                int count = 0;

                                while(child != null) {
                                    if((child.kindSet & 0x40000) != 0) {
                                        if(++count == 1) {
                                            current = child;
                                        }else {
                                            if(stack == null) {
                                                stack = new PendingQueue(new Session[16]);
                                            }
                                            if(current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(child);
                                        }
                                    }
                                    child = child.nextSibling;
                                }

                                if(count == 1) continue;
                            }
                            current = FocusModifierUtils.pop(stack);
                        }
                    }
                    node = node.nextSibling;
                }
            }
            FocusModifierUtils.push(iterationQueue, currentRoot);
        }
    }
}
