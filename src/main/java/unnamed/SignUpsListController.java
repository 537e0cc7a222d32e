package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;

import java.util.Objects;

import social.ree.chudsky.R;

/**
 * The admin sign-ups list (AdminSignUpsActivity): a row per account waiting for approval, with its
 * e-mail (else address) and the reason it gave. header keeps the open sign-up's id and gives that
 * row the selected look; a tap opens it, and its buttons approve or reject it (AdminSignUpsAdapter).
 */
public final class SignUpsListController extends PagedDataHolder {
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(((Account2) oldItem).id, ((Account2) newItem).id);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };
    public final AdminSignUpsActivity activity;
    public final MultiRoleHolder header;
    /** The rows' actions (approve, reject, open). */
    public AdminSignUpsAdapter rows;

    public SignUpsListController(AdminSignUpsActivity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        this.header = new MultiRoleHolder(this, account -> ((Account2) account).id);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (rows == null) {
            rows = new AdminSignUpsAdapter(activity);
        }
        AccountBinding binding = ((CardViewHolder) holder).binding;
        Account2 account = (Account2) getItem(position);
        if (account == null) {
            return;
        }
        String[] lines = {account.getSummary(), account.reason};
        AppHelpers2.bindAccountHeader(binding, account,
                CollectionUtils.joinToString(ArrayUtils.listOfNotNull(lines), "\n", null, null, null, 62));
        rows.bind(binding.root, account);
        binding.root.setSelected(header.isSelected(account));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(AccountBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_admin_sign_up, parent, false)));
    }
}
