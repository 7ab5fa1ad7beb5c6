/*
 * Contract for reading an integer status for a selection string, in plain and flagged forms.
 */
package unnamed;

import android.content.Context;

public interface StatusProvider {
   int queryStatus(Context ctx, String selection);

   int queryStatusWithFlag(Context ctx, String selection, boolean boolOption);
}
