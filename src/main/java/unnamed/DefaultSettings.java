/*
 * Wraps a list of settings into a ComposeItemList built with the shared DEFAULT_SETTINGS codec;
 * EMPTY wraps ComposeItemList.EMPTY the same way.
 */
package unnamed;

import java.util.List;
import androidx.media3.common.util.Util;

public final class DefaultSettings {
    public final ComposeItemList settings;
    /**
     * EMPTY below is built through the constructor, which reads this field, so this declaration
     * must stay above EMPTY or the constructor would see null.
     */
    public static final SettingsCodec DEFAULT_SETTINGS = new SettingsCodec(new LibraryTaggedDispatcher((byte) 20), ValueSerializer.INSTANCE);

    public static final DefaultSettings EMPTY = new DefaultSettings(ComposeItemList.EMPTY);

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public DefaultSettings(final List list) {

        this.settings = ComposeItemLists.ofList(DEFAULT_SETTINGS, list);
    }
}
