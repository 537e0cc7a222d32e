package unnamed;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

/**
 * The announcement editor's save bar state from the running work (its keys), whether the form
 * changed and whether it is valid: (changed, valid, running), as the editor's collector reads it.
 */
public final class EditStateCombiner implements Function4 {
    public static final EditStateCombiner INSTANCE = new EditStateCombiner();

    @Override
    public Object invoke(Object running, Object changed, Object valid, Object continuation) {
        return new Triple(changed, valid, (Set) running);
    }
}
