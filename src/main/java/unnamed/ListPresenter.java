package unnamed;

import kotlin.jvm.functions.Function0;

/** A list's action to run on a click (NavigationClickListener2's other kinds). */
public final class ListPresenter {
    public final Function0 list;

    public ListPresenter(Function0 list) {
        this.list = list;
    }
}
