/*
 * Keeps a Context; a null argument throws NullPointerException in the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder implements ContextProvider {

    public final Context context;

    public ContextHolder(final Context context) {
        context.getClass();
        this.context = context;
    }
}
