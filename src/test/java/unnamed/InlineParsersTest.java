package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The Markdown code span parser over a Cursor2: a span across lines closes on a run of its opener's length. */
public class InlineParsersTest {

    @Test
    public void codeSpanClosesOnARunOfTheSameLength() {
        Cursor2 cursor = new Cursor2(Arrays.asList("`` a`b", "c `` d"));
        ParsedInline parsed = new CodeSpanParser2().parse(new ParserState2(cursor));
        assertEquals("a`b c", ((CodeSpanNode) parsed.node).literal);
        assertEquals(new IntPair(1, 4), parsed.position);
    }
}
