package unnamed;

public final class ClosingAction implements Callback {

    public final LayoutSpec spec;
    public final byte type;

    public ClosingAction(LayoutSpec spec, byte type) {
        this.type = type;
        this.spec = spec;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        LayoutSpec spec = this.spec;
        switch (type) {
            case 0:
                LayoutSpec.release(spec);
                return unit;
            default:
                LayoutSpec.release(spec);
                return unit;
        }
    }
}
