package unnamed;

import java.util.RandomAccess;

/**
 * Extension of {@link AbstractBaseList} for lists that support fast random access.
 */
public abstract class RandomAccessBaseList extends AbstractBaseList implements RandomAccess {
}
