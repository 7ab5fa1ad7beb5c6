/*
 * Precomputes a per-component projection from a start value and an initial velocity. The
 * constructor turns the value into a cb vector with converter.f and fills the spec's g vector with
 * each component's target. It converts that vector back with converter.e as targetValue, keeps the
 * longest component duration, and stores the velocity at that time. b(time) recomputes each
 * component from the c80 fling for its velocity, and f(time) asks p3.p for the velocity. Once
 * g(time) is true, both return the precomputed target and end velocity.
 */
package unnamed;

public final class VectorAnimation implements ta {

    public final p3 decaySpec;

    public final hn1 typeConverter;

    public final Object initialValue;

    public final cb initialValueVector;
    public final cb initialVelocityVector;
    public final Object targetValue;
    public final long durationNanos;
    public final cb endVelocityVector;

    public VectorAnimation(ny decay, hn1 converter, Object value, cb initialVelocity) {
        p3 spec = new p3(decay.a);
        this.decaySpec = spec;
        this.typeConverter = converter;
        this.initialValue = value;
        this.initialValueVector = (cb) ((fd0) converter.f).i(value);
        this.initialVelocityVector = fr2.a(initialVelocity);
        fd0 fromVector = (fd0) converter.e;
        // Created from initialValueVector.c() on first use and then filled in place, so
        // targetVector below is this same object.
        cb targets = (cb) this.decaySpec.g;
        if (targets == null) {
            targets = this.initialValueVector.c();
            this.decaySpec.g = targets;
        }
        int size = targets.b();
        int index = 0;
        cb targetVector;
        // Each component's target is its start value plus the projected fling distance.
        while (true) {
            targetVector = (cb) this.decaySpec.g;
            if (index >= size) {
                break;
            }
            if (targetVector == null) {
                jm0.f("targetVector");
                throw null;
            }
            wd1 floatDecay = (wd1) this.decaySpec.d;
            float start = this.initialValueVector.a(index);
            float velocity = initialVelocity.a(index);
            c80 calculator = (c80) floatDecay.e;
            double deceleration = calculator.b(velocity);
            double scale = calculator.a * calculator.b;
            // Example: if b(velocity) is 0, exp(0) is 1 and distance equals a*b. With a*b = 3,
            // start 10 and velocity -5, the target is 10 - 3 = 7. A zero velocity makes signum 0,
            // so the target equals the start.
            float distance = (float) (Math.exp(1.7362676463664735 * deceleration) * scale);
            targetVector.e(index, Math.signum(velocity) * distance + start);
            index++;
        }
        if (targetVector == null) {
            jm0.f("targetVector");
            throw null;
        }
        this.targetValue = fromVector.i(targetVector);
        p3 spec2 = this.decaySpec;
        cb startVector = this.initialValueVector;
        cb velocities = (cb) spec2.f;
        if (velocities == null) {
            velocities = startVector.c();
            spec2.f = velocities;
        }
        int count = velocities.b();
        long duration = 0L;
        // The longest component fling decides the total duration.
        for (int i = 0; i < count; i++) {
            wd1 floatDecay = (wd1) spec2.d;
            float velocity = initialVelocity.a(i);
            // The exponential is cut to whole milliseconds before scaling to nanoseconds. A
            // b(velocity) of 0 gives 1000 ms, which is 1,000,000,000 ns, and with components of
            // 400 ms and 1000 ms the larger is kept. duration starts at 0, so an empty vector
            // yields 0.
            duration = Math.max(duration, (long) (Math.exp(((c80) floatDecay.e).b(velocity) / 1.3582017421722412) * 1000.0) * 1000000L);
        }
        this.durationNanos = duration;
        this.endVelocityVector = fr2.a(this.decaySpec.p(this.durationNanos, this.initialValueVector, initialVelocity));
        int n = this.endVelocityVector.b();
        for (int i = 0; i < n; i++) {
            cb endVelocity = this.endVelocityVector;
            float component = endVelocity.a(i);
            endVelocity.e(i, pn3.b(component, -0.0F, 0.0F));
        }
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final Object b(long playTimeNanos) {
        if (!g(playTimeNanos)) {
            fd0 fromVector = (fd0) this.typeConverter.e;
            p3 spec = this.decaySpec;
            cb values = (cb) spec.e;
            cb startVector = this.initialValueVector;
            if (values == null) {
                values = startVector.c();
                spec.e = values;
            }
            int size = values.b();
            int i = 0;
            cb valueVector;
            while (true) {
                valueVector = (cb) spec.e;
                if (i >= size) {
                    break;
                }
                if (valueVector == null) {
                    jm0.f("valueVector");
                    throw null;
                }
                wd1 floatDecay = (wd1) spec.d;
                float start = startVector.a(i);
                float velocity = this.initialVelocityVector.a(i);
                // Integer division drops sub-millisecond time: 250,999,999 ns becomes 250 ms,
                // which gives a fraction of 0.25 when fling.c is 1000. A fling.c of 0 or less uses
                // 1.0 instead of dividing by zero.
                long playTimeMillis = playTimeNanos / 1000000L;
                b80 fling = ((c80) floatDecay.e).a(velocity);
                long flingDuration = fling.c;
                float fraction = flingDuration > 0L ? (float) playTimeMillis / flingDuration : 1.0F;
                float distance = fling.b;
                valueVector.e(i, Math.signum(fling.a) * distance * r6.a(fraction).a + start);
                i++;
            }
            if (valueVector == null) {
                jm0.f("valueVector");
                throw null;
            }
            return fromVector.i(valueVector);
        } else {
            return this.targetValue;
        }
    }

    @Override
    public final long c() {
        return this.durationNanos;
    }

    @Override
    public final hn1 d() {
        return this.typeConverter;
    }

    @Override
    public final Object e() {
        return this.targetValue;
    }

    @Override
    public final cb f(long j) {
        if (!g(j)) {
            // Before completion the velocity comes from p3.p with the stored start and velocity
            // vectors; afterwards the end velocity fixed in the constructor is returned.
            return this.decaySpec.p(j, this.initialValueVector, this.initialVelocityVector);
        } else {
            return this.endVelocityVector;
        }
    }
}
