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
 * A chat row's taps (ClickActionHandler's kinds 2 and 3, moved out of that merged listener): kind
 * 2 opens the account, kind 3 shows the hidden media of the message.
 */
public final class ChatActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ChatActionClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 2: {
                ChatActionListener holder0 = (ChatActionListener) first;
                Account3 account = (Account3) second;
                LinkHandlingActivity host = holder0.activity;
                host.getClass();
                host.viewAccount(account.getId());
                return;
            }
            // Kind 3 and any other value.
            default: {
                ChatActionListener holder0 = (ChatActionListener) first;
                String account = (String) second;
                DirectConversationActivity activity = holder0.activity;
                activity.getClass();
                account.getClass();
                ConversationViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                MutableStateFlow stateFlowHolder = viewModel.state;
                Opened state = (Opened) stateFlowHolder.getValue();
                // The state is replaced with a copy whose media set also contains the clicked
                // string. The previous state object is not modified.
                stateFlowHolder.setValue(Opened.copy(state, null, SetUtils.plus(state.media, account), 1));
                return;
            }
        }
    }
}
