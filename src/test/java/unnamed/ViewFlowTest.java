/*
 * Builds a view tree three levels deep under a FrameLayout and compares the sequence from
 * createViewFlow, as a list, against the expected order. It then counts the same sequence again
 * and walks a lone leaf.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Arrays;

import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AndroidCompat.createViewFlow: a view, then its descendants depth first, anew on each iteration. */
@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {
    @Test
    public void walksTheViewThenItsDescendantsDepthFirst() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        View first = new View(context);
        View second = new View(context);
        View last = new View(context);
        row.addView(first);
        row.addView(second);
        root.addView(row);
        // An empty group appears once itself and adds nothing after it. Having no variable, it is
        // named in the expected list as root.getChildAt(1).
        root.addView(new LinearLayout(context));
        root.addView(last);

        KindIterable views = AndroidCompat.createViewFlow(root);
        // row's children come before root's second child, which shows depth first rather than
        // breadth first.
        assertEquals(Arrays.asList(root, row, first, second, root.getChildAt(1), last), SequencesKt.toList(views));
        // Counting the same sequence object a second time still gives all 6, so it can be walked
        // more than once.
        assertEquals(6, SequencesKt.count(views));
        // A view with no children yields only itself.
        assertEquals(Arrays.asList(last), SequencesKt.toList(AndroidCompat.createViewFlow(last)));
    }
}
