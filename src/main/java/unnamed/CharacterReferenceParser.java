/*
 * Recognises character references at the cursor and turns each into a literal expression. The
 * static sets classify digits and letters. parse checks the shape of the reference, and when it
 * matches, decodeNumeric takes the source text from the start position to the cursor and unescapes
 * it as HTML.
 */
package unnamed;

public final class CharacterReferenceParser implements CharacterParser {
    public static final CharacterSet hexDigits;
    public static final CharacterSet decimalDigits;
    public static final CharacterSet asciiLetters;
    public static final CharacterSet alphanumerics;

    static {
        CharacterSet hexBuilder = CharacterSet.create();
        hexBuilder.addRange('0', '9');
        hexBuilder.addRange('A', 'F');
        hexBuilder.addRange('a', 'f');
        hexDigits = new CharacterSet(hexBuilder);
        CharacterSet decimalBuilder = CharacterSet.create();
        decimalBuilder.addRange('0', '9');
        decimalDigits = new CharacterSet(decimalBuilder);
        CharacterSet letterBuilder = CharacterSet.create();
        letterBuilder.addRange('A', 'Z');
        letterBuilder.addRange('a', 'z');
        asciiLetters = new CharacterSet(letterBuilder);
        // The alphanumeric set starts from a copy of the letter set, then adds the digits.
        CharacterSet alphanumericBuilder = asciiLetters.copy();
        alphanumericBuilder.addRange('0', '9');
        alphanumerics = new CharacterSet(alphanumericBuilder);
    }

    /**
     * Also called for named references, so the literal covers whatever text parse consumed.
     */
    public static ParsedInline decodeNumeric(IntPair consumer, Cursor2 state) {
        String text = state.getSource(consumer, state.position()).getContent();
        String decoded = HtmlEntities.unescape(text);
        return ParsedInline.of(new LiteralExpression(decoded), state.position());
    }

    @Override
    public final ParsedInline parse(ParserState2 producer) {
        Cursor2 state = producer.cursor;
        IntPair start = state.position();
        // Skips the opening character; the one after it decides the form.
        state.next();
        char c = state.peek();
        // 35 is '#', a numeric reference. Hex needs 1 to 6 digits and decimal 1 to 7, each ending
        // in ';'. So 'x41;' after the '#' decodes, while eight decimal digits give null.
        if(c == 35) {
            state.next();
            if(state.accept('x') || state.accept('X')) {
                int digitCount = state.matchAll(CharacterReferenceParser.hexDigits);
                return 1 > digitCount || digitCount > 6 || !state.accept(';') ? null : CharacterReferenceParser.decodeNumeric(start, state);
            }
            int decimalCount = state.matchAll(CharacterReferenceParser.decimalDigits);
            return 1 > decimalCount || decimalCount > 7 || !state.accept(';') ? null : CharacterReferenceParser.decodeNumeric(start, state);
        }
        // A named reference needs an ASCII letter first, then letters or digits, then ';'. When
        // null is returned, the cursor is not moved back here.
        if(CharacterReferenceParser.asciiLetters.bits.get(c)) {
            state.matchAll(CharacterReferenceParser.alphanumerics);
            return !state.accept(';') ? null : CharacterReferenceParser.decodeNumeric(start, state);
        }
        return null;
    }
}
