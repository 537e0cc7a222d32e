/*
 * Abstract Android Service base exposing one constant, INITIAL_VALUE, set to zero.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }
}
