/*
 * Immutable token holding a text, a character, a kind byte and a position; the int arguments are
 * narrowed to char and byte.
 */
package unnamed;

public final class Token {
    public final char character;
    public final byte kind;
    public final int position;
    public final String text;

    public Token(String text, int i, int i2) {
        this.text = text;
        this.character = (char) i;
        this.kind = (byte) i2;
        // This constructor takes no position and stores -1.
        this.position = -1;
    }

    public Token(int i, int i2, int i3, String str) {
        this.text = str;
        this.character = (char) i;
        this.kind = (byte) i2;
        this.position = i3;
    }
}
