/*
 * HttpException2 built from another exception and an int flag, both passed straight to the
 * superclass.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class WrappedException extends HttpException2 {

	public WrappedException(@NotNull Exception delegate, int flag) {
		super(delegate, flag);
	}
}
