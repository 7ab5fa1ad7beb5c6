package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A choice button of the model and voice card: 2 YandexGPT, 3 the TV assistant, 4 the AI voice, 5 the built-in voice. */
public final class SelectAction implements Action0 {
    private final Function1 onSelect;
    private final byte kind;

    public SelectAction(Function1 onSelect, byte kind) {
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        String value = kind == 2 ? "yandex" : kind == 3 ? "free" : kind == 4 ? "ai" : "builtin";
        onSelect.invoke(value);
        return Unit.INSTANCE;
    }
}
