/*
 * Reading begun runs begin, which loads StartupHook and always returns true.
 */
package unnamed;

public interface StartupFlag {


    static boolean begin() {
        StartupHook instance = StartupHook.INSTANCE;
        return true;
    }

    boolean begun = begin();
}
