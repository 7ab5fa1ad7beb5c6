/*
 * Runs one queued step against a result registry. It either hands a stored result to whatever is
 * bound to the request's key, or turns a failed intent-sender launch into a result intent for the
 * registry.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

// kind 0 delivers a stored result; any other kind reports a failed intent-sender launch
public final class ResultDispatcher implements Runnable {
    public final byte kind;
    public final Object payload;
    public final ResultRegistry registry;
    public final int requestCode;

    public ResultDispatcher(ResultRegistry registry, int requestCode, Object payload, byte kind) {
        this.kind = kind;
        this.registry = registry;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object value = ((PendingResult) payload).value;
                // A request code with no key is dropped without effect.
                String str = (String) registry.requestKeys.get(requestCode);
                if (str != null) {
                    BindingPair bindingPair = (BindingPair) registry.bindings.get(str);
                    Disposable disposable = bindingPair != null ? bindingPair.remoteEndpoint : null;
                    // With no live endpoint, the value is kept in pendingResults under the key,
                    // and the key leaves pendingKeys.
                    if (disposable == null) {
                        registry.pendingKeys.remove(str);
                        registry.pendingResults.put(str, value);
                    } else {
                        disposable.getClass();
                        // Removing the key from activeKeys makes delivery one-shot: a second run
                        // for the same key finds it gone and sends nothing.
                        if (registry.activeKeys.remove(str)) {
                            ((Subscription) disposable).dispatch(value);
                        }
                    }
                }
                return;
            default:
                // Reports result code 0 with an intent that carries the exception under the
                // library's send-intent-exception extra.
                registry.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload));
                return;
        }
    }
}
