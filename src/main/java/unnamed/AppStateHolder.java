/*
 * Keeps one shared AppState in a public static field that any code can read or replace.
 */
package unnamed;

public abstract class AppStateHolder {
    public static AppState instance;
}
