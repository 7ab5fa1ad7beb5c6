package unnamed;

/**
 * Holds list cursor state; adjacentIndex returns the index just after the last laid-out item or
 * just before the first.
 */
public final class ListCursor {
    public int count;
    public ListAnchor anchor;
    public boolean expanded;
    public int position;
    public float scale;

    public static int adjacentIndex(ListLayout layout, boolean after) {
        if (after) {
            return ((ListItem) CollectionUtils.last(layout.items)).index + 1;
        }
        return ((ListItem) CollectionUtils.first(layout.items)).index - 1;
    }
}
