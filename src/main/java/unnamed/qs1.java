package unnamed;

// R8's qs1 kind 6: the yes/no switch's toggle, handing the opposite of the shown value to the callback.
public final class qs1 implements dd0 {
    private final fd0 onChange;
    private final boolean value;

    public qs1(fd0 onChange, boolean value, byte kind) {
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public Object a() {
        return onChange.i(!value);
    }
}
