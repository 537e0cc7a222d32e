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
 * A draft row's delete (ClickActionHandler's kind 6, moved out of that merged listener): the draft
 * is removed from the store and, at once, from the list.
 */
public final class DraftDeleteClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public DraftDeleteClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            DraftsActivity menu = (DraftsActivity) first;
            DraftEntity draft = (DraftEntity) second;
            int option = DraftsActivity.DEFAULT_OPTIONS;
            ItemListViewModel viewModel = (ItemListViewModel) menu.draftsViewModelLazy.getValue();
            viewModel.getClass();
            ug5.v(viewModel.scope, null, null, new DraftCoroutineBlock(viewModel, draft, null, (byte) 1), 3);
            // The draft leaves the local list at once, without waiting for the launched block
            // to finish.
            viewModel.drafts.remove(draft);
            return;
        }
    }
}
