/*
 * Evaluates one of several piecewise transfer functions of x, with type choosing the formula and
 * params supplying its coefficients a to g. Types 0, 1, 4 and 5 delegate to fr. Types 2 and 3 are
 * power curves with a linear segment below a threshold, and type 6 and every remaining value
 * invert types 2 and 3.
 */
package unnamed;

public final class ToneCurve implements g20 {
   public final byte type;
   public final p52 params;

   public ToneCurve(p52 params, byte type) {
      super();
      this.type = type;
      this.params = params;
   }

   @Override
   public final double evaluate(double x) {
      byte type = this.type;
      p52 params = this.params;
      switch (type) {
         case 0:
            return fr.a(params, x);
         case 1:
            return fr.c(params, x);
         case 2:
            double scale = params.b;
            double offset = params.c;
            double linearSlope = params.d;
            double threshold = params.e;
            double exponent = params.a;
            // Example with a=2, b=1, c=0, d=0.5, e=0.1: x=0.5 gives 0.5 squared, 0.25, while
            // x=0.05 lies below e and gives 0.025. A negative base with a non-integer exponent
            // makes Math.pow return NaN.
            if (x >= threshold) {
               x = Math.pow(x * scale + offset, exponent);
            } else {
               x *= linearSlope;
            }

            return x;
         case 3:
            scale = params.b;
            offset = params.c;
            linearSlope = params.d;
            threshold = params.e;
            double powerOffset = params.f;
            double linearOffset = params.g;
            exponent = params.a;
            // Same curve as type 2, plus f on the power side and g on the linear side.
            if (x >= threshold) {
               return Math.pow(x * scale + offset, exponent) + powerOffset;
            }

            return x * linearSlope + linearOffset;
         case 4:
            return fr.b(params, x);
         case 5:
            return fr.d(params, x);
         case 6:
            scale = params.b;
            offset = params.c;
            linearSlope = params.d;
            threshold = params.e;
            exponent = params.a;
            // The threshold moves to output space as d*e; with the numbers above, 0.25 >= 0.05
            // gives (sqrt(0.25) - 0) / 1 = 0.5, undoing type 2.
            if (x >= linearSlope * threshold) {
               return (Math.pow(x, 1.0D / exponent) - offset) / scale;
            }

            return x / linearSlope;
         default:
            scale = params.b;
            offset = params.c;
            linearSlope = params.d;
            threshold = params.e;
            powerOffset = params.f;
            linearOffset = params.g;
            exponent = params.a;
            // Inverse of type 3: the threshold d*e + g is where the linear side reaches e, and f
            // is removed before the root while g is removed before dividing by d.
            if (x >= threshold * linearSlope + linearOffset) {
               return (Math.pow(x - powerOffset, 1.0D / exponent) - offset) / scale;
            }

            return (x - linearOffset) / linearSlope;
      }
   }
}
