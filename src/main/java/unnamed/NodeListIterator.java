/*
 * Walks an intrusive linked list from the holder's head along next links. It is notified when a
 * node is removed so that removing the current node does not break the walk. atStart marks that
 * the head has not been returned yet.
 */
package unnamed;

import java.util.Iterator;

public final class NodeListIterator extends IntrusiveList implements Iterator {
    public final IntrusiveListHolder holder;
    public IntrusiveNode current;
    public boolean atStart;

    public NodeListIterator(IntrusiveListHolder intrusiveListHolder) {
        this.holder = intrusiveListHolder;
        this.atStart = true;
    }

    @Override
    public final void nodeRemoved(IntrusiveNode intrusiveNode) {
        // Stepping back to the removed node's predecessor lets the next call continue from that
        // node's next link; with no predecessor the walk restarts at the head.
        if (intrusiveNode == this.current) {
            IntrusiveNode previous = intrusiveNode.previous;
            this.current = previous;
            this.atStart = previous == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.atStart) {
            if (this.holder.head != null) {
                return true;
            }
        } else {
            IntrusiveNode intrusiveNode = this.current;
            // A null current node, or one with no successor, ends the iteration.
            if (intrusiveNode != null && intrusiveNode.next != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            IntrusiveNode head = this.holder.head;
            this.current = head;
            return head;
        }
        // When the list is exhausted this returns null instead of throwing.
        IntrusiveNode currentNode = this.current;
        IntrusiveNode nextNode = currentNode != null ? currentNode.next : null;
        this.current = nextNode;
        return nextNode;
    }
}
