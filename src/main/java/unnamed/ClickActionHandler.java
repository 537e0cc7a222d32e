/*
 * Routes a click to one of three actions. Mode 7 passes the second object as a string to an
 * account action handler. Mode 18 marks one poll option as voted. Every other value opens an
 * account by its id.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.SendTootService;

import java.util.ArrayList;
import java.util.Iterator;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

// Click listener shared by many views; mode selects which action runs. The modes that wait on other
// screens' classes are moved out to listeners named for what they do (ChatActionClickListener,
// TabPreferenceClickListener, TrendClickListener, LoadMoreClickListener...).
public final class ClickActionHandler implements View.OnClickListener {
    public final byte mode;
    public final Object first;
    public final Object second;

    public ClickActionHandler(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * The types of first and second must match the mode. Any mode other than 7 and 18 runs the
     * default branch.
     */
    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        Object first = this.first;
        Object second = this.second;
        ThemedBaseActivity holder = null;
        switch (mode) {
            case 7: {
                AccountActionHandler action = (AccountActionHandler) first;
                String account = (String) second;
                action.onAction(account);
                return;
            }
            case 18: {
                PollOptionViewHolder host = (PollOptionViewHolder) first;
                PollOptionsAdapter adapter = (PollOptionsAdapter) second;
                // RecyclerView reports -1 when the holder has no adapter position, for example
                // during removal, and then nothing changes.
                int pos = host.getBindingAdapterPosition();
                if (pos == -1) return;
                // Select only the clicked option and refresh every row
                Iterator it = adapter.items.iterator();
                int i = 0;
                while (it.hasNext()) {
                    Object item = it.next();
                    int index = i++;
                    // The counter can only turn negative by wrapping past Integer.MAX_VALUE, and
                    // that case is treated as an index overflow.
                    if (index < 0) { AppUtils.throwIndexOverflow(); throw null; }
                    ((PollOptionState) item).voted = index == pos;
                    // Each row gets its own change notification, so n options cause n
                    // notifications even if only two flags changed.
                    adapter.notifyItemChanged(index);
                }
                return;
            }
            // Kind 20 and any other value.
            default: {
                ViewEventListener handler = (ViewEventListener) first;
                Account3 account = (Account3) second;
                // Only the account's id is passed on, not the account object.
                handler.onViewAccount(account.getId());
                return;
            }
        }
    }
}
