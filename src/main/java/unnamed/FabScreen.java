package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A screen whose floating action button its pages may hide and show as they scroll; null leaves
 * the button alone.
 */
public interface FabScreen {
    FloatingActionButton getFabForScroll();
}
