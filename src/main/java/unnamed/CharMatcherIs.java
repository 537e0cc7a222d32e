package unnamed;

import com.google.common.base.CharMatcher;

public final class CharMatcherIs extends CharMatcher {
    public final char matchChar;

    public CharMatcherIs(char c) {
        this.matchChar = c;
    }

    @Override
    public final boolean matches(final char c) {
        return c == matchChar;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CharMatcher.is('");
        // Six slots: a backslash, 'u', and four hex digits that the loop below fills in.
        final char[] dest = new char[6];
        dest[0] = '\\';
        dest[1] = 'u';
        dest[2] = '\0';
        dest[3] = '\0';
        dest[4] = '\0';
        dest[5] = '\0';
        final char matchChar = this.matchChar;
        // Writes the char as four hex digits, lowest digit last
        for (int i = 0; i < 4; i++) {
            dest[5 - i] = "0123456789ABCDEF".charAt(matchChar >> i * 4 & 0xF);
        }
        return sb.append(String.copyValueOf(dest)).append("')").toString();
    }
}
