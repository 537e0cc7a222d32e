package unnamed;

import java.util.BitSet;

/** A set of ASCII characters for the inline parsers (CharacterReferenceParser): built by ranges, then copied. */
public final class CharacterSet {
    public final BitSet bits;

    private CharacterSet() {
        this.bits = new BitSet(128);
    }

    public CharacterSet(CharacterSet source) {
        this.bits = (BitSet) source.bits.clone();
    }

    public static CharacterSet create() {
        return new CharacterSet();
    }

    public void addRange(char from, char to) {
        this.bits.set(from, to + 1);
    }

    public CharacterSet copy() {
        return new CharacterSet(this);
    }

    public boolean matches(char c) {
        return this.bits.get(c);
    }
}
