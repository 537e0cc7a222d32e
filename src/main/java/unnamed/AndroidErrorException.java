/*
 * A checked Android exception that carries no message and no cause.
 */
package unnamed;

import android.util.AndroidException;

public final class AndroidErrorException extends AndroidException {
    public AndroidErrorException() {
        super();
    }
}
