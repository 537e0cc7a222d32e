package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The add dialog of a role's members (dialog_admin_role_member; no file held it, written from the
 * members screen and its add dialog): the text typed is searched (RemoteStore.search), and the
 * search's state (RoleFilter) shows as the progress, the error, or the accounts found. An account
 * that has the role already is shown so and cannot be picked; a picked one goes to cancelAction
 * (the name the add dialog gives the pick).
 */
public final class ComposeHolder {
    public final AdminRoleMembersActivity activity;
    public final TextView message;
    public final ProgressBar progress;
    public final TextInputEditText search;
    public final Results adapter = new Results();
    public Function1 cancelAction;

    public ComposeHolder(AdminRoleMembersActivity activity, View root) {
        this.activity = activity;
        this.message = root.findViewById(R.id.message);
        this.progress = root.findViewById(R.id.progress);
        this.search = root.findViewById(R.id.search);
        RecyclerView results = root.findViewById(R.id.results);
        results.setLayoutManager(new LinearLayoutManager(activity));
        results.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                activity.getViewModel().search(editable.toString());
            }
        });
    }

    /**
     * Searches for the text typed in the field now; a resumed frame (SuspendContinuation3) gives
     * back the result stored on it.
     */
    public final Object execute(Continuation continuation) {
        if (continuation instanceof SuspendContinuation3 frame && (frame.state & Integer.MIN_VALUE) != 0) {
            frame.state -= Integer.MIN_VALUE;
            return frame.input;
        }
        activity.getViewModel().search(String.valueOf(search.getText()));
        return Unit.INSTANCE;
    }

    /** Shows the search's state. */
    public final void applyFilter(RoleFilter filter) {
        progress.setVisibility(filter.loading ? View.VISIBLE : View.GONE);
        message.setVisibility(filter.error != null ? View.VISIBLE : View.GONE);
        if (filter.error != null) {
            message.setText(filter.error.toMessage(activity));
        }
        adapter.submitList((java.util.List) filter.accounts);
    }

    /** RoleMemberUpdateContinuation's name for applyFilter. */
    public final void setFilter(RoleFilter filter) {
        applyFilter(filter);
    }

    /** The accounts found: AdminItemAdapter's role-members kind, written out until that class compiles. */
    public final class Results extends ListAdapter<Object, RecyclerView.ViewHolder> {
        Results() {
            super(AdminRoleMembersActivity.MEMBER_FACTORY);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AccountBinding b = AccountBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_account, parent, false));
            // Start and end padding both become the keyline dimension, while top and bottom keep
            // their inflated values.
            int keyline = activity.getResources().getDimensionPixelSize(R.dimen.admin_server_dialog_keyline);
            b.root.setPaddingRelative(keyline, b.root.getPaddingTop(), keyline, b.root.getPaddingBottom());
            return new CardViewHolder(b);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AccountBinding binding = ((CardViewHolder) holder).binding;
            Account2 account = (Account2) getItem(position);
            // The members listed on the screen have the role already.
            Set<String> members = new HashSet<>();
            for (Object member : activity.listener.snapshot()) {
                if (member != null) {
                    members.add(((RoleMember) member).account.id);
                }
            }
            boolean hasIt = members.contains(account.id);
            AppHelpers2.bindAccountHeader(binding, account, hasIt ? activity.getString(R.string.admin_server_role_member_has_it) : null);
            binding.root.setOnClickListener(v -> cancelAction.invoke(account));
            // A member who already has it is disabled and drawn at 60% alpha.
            binding.root.setEnabled(!hasIt);
            binding.root.setAlpha(hasIt ? 0.6f : 1.0f);
        }
    }
}
