/*
 * A Play services API client that also accepts an account accessor with a flag, sign-in callbacks,
 * and sign-in start and stop notifications.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface ClientCallbacks extends Api.Client {
    void setAccountAccessor(final IAccountAccessor p0, final boolean p1);
    
    void setSignInCallbacks(final SignInListener p0);
    
    void onSignInStarted();
    
    void onSignInStopped();
}
