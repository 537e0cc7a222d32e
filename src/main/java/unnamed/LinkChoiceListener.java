/*
 * Listens for taps on a dialog's items; the kind byte picks how the tapped index i is read against
 * the array or list held in the fields, then opens the chosen account, URL or link.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import com.fenbevex.tusky.entity.Status;
import java.util.List;

/**
 * A status's link chooser (ActionClickListener5's kinds 17 to 19, moved out of that merged
 * listener): kind 17 opens a mentioned account, 18 a URL, 19 a link of the text.
 */
public final class LinkChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    /**
     * Types depend on kind: for 17 a LinkClickHelper and a Status.Mention array, for 18 a
     * LinkClickHelper and a List, otherwise a List of LinkSpan and a View.
     */
    public final Object first;
    public final Object second;

    public LinkChoiceListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 17: {
                LinkClickHelper helper = (LinkClickHelper) obj2;
                Status.Mention[] accounts = (Status.Mention[]) obj;
                // i must follow the dialog's item order, so the items must be listed in the same
                // order as accounts.
                helper.listener.onViewAccount(accounts[i].getId());
                return;
            }
            case 18: {
                LinkClickHelper helper = (LinkClickHelper) obj2;
                List urlList = (List) obj;
                // Calling toString() lets the list hold any object, not only Strings.
                helper.listener.onViewUrl(urlList.get(i).toString());
                return;
            }
            // Kind 19 and any other value.
            default: {
                List linkSpans = (List) obj2;
                View view = (View) obj;
                String url = ((LinkSpan) linkSpans.get(i)).link;
                // The view only supplies the Context for opening the link.
                LinkHelper.openLink(view.getContext(), url);
                return;
            }
        }
    }
}
