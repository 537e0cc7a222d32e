/*
 * Builds a themed FrameLayout with one child View and a PaneBackController over them, then sets up
 * the state a back gesture leaves. The saved PaneViewState holds the view's earlier outline
 * provider, clipping and background, while the view itself is rounded, clipped, scaled to 0.95 and
 * shifted by 30. It starts two animations in a row and calls finish. It then checks that only the
 * second callback ran, the animator and saved state are cleared, and the view's scale, translation
 * and alpha are neutral while its outline, clipping and background are the saved ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;

@RunWith(RobolectricTestRunner.class)
public class PaneBackControllerTest {
    @Test
    public void finishEndsTheLatestAnimationRestoringTheViewAndRunsOnlyItsCallback() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        View content = new View(context);
        parent.addView(content);
        PaneBackController controller = new PaneBackController(content, parent);

        // The look a back gesture found, as ViewTransition saves it; the gesture then moved the view.
        ColorDrawable background = new ColorDrawable(0xFF112233);
        PaneViewState saved = new PaneViewState();
        saved.outlineProvider = ViewOutlineProvider.BOUNDS;
        saved.clipToOutline = false;
        saved.background = background;
        controller.savedState = saved;
        // Puts the view in the gesture's look, so the checks below pass only if finish restores
        // the saved values.
        content.setOutlineProvider(controller.roundedOutline);
        content.setClipToOutline(true);
        content.setScaleX(0.95f);
        content.setTranslationX(30f);

        // One counter per callback: slot 0 for the canceled animation, slot 1 for the latest one.
        int[] runs = new int[2];
        controller.startAnimation(controller.durationShort2, Look.IDENTITY, () -> runs[0]++);
        // A newer animation cancels the first one, whose callback must not run.
        controller.startAnimation(controller.durationShort2, PaneBackController.INITIAL_STATE, () -> runs[1]++);
        // finish must end the running animation at once rather than wait out its duration.
        controller.finish();

        assertEquals(0, runs[0]);
        assertEquals(1, runs[1]);
        assertNull(controller.animator);
        assertNull(controller.savedState);
        // Scale and translation end at neutral values, not at the 0.95 and 30 the gesture set.
        assertEquals(1f, content.getScaleX(), 0f);
        assertEquals(0f, content.getTranslationX(), 0f);
        assertEquals(1f, content.getAlpha(), 0f);
        assertSame(ViewOutlineProvider.BOUNDS, content.getOutlineProvider());
        assertEquals(false, content.getClipToOutline());
        assertSame(background, content.getBackground());
    }
}
