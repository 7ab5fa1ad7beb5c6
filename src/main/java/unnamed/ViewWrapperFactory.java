/*
 * Function reference for MatrixClient's View constructor: the shared INSTANCE, invoked with a
 * View, returns a new MatrixClient for it. Arity 1 and the signature string describe that target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.view.View;

public final class ViewWrapperFactory extends FunctionReferenceImpl implements Function1 {
    public static final ViewWrapperFactory INSTANCE = new ViewWrapperFactory(1, MatrixClient.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public ViewWrapperFactory(int arity, Class clazz, String str, String str2, int i) {
        super(arity, clazz, str, str2, i);
    }

    @Override
    public final Object invoke(Object obj) {
        return new MatrixClient((View) obj);
    }
}
