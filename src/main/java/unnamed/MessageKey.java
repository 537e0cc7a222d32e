/*
 * Holds one long key value as a MessageKeyType.
 */
package unnamed;

public final class MessageKey implements MessageKeyType {
    public final long value;

    public MessageKey(long keyValue) {
        this.value = keyValue;
    }
}
