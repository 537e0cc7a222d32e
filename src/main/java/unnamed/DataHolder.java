/*
 * Mutable holder that pairs two values and has no behaviour of its own.
 */
package unnamed;

public final class DataHolder {
    public MiscUtils first;
    public HandlerExecutor second;
}
