/*
 * Looks up child views in a fragment's view hierarchy, reading the fragment's mView on every call;
 * a lookup made while that view is null fails with a message naming the fragment.
 */
package unnamed;

import android.view.View;

public final class FragmentViewFinder extends ViewContainer {
    public final HostFragment fragment;

    public FragmentViewFinder(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View findViewById(int i) {
        HostFragment fragment = this.fragment;
        View view = fragment.mView;
        if (view != null) {
            return view.findViewById(i);
        }
        CoroutineErrors.fail(CaseUtils.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }

    @Override
    public final boolean hasView() {
        return this.fragment.mView != null;
    }
}
