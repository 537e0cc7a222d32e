/*
 * Suspend callback bound to a DirectMessagesFragment, with kind choosing the work. Kind 0
 * refreshes the fragment's views and ignores the value; any other kind takes a FetchResult and
 * puts its first message into the shoutbox. Both return the Unit instance.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public final class ShoutboxUpdater implements SuspendFunction2 {
    public final byte kind;
    public final DirectMessagesFragment fragment;
    
    public ShoutboxUpdater(DirectMessagesFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(Object value, Continuation continuation) {
        byte kind = this.kind;
        UnitObject unit = UnitObject.instance;
        DirectMessagesFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                fragment.updateViews();
                return unit;
            }
            default: {
                FetchResult result = (FetchResult) value;
                Shoutbox shoutbox = fragment.shoutbox;
                ShoutMessage latest = null;
                // The shoutbox must be set before this runs; if throwUninitialized returns, throw
                // null still ends in a NullPointerException.
                if (shoutbox == null) {
                    DrawerUtils.throwUninitialized("shoutbox");
                    throw null;
                }
                // A null result, page or item list leaves latest null, which clears the message
                // the shoutbox holds.
                if (result != null) {
                    MessagePage page = (MessagePage) result.value;
                    if (page != null) {
                        List items = page.getItems();
                        if (items != null) {
                            latest = (ShoutMessage) CollectionUtils.firstOrNull(items);
                        }
                    }
                }
                shoutbox.latestMessage = latest;
                // Row 0 is redrawn only while the shoutbox is showing; otherwise the new message
                // waits in latestMessage.
                if (shoutbox.showing) {
                    shoutbox.notifyItemChanged(0);
                }
                return unit;
            }
        }
    }
}
