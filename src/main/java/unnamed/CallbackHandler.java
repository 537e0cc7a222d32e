package unnamed;

/**
 * Single-method handler that receives a BackEvent2.
 */
public abstract class CallbackHandler
{
	public abstract void handle(BackEvent2 callback);
}
