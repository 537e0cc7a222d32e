package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click function whose kind picks the branch (NavigationClickListener2's kind 21 names it
 * DispatchFunction2, whose kind 10 this is). Kind 10, the only one a file in the build makes
 * (CommonUtils.showErrorState's retry): the stored-content host's handleClick.
 */
public final class ComposeClickHandler implements Function1 {
    public final byte kind;
    public final Object target;

    public ComposeClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object view) {
        ((StoredContentHost) this.target).handleClick();
        return Unit.INSTANCE;
    }
}
