package unnamed;

import social.ree.chudsky.R;

/** The app's styleables that views read by array: StatusReblogQuoteItem's icon and label. */
public final class Styleables {
    public static final int[] StatusReblogQuoteItem = R.styleable.StatusReblogQuoteItem;

    private Styleables() {
    }
}
