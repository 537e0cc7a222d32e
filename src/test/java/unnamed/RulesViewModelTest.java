/*
 * Calls two static helpers of RulesViewModel directly, without a running view model: isValidRule
 * on RuleForm inputs and sortIfNeeded on lists of Repository rules.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules screen's form check and the order it shows a server's rules in. */
public class RulesViewModelTest {
    @Test
    public void formNeedsTextAndANumberOrNoPriority() {
        // Spaces around a priority are ignored, and an empty priority counts as none.
        assertTrue(RulesViewModel.isValidRule(new RuleForm("Be kind", "", " 3 ")));
        assertTrue(RulesViewModel.isValidRule(new RuleForm("Be kind", "", "")));
        // Text made only of spaces counts as empty.
        assertFalse(RulesViewModel.isValidRule(new RuleForm("  ", "", "1")));
        assertFalse(RulesViewModel.isValidRule(new RuleForm("Be kind", "", "first")));
    }

    @Test
    public void rulesShowByPriorityUnlessOneHasNone() {
        Repository second = new Repository("1", "No spam", null, 2);
        Repository first = new Repository("2", "Be kind", null, 0);
        // Priorities 2 and 0 sort into the order 0, then 2.
        List sorted = RulesViewModel.sortIfNeeded(new ArrayList<>(List.of(second, first)));
        assertEquals(List.of(first, second), sorted);

        // The rule built with two arguments has no priority, so the same list instance comes back
        // in its given order.
        ArrayList unordered = new ArrayList<>(List.of(second, new Repository("3", "No ads")));
        assertSame(unordered, RulesViewModel.sortIfNeeded(unordered));
    }
}
