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
 * A direct-messages row's tap (ClickActionHandler's kind 0, moved out of that merged listener):
 * its chat opens for the fragment's account.
 */
public final class ConversationRowClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ConversationRowClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            StatusViewHolder3 holder0 = (StatusViewHolder3) first;
            DirectMessagesFragment fragment = (DirectMessagesFragment) second;
            int pos = holder0.c();
            // A position of -1 is treated as no position, so the click is ignored.
            if (pos == -1) return;
            ConversationList list = fragment.conversations;
            // This guards against a position that lies outside the current list, for example
            // position 5 when there are only 3 items.
            if (pos < 0 || pos >= list.items.size()) return;
            ThemedBaseActivity activity = fragment.bottomSheetActivity;
            // Using bottomSheetActivity before it is assigned throws.
            if (activity == null) { DrawerUtils.throwUninitialized("bottomSheetActivity"); throw null; }
            long accountId = fragment.accountId;
            Object item = list.items.get(pos);
            item.getClass();
            int marker = ChatActivity.DEFAULT_INDEX;
            activity.startActivityWithAnimation(AppHelpers2.createChatIntentFor(activity, accountId, (ChatNotificationData) item));
            return;
        }
    }
}
