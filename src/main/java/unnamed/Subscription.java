package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;

/**
 * Subscription
 *
 * Хранит ссылку на целевой объект и при отписке
 * удаляет его из общего реестра наблюдателей.
 */
public final class Subscription implements Disposable {

    /** Целевой объект подписки */
    public final Object target;

    public Subscription(Object target) {
        this.target = target;
    }

    /**
     * Удаляет первое вхождение target из реестра.
     *
     * Реестр не изменяется на месте: вместо него записывается копия без target.
     */
    @Override
    public final void unsubscribe() {
        Function2 t = (Function2) target;
        synchronized (ObserverRegistry.lock) {
            Iterable current = (Iterable) ObserverRegistry.observers;
            ArrayList updated = new ArrayList(IterableUtils.sizeOrDefault(current));

            // копируем всё кроме target (первое совпадение)
            boolean removed = false;
            for (Object entry : current) {
                boolean keep = true;
                if (!removed && CompareUtils.areEqual(entry, t)) {
                    removed = true;
                    keep = false; // пропускаем — удаляем target
                }
                if (keep) {
                    updated.add(entry);
                }
            }
            ObserverRegistry.observers = updated;
        }
    }

    /**
     * Передаёт значение обработчику, который лениво хранит target.
     */
    public final void dispatch(Object value) {
        ((Function1) ((Lazy) target).getValue()).invoke(value);
    }
}
