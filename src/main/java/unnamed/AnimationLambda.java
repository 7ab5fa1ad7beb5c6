/*
 * Acts as one of two lambdas over a shared AnimatorHolder, and kind picks which. Kind 0 handles a
 * click: it marks the holder finished and fires its callbacks. Any other kind draws the holder's
 * shape inside a canvas save and restore, after a scaleAt call at the holder's startX and startY.
 */
package unnamed;

import kotlin.Unit;

public final class AnimationLambda extends Listener implements fd0 {
   public final byte kind;
   public final AnimatorHolder owner;

   public AnimationLambda(AnimatorHolder animatorHolder, byte kind) {
      super(1);
      this.kind = kind;
      this.owner = animatorHolder;
   }

   @Override
   public final Object i(Object obj) {
      switch(this.kind) {
         case 0:
            ClickEvent event = (ClickEvent)obj;
            AnimatorHolder animatorHolder = this.owner;
            // The flag is set before fire so that callbacks already see the holder as finished.
            animatorHolder.finished = true;
            animatorHolder.callbacks.fire();
            return Unit.INSTANCE;
         default:
            r30 drawScope = (r30)obj;
            AnimatorHolder animatorHolder2 = this.owner;
            wf0 myShape = animatorHolder2.shape;
            float f = animatorHolder2.startX;
            float f2 = animatorHolder2.startY;
            TaggedDispatcher canvasHolder = drawScope.D();
            long durationMillis = canvasHolder.getDurationValue();
            canvasHolder.getCanvas().save();

            // The finally block restores the canvas and the duration read above even if scaleAt or
            // drawing throws, so later draws do not inherit this transform.
            try {
               ((CanvasImpl)canvasHolder.secondary).scaleAt(f, f2, 0L);
               myShape.a(drawScope);
            } finally {
               canvasHolder.getCanvas().restore();
               canvasHolder.setDuration(durationMillis);
            }

            return Unit.INSTANCE;
      }
   }
}
