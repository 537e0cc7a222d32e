/*
 * One Function class whose behaviour depends on mode. Mode 0 returns the count of set bits in an
 * Integer, and any other mode returns a new empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Function;

public final class SwitchFunction implements Function {
	public final byte mode;
	public SwitchFunction(byte mode) {
		this.mode = mode;
	}

	@Override
    public final Object apply(Object obj) {
		switch (mode) {
			case 0:
		        return Integer.bitCount(((Integer) obj).intValue());
			default:
				// Throws ClassCastException when the input is not a Character.
				Character character = (Character) obj;
			    return new ArrayList();
		}
	}
}
