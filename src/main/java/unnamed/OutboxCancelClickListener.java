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
import com.google.android.material.timepicker.ChipTextInputComboView;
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
import com.fenbevex.tusky.view.LinkedPostsView;
import java.util.ArrayList;
import java.util.Iterator;
import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;

/**
 * An outbox row's cancel (ClickActionHandler's kind 16, moved out of that merged listener): the
 * send service takes the entry out unsent ("cancel_outbox").
 */
public final class OutboxCancelClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public OutboxCancelClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            OutboxViewHolder scheduler = (OutboxViewHolder) first;
            OutboxActivity activity = (OutboxActivity) second;
            SearchResult work = scheduler.currentItem;
            // With no current item, there is nothing to cancel.
            if (work == null) return;
            int flag = SendTootService.DEFAULT_INDEX;
            String tootId = work.draft.id;
            tootId.getClass();
            // Asks SendTootService to cancel the outbox entry, passing the draft id under
            // "cancel_outbox".
            activity.startService(new Intent(activity, SendTootService.class).putExtra("cancel_outbox", tootId));
            return;
        }
    }
}
