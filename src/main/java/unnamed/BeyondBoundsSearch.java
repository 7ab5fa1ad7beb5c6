/*
 * Lets focus search move past the items a lazy list has laid out. It first walks up from the given
 * focus node, through its own layout node's chain and then each parent layout node, to find the
 * nearest ancestor FocusNode. If there is none, or it sits in a different lazy layout, and the
 * start node belongs to a lazy layout, it pins a range of items and grows it by one item per step
 * in the requested direction. After each step it forces a remeasure and calls block, until block
 * returns non-null or a limit is reached, and then unpins the range.
 */
package unnamed;

public abstract class BeyondBoundsSearch {
    /**
     * Returns what block produced. It returns null when an ancestor focus node exists in the same
     * lazy layout, when the node has no lazy layout, or when growing stops without a result.
     */
    public static final Object searchBeyondBounds(FocusNode focusNode, int direction, Action1 block) {
        // The walk needs an attached node; otherwise BrowseManager.check is called with a message.
        if (!focusNode.node.attached) {
            BrowseManager.check("visitAncestors called on an unattached node");
        }
        // Starts from the parent of this node, so the node itself is never found as its own
        // ancestor.
        Session session = focusNode.node.parent;
        FocusModifier layoutNode = FocusModifierUtils.layoutNodeOf(focusNode);
        int attempts;
        Object result;
        Session found;
        // Walk up the ancestors until the nearest focus node is found
        search: while (true) {
            // attempts and result are reset on each pass but are read only after the walk, when
            // the lazy list is grown.
            attempts = 0;
            result = null;
            if (layoutNode == null) {
                found = null;
                break;
            }
            // Enters a layout node's chain only when the head's childKindSet has the 0x400 bit
            // set. Otherwise no matching node lives there and the walk goes straight to the parent
            // layout node.
            if ((layoutNode.nodes.head.childKindSet & 0x400) != 0) {
                for (; session != null; session = session.parent) {
                    if ((session.kindSet & 0x400) != 0) {
                        found = session;
                        SharedLoader2 stack = null;
                        // Depth-first search from found. A FocusNode ends the whole walk, a
                        // MeasureKt node is opened to its delegates, and anything else pops the
                        // next candidate from the stack.
                        while (found != null) {
                            if (found instanceof FocusNode) {
                                break search;
                            }
                            if ((found.kindSet & 0x400) != 0 && found instanceof MeasureKt) {
                                Session delegate = ((MeasureKt) found).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        // The first matching delegate replaces found directly.
                                        // From the second one on, the earlier candidate and each
                                        // further delegate are pushed onto a stack created on
                                        // demand with room for 16, and found is cleared.
                                        if (++count == 1) {
                                            found = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new SharedLoader2(new Session[16]);
                                            }
                                            if (found != null) {
                                                stack.add(found);
                                                found = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // With exactly one matching delegate, the loop continues with it
                                // and leaves the stack alone.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            found = FocusModifierUtils.pop(stack);
                        }
                    }
                }
            }
            // Once the chain is exhausted, the walk moves to the parent layout node and restarts
            // from its tail. With no parent, the next pass ends with found null.
            layoutNode = layoutNode.parentNode();
            if (layoutNode != null) {
                NodeList nodes = layoutNode.nodes;
                if (nodes != null) {
                    session = nodes.tail;
                    continue;
                }
            }
            session = null;
        }
        FocusNode focusNode2 = (FocusNode) found;
        // A focus ancestor in the same lazy layout ends the method with null. Only a missing
        // ancestor, or one in another lazy layout, leads to growing the list.
        if (focusNode2 == null || !ValueChecks.areEqual(focusNode2.lazyLayoutNode(), focusNode.lazyLayoutNode())) {
            LazyLayoutNode lazyLayout = focusNode.lazyLayoutNode();
            if (lazyLayout != null) {
                int layoutDirection;
                // Directions 3 to 6 pass through unchanged while 1 and 2 are swapped. Any other
                // value goes to ErrorReporter.fail, and null is returned.
                if (direction == 5) {
                    layoutDirection = 5;
                } else if (direction == 6) {
                    layoutDirection = 6;
                } else if (direction == 3) {
                    layoutDirection = 3;
                } else if (direction == 4) {
                    layoutDirection = 4;
                } else if (direction == 1) {
                    layoutDirection = 2;
                } else if (direction == 2) {
                    layoutDirection = 1;
                } else {
                    ErrorReporter.fail("Unsupported direction for beyond bounds layout");
                    return null;
                }
                // Growing needs at least one item, at least one visible item and an attached
                // layout. Otherwise block runs once with the empty scope.
                if (lazyLayout.stateAdapter.state.layoutInfo().totalItemsCount > 0 && !lazyLayout.stateAdapter.state.layoutInfo().visibleItems.isEmpty() && lazyLayout.attached) {
                    boolean forward = lazyLayout.isForward(layoutDirection);
                    LazyStateAdapter stateAdapter = lazyLayout.stateAdapter;
                    int startIndex;
                    if (forward) {
                        // Forward search starts at the last visible index, capped at
                        // totalItemsCount - 1; backward search starts at the first visible index,
                        // floored at 0. With items 10 to 14 visible out of 50, forward starts at
                        // 14.
                        startIndex = Math.min(stateAdapter.state.layoutInfo().totalItemsCount - 1, ((VisibleItemInfo) CollectionUtils.last(stateAdapter.state.layoutInfo().visibleItems)).index);
                    } else {
                        startIndex = Math.max(0, stateAdapter.state.firstVisibleIndex());
                    }
                    ValueHolder rangeHolder = new ValueHolder();
                    PinnedItemsController pinnedItemsController = lazyLayout.pinnedItems;
                    pinnedItemsController.getClass();
                    // A one-item range is pinned at the start index so that item stays composed
                    // while the range grows.
                    ItemRange itemRange = new ItemRange(startIndex, startIndex);
                    pinnedItemsController.intervals.add(itemRange);
                    rangeHolder.value = itemRange;
                    MeasureOptions measureOptions = lazyLayout.stateAdapter.state;
                    int itemsPerViewport;
                    if (measureOptions.layoutInfo().visibleItems.isEmpty()) {
                        itemsPerViewport = 0;
                    } else {
                        LazyLayoutInfo layoutInfo = measureOptions.layoutInfo();
                        // The viewport size is packed in a long: a vertical list reads the low 32
                        // bits, any other orientation the high 32 bits.
                        int mainAxisSize = (int) (layoutInfo.orientation == Orientation.Vertical ? layoutInfo.viewportSize() & 0xffffffffL : layoutInfo.viewportSize() >> 32);
                        int averageWithSpacings = IntCache.averageSizeWithSpacings(measureOptions.layoutInfo());
                        // Items per viewport is the main-axis size divided by the average item
                        // size including spacing, with a minimum of 1, and a zero average also
                        // gives 1. A size of 1080 with an average of 200 yields 5.
                        if (averageWithSpacings != 0) {
                            itemsPerViewport = mainAxisSize / averageWithSpacings;
                            if (itemsPerViewport < 1) {
                                itemsPerViewport = 1;
                            }
                        } else {
                            itemsPerViewport = 1;
                        }
                    }
                    // Allows at most two viewports' worth of steps, capped at the item count. For
                    // example, 5 per viewport gives 10, or 7 if only 7 items exist.
                    int limit = itemsPerViewport * 2;
                    int totalItems = lazyLayout.stateAdapter.state.layoutInfo().totalItemsCount;
                    if (limit > totalItems) {
                        limit = totalItems;
                    }
                    // block runs in the update clause, after each one-item extension, so it always
                    // sees the grown range. The loop stops on a non-null result, when
                    // hasMoreContent is false, or once attempts reaches limit; a limit of 0 means
                    // block never runs.
                    for (; result == null && lazyLayout.hasMoreContent((ItemRange) rangeHolder.value, layoutDirection) && attempts < limit; result = block.invoke(new BoundsRequest(lazyLayout, rangeHolder, layoutDirection))) {
                        ItemRange current = (ItemRange) rangeHolder.value;
                        int first = current.start;
                        int last = current.end;
                        if (lazyLayout.isForward(layoutDirection)) {
                            last++;
                        } else {
                            first--;
                        }
                        PinnedItemsController pinnedItemsController2 = lazyLayout.pinnedItems;
                        pinnedItemsController2.getClass();
                        // The new range is pinned before the old one is removed, so the items
                        // never leave the pinned set between steps.
                        ItemRange itemRange2 = new ItemRange(first, last);
                        pinnedItemsController2.intervals.add(itemRange2);
                        PinnedItemsController pinnedItemsController3 = lazyLayout.pinnedItems;
                        ItemRange previous = (ItemRange) rangeHolder.value;
                        pinnedItemsController3.intervals.remove(previous);
                        rangeHolder.value = itemRange2;
                        attempts++;
                        // Forces a remeasure of the lazy layout's node after each change to the
                        // pinned range.
                        FocusModifierUtils.layoutNodeOf(lazyLayout).forceRemeasure();
                    }
                    PinnedItemsController pinnedItemsController4 = lazyLayout.pinnedItems;
                    ItemRange finalRange = (ItemRange) rangeHolder.value;
                    // Unpins the last range and remeasures again once the search ends.
                    pinnedItemsController4.intervals.remove(finalRange);
                    FocusModifierUtils.layoutNodeOf(lazyLayout).forceRemeasure();
                    return result;
                }
                return block.invoke(LazyLayoutNode.emptyScope);
            }
        }
        return null;
    }
}
