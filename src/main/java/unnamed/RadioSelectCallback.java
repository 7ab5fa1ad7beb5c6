package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Click on a station button in RadioScreen: hands the station's name to onSelect. */
public final class RadioSelectCallback implements Function0 {
    public final Function1 onSelect;
    public final RadioStation station;

    public RadioSelectCallback(Function1 onSelect, RadioStation station, byte kind) {
        this.onSelect = onSelect;
        this.station = station;
    }

    @Override
    public Object invoke() {
        onSelect.invoke(station.name);
        return Unit.INSTANCE;
    }
}
