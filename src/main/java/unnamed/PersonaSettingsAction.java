/*
 * Zero-argument callback for a picker tile's settings button: each invoke passes the captured
 * persona to the one-argument onSettings callback and then returns Unit, as a Kotlin lambda would.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** «Настройка характера» under a picker tile: hands its persona to onSettings. */
public final class PersonaSettingsAction implements Function0 {
    private final Function1 onSettings;
    private final Persona persona;

    public PersonaSettingsAction(Function1 onSettings, Persona persona, byte kind) {
        this.onSettings = onSettings;
        this.persona = persona;
    }

    @Override
    public Object invoke() {
        onSettings.invoke(persona);
        return Unit.INSTANCE;
    }
}
