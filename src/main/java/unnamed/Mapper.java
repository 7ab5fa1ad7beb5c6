package unnamed;

import java.util.function.Function;

/** A lookup from one value to another (java.util.function.Function), as SyncParser.parseMessage takes it. */
public interface Mapper extends Function {
}
