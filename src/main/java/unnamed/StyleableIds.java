package unnamed;

import social.ree.chudsky.R;

/**
 * Material's styleable attribute arrays, in the index order their readers use.
 */
public final class StyleableIds {
    /** Material's ThemeEnforcement: 0 android:textAppearance, 1 enforceMaterialTheme, 2 enforceTextAppearance. */
    public static final int[] COMPONENT_STYLEABLE = com.google.android.material.R.styleable.ThemeEnforcement;

    /** Material's MaterialSpring: 0 damping, 1 stiffness. */
    public static final int[] MOTION_SPRING = {R.attr.damping, R.attr.stiffness};

    private StyleableIds() {
    }
}
