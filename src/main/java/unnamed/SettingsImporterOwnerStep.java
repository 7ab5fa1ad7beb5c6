package unnamed;

// SettingsImporter's kind 0 body, moved out: a lambda that R8 merged into SettingsImporter. Its
// receiver is an owner with a produce step and a parent state, a class this project doesn't hold;
// nothing in the app creates kind 0.
final class SettingsImporterOwnerStep {
    static void run(Object receiver, Object argument) {
                Owner owner = (Owner) receiver;
                owner.prepare();
                Object value = owner.produce(argument);
                // The parent's state is set before the owner's own state, so the parent has the
                // value first.
                owner.parent.state.setValue(value);
                owner.state.setValue(value);
    }
}
