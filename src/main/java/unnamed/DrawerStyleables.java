package unnamed;

import social.ree.chudsky.R;

/** The material drawer's styleable: the attributes read from materialDrawerStyle. */
public final class DrawerStyleables {
    public static final int[] drawerAttrs = R.styleable.MaterialDrawerSliderView;

    private DrawerStyleables() {
    }
}
