/*
 * Walks from a view up through its parents and returns the first TreeOwner stored under the
 * lifecycle_on_back_dispatcher_204 tag, or null.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public abstract class ViewTreeOwnerFinder {

    public static final TreeOwner findViewTreeOwner(View ton) {
        while(ton != null) {
            // Tags of any other type are passed over, and the walk goes on to the parent.
            Object tag = ton.getTag(R.id.lifecycle_on_back_dispatcher_204);
            TreeOwner treeOwner = null;
            if(tag instanceof TreeOwner) {
                treeOwner = (TreeOwner) tag;
            }
            if(treeOwner != null) return treeOwner;

            ViewParent parent = ViewUtils.getParent(ton);
            View parent2;

            // A parent that is not a View ends the walk with null, as does a null starting view.
            if(parent instanceof View) {
                parent2 = (View) parent;
            }else {
                parent2 = null;
            }

            ton = parent2;
        }
        return null;
    }
}
