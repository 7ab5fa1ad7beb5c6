/*
 * Collects a Sequence into a List sized to its contents: the shared EMPTY list, a singleton list,
 * or an ArrayList.
 */
package unnamed;

import kotlin.sequences.Sequence;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends ListBase {
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return CoroutineIntrinsics.EMPTY;
        }
        // The iterator can be walked only once, so the first element is held here and then copied
        // into the list if more follow.
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return ListUtils.singletonList(first);
        }
        ArrayList list = new ArrayList();
        list.add(first);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
