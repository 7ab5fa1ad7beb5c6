/*
 * Presents a SetStorage hash set as a Kotlin mutable Set; both fields refer to the same storage.
 * Most calls delegate straight to the storage, but addAll and removeAll work on its arrays
 * directly. addAll keeps a doubly linked insertion order in the links array, and removeAll probes
 * control bytes eight slots at a time. Both report a change by comparing the size before and after
 * the loop.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class SetView implements KMutableSet, Set, KMappedMarker {
   public final SetStorage set;
   public final SetStorage mutableSet;

   public SetView(SetStorage set) {
      this.set = set;
      this.mutableSet = set;
   }

   @Override
   public final boolean add(Object element) {
      return this.mutableSet.add(element);
   }

   @Override
   public final boolean addAll(Collection elements) {
      Iterable iterable = (Iterable) elements;
      SetStorage storage = this.mutableSet;
      int previousSize = storage.size;

      // Stores each element and appends it to the insertion-order links.
      for (Object element : iterable) {
         int sizeBeforeFind = storage.size;
         int index = storage.findIndex(element);
         storage.slots[index] = element;
         // An unchanged size means findIndex found an existing slot rather than adding one.
         if (storage.size == sizeBeforeFind) {
            // Already present: keep its existing place in the insertion order.
            continue;
         }
         long[] links = storage.links;
         int last = storage.last;
         // The low 31 bits hold the previous index and the next 31 bits hold the next index;
         // Integer.MAX_VALUE, with all 31 bits set, means none, so the new tail's next field is
         // none.
         links[index] = last & 0x7fffffffL | 0x3fffffff80000000L;
         if (last != Integer.MAX_VALUE) {
            // Replaces the old tail's next field, bits 31 to 61, with the new index while keeping
            // its previous field and its top two bits.
            links[last] = links[last] & 0xc00000007fffffffL | (index & 0x7fffffffL) << 31;
         }

         storage.last = index;
         // first is set only while no element has been linked yet.
         if (storage.first == Integer.MAX_VALUE) {
            storage.first = index;
         }
      }

      return previousSize != storage.size;
   }

   @Override
   public final void clear() {
      this.mutableSet.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return this.set.contains(element);
   }

   @Override
   public final boolean containsAll(Collection elements) {
      for (Object element : elements) {
         if (!this.set.contains(element)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other != null) {
         Class otherClass = other.getClass();
         if (SetView.class == otherClass) {
            SetView view = (SetView) other;
            return this.set.equals(view.set);
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.set.hashCode();
   }

   @Override
   public final boolean isEmpty() {
      return this.set.size == 0;
   }

   @Override
   public final Iterator iterator() {
      return new SetIterator(this);
   }

   @Override
   public final boolean remove(Object element) {
      return this.mutableSet.remove(element);
   }

   @Override
   public final boolean removeAll(Collection elements) {
      Iterable iterable = (Iterable) elements;
      SetStorage storage = this.mutableSet;
      int previousSize = storage.size;
      Iterator iterator = iterable.iterator();

      // Looks up each element by probing groups of 8 control bytes and removes it when found.
      outer:
      while (true) {
         boolean hasNext = iterator.hasNext();
         // probeOffset restarts at 0 for each element, so every lookup begins with a step of 8.
         int probeOffset = 0;
         if (!hasNext) {
            break;
         }

         Object element = iterator.next();
         // The hash is multiplied by a constant and its low half folded into the high half; the
         // low 7 bits become the tag compared with control bytes, and the bits above them pick the
         // first probe slot.
         int hash = (element != null ? element.hashCode() : 0) * -862048943;
         int spread = hash ^ hash << 16;
         int lowBits = spread & 0x7f;
         int mask = storage.mask;
         int probe = spread >>> 7 & mask;

         while (true) {
            long[] control = storage.control;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            // Reads 8 control bytes starting at probe, stitching two words when probe is not
            // byte-aligned to a word; when shift is 0 the mask clears the second word, because
            // Java treats a shift by 64 as a shift by 0.
            long group = control[word] >>> shift | control[word + 1] << 64 - shift & -(long) shift >> 63;
            long candidates = lowBits * 72340172838076673L ^ group;
            // XOR with the tag repeated in every byte turns matching bytes into zero, and the
            // subtract-and-mask step flags those zero bytes at bit 7.
            long matches = candidates - 72340172838076673L & ~candidates & 0x8080808080808080L;

            while (true) {
               int index;
               if (matches != 0L) {
                  // Trailing zeros divided by 8 give the byte position in the group; adding probe
                  // and masking gives the slot index.
                  index = (Long.numberOfTrailingZeros(matches) >> 3) + probe & mask;
                  if (!Equality.areEqual(storage.slots[index], element)) {
                     // Clears the lowest flagged byte so that the next candidate is tried.
                     matches &= matches - 1L;
                     continue;
                  }
               } else {
                  // If no byte in the group passes this empty-slot test, probing continues at a
                  // step that grows by 8 each round; otherwise the element is absent.
                  if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                     probeOffset += 8;
                     probe = probe + probeOffset & mask;
                     break;
                  }

                  index = -1;
               }

               if (index >= 0) {
                  storage.removeAt(index);
               }

               continue outer;
            }
         }
      }

      return previousSize != storage.size;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      return this.mutableSet.retainAll(elements);
   }

   @Override
   public final int size() {
      return this.set.size;
   }

   @Override
   public final Object[] toArray(Object[] array) {
      return ArrayHelpers.toArray(this, array);
   }

   @Override
   public final String toString() {
      return this.set.toString();
   }

   @Override
   public final Object[] toArray() {
      return ArrayHelpers.toArray(this);
   }
}
