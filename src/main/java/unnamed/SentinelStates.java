/*
 * Three named marker objects, each a SymbolHolder of kind 11, told apart by label.
 */
package unnamed;

public abstract class SentinelStates {
    public static final SymbolHolder NULL_STATE = new SymbolHolder("NULL", (byte) 11);
    public static final SymbolHolder UNINITIALIZED_STATE = new SymbolHolder("UNINITIALIZED", (byte) 11);
    public static final SymbolHolder DONE_STATE = new SymbolHolder("DONE", (byte) 11);
}
