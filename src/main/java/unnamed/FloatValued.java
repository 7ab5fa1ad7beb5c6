package unnamed;

public interface FloatValued extends Collector {
    @Override
    default ElementKey getKey() {
        return ConstantHolder.FLOAT_VALUE_KEY;
    }

    float getValue();
}
