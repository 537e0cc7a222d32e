package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class Defaults2 {
    /**
     * DEFAULT is kotlinx's single Dispatchers.Default, not a copy.
     */
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();

    static {
        int i = BaseConstants.DEFAULT_FLAGS;
    }
}
