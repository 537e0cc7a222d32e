package unnamed;

import androidx.activity.BackEventCompat;

/**
 * Single-method handler that receives a BackEventCompat.
 */
public abstract class CallbackHandler
{
	public abstract void handle(BackEventCompat callback);
}
