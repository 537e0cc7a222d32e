/*
 * Holds one string and reports the same fixed integer through getTypeTag for every instance,
 * whatever the string.
 */
package unnamed;

public final class TaggedString implements TypedKey {
    public final String value;

    public TaggedString(String str) {
        value = str;
    }

    @Override
    public final int getTypeTag() {
        return 1852994675;
    }
}
