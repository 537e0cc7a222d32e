/*
 * Five speed levels, each storing a byte code that equals its ordinal, from 0 to 4.
 */
package unnamed;

public enum SpeedLevel {
    SLOWEST(0),
    SLOW(1),
    MEDIUM(2),
    FAST(3),
    FASTEST(4);

    SpeedLevel(int code) {
        this.code = (byte) code;
    }

    public final byte code;
}
