/*
 * Two-step callback contract: invoke runs with a continuation and a scope, and transform maps a
 * result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Callback2 {
    Object invoke(Continuation completion, Object scope);
    Object transform(Object result);
}
