/*
 * Checks the generated text and hash of two small data classes, and the key of a title item built
 * from a number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The data classes' toString and hashCode through the shared string and hash steps (Strings, StringFormatter). */
public class DataClassTextTest {
    @Test
    public void ruleFormTextAndHashFollowItsFields() {
        RuleForm form = new RuleForm("Be kind", "No insults", "1");

        assertEquals("RuleForm(text=Be kind, hint=No insults, priority=1)", form.toString());
        assertEquals(new RuleForm("Be kind", "No insults", "1").hashCode(), form.hashCode());
        // The hash folds the fields' hashes in order with a factor of 31, so swapping text and
        // hint, as on the next line, changes it.
        assertEquals(("Be kind".hashCode() * 31 + "No insults".hashCode()) * 31 + "1".hashCode(), form.hashCode());
        assertNotEquals(new RuleForm("No insults", "Be kind", "1").hashCode(), form.hashCode());
    }

    @Test
    public void numbersFollowTheirPrefix() {
        assertEquals("AccountLoggedOutEvent(localAccountId=42)", new AccountLoggedOutEvent(42L).toString());
        // The key is the prefix, a space and the number.
        assertEquals("title 7", new TitleItem(7, null).key);
    }
}
