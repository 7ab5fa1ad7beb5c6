/*
 * Static table of savers, each pairing a save-side object with a restore-side object, both
 * selected by a kind byte. StateSaver takes an extra trailing byte, which is 0 every time here,
 * while ValueSaver takes just the pair. resolveOrFalse applies a SaverPolicy's save to an entity
 * and falls back to Boolean.FALSE.
 */
package unnamed;

public abstract class ValueCodecs {
    public static final StateSaver FUNCTION_24_SAVER;
    public static final StateSaver ACTION_6_SAVER;
    public static final StateSaver ACTION_13_SAVER;
    public static final StateSaver ACTION_15_SAVER;
    public static final StateSaver FUNCTION_22_SAVER;
    public static final StateSaver ACTION_3_SAVER;
    public static final StateSaver ACTION_14_SAVER;
    public static final StateSaver ACTION_16_SAVER;
    public static final StateSaver ACTION_17_SAVER;
    public static final StateSaver FUNCTION_18_SAVER;
    public static final StateSaver FUNCTION_19_SAVER;
    public static final StateSaver FUNCTION_20_SAVER;
    public static final StateSaver FUNCTION_21_SAVER;
    public static final StateSaver FUNCTION_23_SAVER;
    public static final StateSaver FUNCTION_26_SAVER;
    public static final ValueSaver DEFAULT_VALUE_SAVER;
    public static final ValueSaver FUNCTION_27_VALUE_SAVER;
    public static final ValueSaver FUNCTION_28_VALUE_SAVER;
    public static final ValueSaver FUNCTION_29_VALUE_SAVER;
    public static final StateSaver ACTION_0_SAVER;
    public static final StateSaver ACTION_1_SAVER;
    public static final ValueSaver ACTION_2_VALUE_SAVER;
    public static final ValueSaver ACTION_4_VALUE_SAVER;
    public static final ValueSaver ACTION_5_VALUE_SAVER;
    public static final StateSaver ACTION_7_SAVER;
    public static final StateSaver ACTION_8_SAVER;
    public static final StateSaver ACTION_9_SAVER;
    public static final ValueSaver ACTION_10_VALUE_SAVER;
    public static final ValueSaver ACTION_11_VALUE_SAVER;
    public static final ValueSaver ACTION_12_VALUE_SAVER;

