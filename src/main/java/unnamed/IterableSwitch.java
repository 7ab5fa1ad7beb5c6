/*
 * A Kotlin Sequence whose iterator type is chosen by a byte kind. Kind 0 gives a FunctionIterator,
 * 1 a FileWalkIterator, 2 a GeneratorIterator, and any other value a TransformIterator. Each new
 * iterator is handed this object.
 */
package unnamed;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import java.io.File;
import java.util.Iterator;

public final class IterableSwitch implements Sequence {
   // kind selects the iterator; the File constructor uses kind 1 with a bottom-up walk
   public final byte kind;
   public final Object source;
   /**
    * Holds WalkDirection.BOTTOM_UP when built from a File, otherwise the Function1 passed to the
    * general constructor.
    */
   public final Object parameter;

   public IterableSwitch(File source) {
      this.kind = 1;
      this.source = source;
      this.parameter = WalkDirection.BOTTOM_UP;
   }

   @Override
   public final Iterator iterator() {
      // A fresh iterator is built on every call rather than shared between callers.
      switch(this.kind) {
         case 0:
            return new FunctionIterator(this);
         case 1:
            return new FileWalkIterator(this);
         case 2:
            return new GeneratorIterator(this);
         default:
            // Any kind outside 0..2, including negative bytes, falls through to this case.
            return new TransformIterator(this);
      }
   }

   public IterableSwitch(Object source, Function1 function, byte kind) {
      this.kind = kind;
      this.source = source;
      this.parameter = function;
   }
}
