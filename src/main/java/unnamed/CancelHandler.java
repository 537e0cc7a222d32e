/*
 * Cancellation callback whose kind picks the action: kind 0 passes the cause to a Function1, and
 * any other kind calls cancel() on a Cancellable. toString labels the two forms differently.
 */
package unnamed;

public final
class CancelHandler
implements CancellationHandler
{
	public final byte kind;
	public final Object target;
	
	public
	CancelHandler(Object target, byte kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void
	onCancel(Throwable t)
	{
		switch(kind)
		{
		case 0:
			((Function1) target).invoke(t);
			break;
		default:
			((Cancellable) target).cancel();
		}
	}
	
	@Override
	public final String
	toString()
	{
		switch(kind)
		{
		case 0:
			Function1 callback = (Function1) target;
			return "CancelHandler.UserSupplied[" + callback.getClass().getSimpleName() +
					"@" + AvatarLoader.hexAddress(this) + "]";
		default:
		}
		return "DisposeOnCancel[" + target + "]";
	}
}
