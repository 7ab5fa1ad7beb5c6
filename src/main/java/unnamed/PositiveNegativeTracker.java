/*
 * Applies the state's transform to each new value and returns the transformed value. It records
 * the sign in two flags: positive when above zero, negative when below, and both false when
 * exactly zero.
 */
package unnamed;

public final class PositiveNegativeTracker implements ValueChangeHandler {
    public final PositiveNegativeState $state;

    public PositiveNegativeTracker(PositiveNegativeState positiveNegativeState) {
        this.$state = positiveNegativeState;
    }

    @Override // unnamed.ValueChangeHandler
    public final float onValueChanged(float newScale) {
        // NaN input is consumed as zero without touching the state
        if (Float.isNaN(newScale)) {
            return 0.0f;
        }
        PositiveNegativeState this_$iv = this.$state;
        float rawOffset = ((Number) this_$iv.transform.invoke(Float.valueOf(newScale))).floatValue();
        this_$iv.positive.setValue(Boolean.valueOf(rawOffset > 0.0f));
        this_$iv.negative.setValue(Boolean.valueOf(rawOffset < 0.0f));
        return rawOffset;
    }
}