    static {
        new StateSaver(new SaveFunction((byte) 17), new RestoreFunction((byte) 5), (byte) 0);
        // Field names follow the save side's kind, and the restore side's kind is independent:
        // FUNCTION_24_SAVER pairs SaveFunction 24 with RestoreFunction 17.
        FUNCTION_24_SAVER = new StateSaver(new SaveFunction((byte) 24), new RestoreFunction((byte) 17), (byte) 0);
        // An ACTION_ name means a SaveAction on the save side, which may still restore through a
        // RestoreFunction, as here with kind 29.
        ACTION_6_SAVER = new StateSaver(new SaveAction((byte) 6), new RestoreFunction((byte) 29), (byte) 0);
        // Only four StateSavers here use a RestoreAction on the restore side, with kinds 1, 2, 3
        // and 4, each used once.
        ACTION_13_SAVER = new StateSaver(new SaveAction((byte) 13), new RestoreAction((byte) 1), (byte) 0);
        ACTION_15_SAVER = new StateSaver(new SaveAction((byte) 15), new RestoreAction((byte) 2), (byte) 0);
        FUNCTION_22_SAVER = new StateSaver(new SaveFunction((byte) 22), new RestoreFunction((byte) 14), (byte) 0);
        ACTION_3_SAVER = new StateSaver(new SaveAction((byte) 3), new RestoreFunction((byte) 25), (byte) 0);
        ACTION_14_SAVER = new StateSaver(new SaveAction((byte) 14), new RestoreAction((byte) 3), (byte) 0);
        ACTION_16_SAVER = new StateSaver(new SaveAction((byte) 16), new RestoreAction((byte) 4), (byte) 0);
        // Restores through RestoreFunction kind 4, a different type from the RestoreAction kind 4
        // used by ACTION_16_SAVER just above.
        ACTION_17_SAVER = new StateSaver(new SaveAction((byte) 17), new RestoreFunction((byte) 4), (byte) 0);
        // FUNCTION_18, 19, 20, 21 and 23 take RestoreFunction kinds 6 through 10, in that order.
        FUNCTION_18_SAVER = new StateSaver(new SaveFunction((byte) 18), new RestoreFunction((byte) 6), (byte) 0);
        FUNCTION_19_SAVER = new StateSaver(new SaveFunction((byte) 19), new RestoreFunction((byte) 7), (byte) 0);
        FUNCTION_20_SAVER = new StateSaver(new SaveFunction((byte) 20), new RestoreFunction((byte) 8), (byte) 0);
        FUNCTION_21_SAVER = new StateSaver(new SaveFunction((byte) 21), new RestoreFunction((byte) 9), (byte) 0);
        FUNCTION_23_SAVER = new StateSaver(new SaveFunction((byte) 23), new RestoreFunction((byte) 10), (byte) 0);
        new StateSaver(new SaveFunction((byte) 25), new RestoreFunction((byte) 11), (byte) 0);
        FUNCTION_26_SAVER = new StateSaver(new SaveFunction((byte) 26), new RestoreFunction((byte) 12), (byte) 0);
        // The default pair uses the DefaultSave and DefaultRestore singletons instead of
        // kind-tagged instances.
        DefaultRestore restore = DefaultRestore.INSTANCE;
        DEFAULT_VALUE_SAVER = new ValueSaver(DefaultSave.INSTANCE, restore);
        // The FUNCTION_27 through FUNCTION_29 value savers restore through RestoreFunction kinds
        // 13, 15 and 16.
        FUNCTION_27_VALUE_SAVER = new ValueSaver(new SaveFunction((byte) 27), new RestoreFunction((byte) 13));
        FUNCTION_28_VALUE_SAVER = new ValueSaver(new SaveFunction((byte) 28), new RestoreFunction((byte) 15));
        FUNCTION_29_VALUE_SAVER = new ValueSaver(new SaveFunction((byte) 29), new RestoreFunction((byte) 16));
        // From here, ACTION_0, 1, 2, 4, 5, 7, 8, 9, 10 and 11 take RestoreFunction kinds 18
        // through 28 in order, skipping 25, which ACTION_3_SAVER uses.
        ACTION_0_SAVER = new StateSaver(new SaveAction((byte) 0), new RestoreFunction((byte) 18), (byte) 0);
        ACTION_1_SAVER = new StateSaver(new SaveAction((byte) 1), new RestoreFunction((byte) 19), (byte) 0);
        ACTION_2_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 2), new RestoreFunction((byte) 20));
        ACTION_4_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 4), new RestoreFunction((byte) 21));
        ACTION_5_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 5), new RestoreFunction((byte) 22));
        ACTION_7_SAVER = new StateSaver(new SaveAction((byte) 7), new RestoreFunction((byte) 23), (byte) 0);
        ACTION_8_SAVER = new StateSaver(new SaveAction((byte) 8), new RestoreFunction((byte) 24), (byte) 0);
        ACTION_9_SAVER = new StateSaver(new SaveAction((byte) 9), new RestoreFunction((byte) 26), (byte) 0);
        ACTION_10_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 10), new RestoreFunction((byte) 27));
        ACTION_11_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 11), new RestoreFunction((byte) 28));
        // The only ValueSaver whose restore side is a RestoreAction, kind 0.
        ACTION_12_VALUE_SAVER = new ValueSaver(new SaveAction((byte) 12), new RestoreAction((byte) 0));
    }

    // Falls back to FALSE when the entity is null or nothing was saved for it.
    public static final Object resolveOrFalse(Object entity, SaverPolicy selector, SaveScope hostTypeTag) {
        // Checked first, so selector.save is never called with a null entity.
        if (entity != null) {
            // The tag goes first and the entity second, the reverse of this method's parameter
            // order.
            Object resolved = selector.save(hostTypeTag, entity);
            if (resolved != null) return resolved;
        }
        // The shared Boolean.FALSE instance is returned, so a save that itself yields
        // Boolean.FALSE looks the same as the fallback.
        return Boolean.FALSE;
    }
}
