/*
 * Per-frame callback for a timed animation. Given a frame time as a Long, it builds an AnimFrame
 * from the state's current value and velocity and advances it with AnimationFrames.step. It then
 * stores the frame in resultRef.
 */
package unnamed;

public final class TimedSubscriber implements FunctionOne {
    public final RegexBox resultRef;
    public final Object initialValue;
    public final AnimState state;
    public final MutableArray converter;
    public final AnimSpec spec;
    public final float durationScale;
    public final FunctionOne onFrame;

    public TimedSubscriber(RegexBox regexBox, Object obj, AnimState animState, MutableArray mutableArray, AnimSpec animSpec, float scale, FunctionOne functionOne) {
        this.resultRef = regexBox;
        this.initialValue = obj;
        this.state = animState;
        this.converter = mutableArray;
        this.spec = animSpec;
        this.durationScale = scale;
        this.onFrame = functionOne;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        AnimState animState = this.state;
        AnimVector vector = animState.velocityVector();
        Object value = animState.currentValue();
        AnimSpec animSpec = this.spec;
        // The frame time fills both time positions of the new AnimFrame, and a SpecAction of kind
        // 2 wraps the spec.
        AnimFrame timedValue = new AnimFrame(this.initialValue, vector, this.converter, longValue, value, longValue, new SpecAction(animSpec, (byte) 2));
        AnimationFrames.step(timedValue, longValue, this.durationScale, animState, animSpec, this.onFrame);
        // resultRef is written after step, so whoever reads it gets the frame already advanced
        // with durationScale applied.
        this.resultRef.value = timedValue;
        return UnitValue.INSTANCE;
    }
}
