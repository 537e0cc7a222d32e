/*
 * Immutable start/end pair with a boolean flag; EMPTY is (0, 0, false), and of(start) builds a
 * range whose end is -1 and whose flag is false.
 */
package unnamed;

public final class Range {
	public static final Range EMPTY = new Range(0, 0, false);
	public final boolean flag;
	public final int start;
	public final int end;

	public Range(int start, int end, boolean flag) {
		this.flag = flag;
		this.start = start;
		this.end = end;
	}

	public static Range of(int start) {
		return new Range(start, -1, false);
	}
}
