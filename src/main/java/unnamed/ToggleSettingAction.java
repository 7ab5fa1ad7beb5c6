package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A clock option's switch in the clock and weather panel: hands the option's key and the opposite
 * of its current value (the stored one, else the option's default) to onToggle.
 */
public final class ToggleSettingAction implements Function0 {
    private final Function2 onToggle;
    private final String key;
    private final Map settings;
    private final boolean defaultValue;

    public ToggleSettingAction(Function2 onToggle, String key, Map settings, boolean defaultValue) {
        this.onToggle = onToggle;
        this.key = key;
        this.settings = settings;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object invoke() {
        Boolean stored = (Boolean) settings.get(key);
        boolean checked = stored != null ? stored : defaultValue;
        onToggle.invoke(key, !checked);
        return Unit.INSTANCE;
    }
}
