package unnamed;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A city button in the clock and weather panel: hands the city's name (the triple's first) to onCitySelected. */
public final class SelectCityAction implements Function0 {
    private final Function1 onCitySelected;
    private final Triple city;

    public SelectCityAction(Function1 onCitySelected, Triple city, byte kind) {
        this.onCitySelected = onCitySelected;
        this.city = city;
    }

    @Override
    public Object invoke() {
        onCitySelected.invoke(city.getFirst());
        return Unit.INSTANCE;
    }
}
