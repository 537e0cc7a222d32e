/*
 * A paged RecyclerView adapter that lists accounts for the role members screen. Each row inflates
 * item_admin_account, is indented to the dialog keyline, and shows the account header. Accounts
 * whose id is in enabledFeatures get the "has the role" label and are disabled and dimmed. A tap
 * goes through a ConsumerDispatcher of kind 14 that wraps this adapter, carrying the tapped
 * account.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import java.util.Set;
import social.ree.chudsky.R;

/**
 * AdminItemAdapter's kind 1, moved out of that adapter: the role's member accounts, a member who
 * already has the role shown disabled.
 */
public final class RoleMemberAdapter extends PagingAdapterBase {
    public final byte kind;
    public final Object owner;
    public final ConsumerDispatcher listener;
    /**
     * Ids of accounts to mark as already holding the role. It starts empty, so every row is
     * enabled until a caller assigns a set. It is read on each bind, so a new set shows only on
     * rows bound after the change.
     */
    public Set enabledFeatures;

    public RoleMemberAdapter(AdminRoleMembersActivity activity, ConsumerDispatcher consumerDispatcher) {
        super(AdminRoleMembersActivity.MEMBER_FACTORY);
        this.kind = (byte) 1;
        this.owner = activity;
        this.listener = consumerDispatcher;
        this.enabledFeatures = EmptySets.EMPTY;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from2 = LayoutInflater.from(parent.getContext());
        AccountBinding b = AccountBinding.bind(from2.inflate(R.layout.item_admin_account, parent, false));
        Resources resources = ((AdminRoleMembersActivity) this.owner).getResources();
        // Start and end padding both become the keyline while top and bottom padding stay, so rows
        // line up with the dialog's content.
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.admin_server_dialog_keyline);
        View root = b.root;
        // Throws NullPointerException if the binding has no root view.
        root.getClass();
        root.setPaddingRelative(dimensionPixelSize, root.getPaddingTop(), dimensionPixelSize, root.getPaddingBottom());
        return new CardViewHolder(b);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object screen = this.owner;
        AccountBinding accountBinding = ((CardViewHolder) viewHolder).binding;
        View root = accountBinding.root;
        Account2 it = (Account2) getItem(position);
        // Matched by account id; with the empty default no row matches.
        boolean contains2 = enabledFeatures.contains(it.id);
        // Accounts without the role get a null label.
        String string13 = contains2 ? ((AdminRoleMembersActivity) screen).getString(R.string.admin_server_role_member_has_it) : null;
        ConsumerDispatcher handler = new ConsumerDispatcher(this, (byte) 14);
        AppHelpers2.bindAccountHeader(accountBinding, it, string13);
        accountBinding.root.setOnClickListener(new ActionClickListener3(handler, it, (byte) 10));
        // Enabled state and alpha are both set on every bind, because rows are recycled. A reused
        // row that showed a member (enabled false, alpha 0.6) goes back to true and 1.0 for a
        // non-member.
        root.setEnabled(!contains2);
        root.setAlpha(contains2 ? 0.6f : 1.0f);
    }
}
