/*
 * Builds an Android Handler on the given Looper and callback, wrapped in a new MessagePool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory
{
	public static final HandlerFactory INSTANCE =
			new HandlerFactory();
	
	public final MessagePool
	createHandler(Looper looper, Handler.Callback handle)
	{
		Handler handler = new Handler(looper, handle);
		return new MessagePool(handler);
	}
}
