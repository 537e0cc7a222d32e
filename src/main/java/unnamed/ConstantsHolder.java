/*
 * Holds one shared MiscHelper constant, NIL, built with kind 19.
 */
package unnamed;

public abstract interface ConstantsHolder {

    public static final MiscHelper NIL = new MiscHelper((byte) 19);
}
