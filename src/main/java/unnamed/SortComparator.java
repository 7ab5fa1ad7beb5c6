package unnamed;

import java.util.Comparator;
import kotlin.Pair;
import kotlin.Triple;

/**
 * Selects one of several orderings by kind; any kind above 18 uses the default branch. Kinds 0 to
 * 16 and their shared instances are in MergedComparators.
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }
    @Override
    public final int compare(Object o, Object o2) {
        switch (this.kind) {
            case 17: {
                return Comparisons.compare(((NamedItem)o2).name, ((NamedItem)o).name);
            }
            case 18: {
                return Comparisons.compare(((String)o2).length(), ((String)o).length());
            }
            default: {
                // Longitude is cast to Integer and sorted descending; a value of another type
                // throws ClassCastException.
                return Comparisons.compare((Integer) ((Triple)o2).getThird(), (Integer) ((Triple)o).getThird());
            }
        }
    }

}
