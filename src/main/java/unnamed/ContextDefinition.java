/*
 * Supplies one fixed Android Context to a Koin scope as a definition callback that takes a scope
 * and definition parameters and returns the stored context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import org.koin.core.scope.Scope;

public final class ContextDefinition implements BinaryOperation {
    public final byte mode;
    public final Context context;

    public ContextDefinition(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    // Mode 0 provides the context as an Application, any other mode as a plain Context.
    @Override
    public final Object combine(Object scope, Object parameters) {
        byte mode = this.mode;
        Context context = this.context;
        Scope koinScope = (Scope) scope;
        DefinitionParameters definitionParameters = (DefinitionParameters) parameters;
        switch (mode) {
            case 0:
                {
                    // These getClass calls throw NullPointerException if the scope or parameters
                    // are null, so a null argument fails before anything is returned.
                    koinScope.getClass();
                    definitionParameters.getClass();
                    // The cast throws ClassCastException unless the stored context is an
                    // Application, so mode 0 needs an application context.
                    return (Application) context;
                }
            default:
                {
                    koinScope.getClass();
                    definitionParameters.getClass();
                    return context;
                }
        }
    }
}
