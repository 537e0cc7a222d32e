/*
 * Provides a shared one-argument function that turns an inflated root View into a
 * FragmentDirectMessagesBinding through its static bind method. The constructor arguments describe
 * that bind method as the reference's target.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DirectMessagesBinder
extends FunctionReferenceImpl
implements UnaryFunction {
    public static final DirectMessagesBinder BIND_FUNCTION = new DirectMessagesBinder(1, FragmentDirectMessagesBinding.class, "bind",
            "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentDirectMessagesBinding;", 0);

    public DirectMessagesBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View)object;
        // A null view fails here with NullPointerException before bind is reached.
        view.getClass();
        return FragmentDirectMessagesBinding.bind(view);
    }
}
