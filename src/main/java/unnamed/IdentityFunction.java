/*
 * Provides a shared function object that casts its argument to a drawer item and returns it
 * unchanged, throwing on null or a wrong type.
 */
package unnamed;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements UnaryFunction {
    public static final IdentityFunction IDENTITY = new IdentityFunction(1);

    @Override
    public final Object invoke(Object obj) {
        AbstractDrawerItem abstractDrawerItem = (AbstractDrawerItem) obj;
        abstractDrawerItem.getClass();
        return abstractDrawerItem;
    }

    public IdentityFunction(int i) {
        super(i);
    }
}
