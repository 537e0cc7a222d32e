/*
 * Singleton function that turns an inflated view into its FragmentAccountsInListBinding by calling
 * the generated bind method.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** FragmentAccountsInListBinding::bind as a function, for AccountsInListFragment's binding delegate. */
public final class AccountsInListFragment$binding$2 extends FunctionReferenceImpl implements Function1 {
    public static final AccountsInListFragment$binding$2 INSTANCE = new AccountsInListFragment$binding$2();

    private AccountsInListFragment$binding$2() {
        // Arity 1, owner class, name and JVM signature describe the referenced bind method; invoke
        // calls bind directly.
        super(1, FragmentAccountsInListBinding.class, "bind",
                "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentAccountsInListBinding;", 0);
    }

    @Override
    public Object invoke(Object view) {
        return FragmentAccountsInListBinding.bind((View) view);
    }
}
