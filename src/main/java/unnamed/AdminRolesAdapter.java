package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * The roles list's rows: ContentAdapter's roles kind (type 0) written out, as that adapter also
 * serves other screens whose classes are out. A row shows the role's badge, name, description and
 * labels; a tap opens its members.
 */
public final class AdminRolesAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final AdminRolesActivity activity;

    public AdminRolesAdapter(AdminRolesActivity activity) {
        super(AdminRolesActivity.ITEM_FACTORY);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LinearViewHolder(LayoutBinding2.inflateAdminRole(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int gone = 8;
        AdminRolesActivity rolesActivity = this.activity;
        ServerRole role = (ServerRole) this.getItem(position);
        LayoutBinding2 binding = ((LinearViewHolder) holder).binding;
        View root = (LinearLayout) binding.root;
        TuskyHelpers.bindRoleBadge(binding.fifthView, (ImageView) binding.thirdView, role);
        String name = role.name;
        ((TextView) binding.fourthView).setText(name);
        TextView descriptionView = (TextView) binding.secondView;
        String description = role.description;
        descriptionView.setText(description);
        descriptionView.setVisibility(description != null && !StringUtils2.isBlank(description) ? 0 : gone);
        List labels = TuskyHelpers.buildAdminRoleLabels(rolesActivity, role);
        AppHelpers.renderBadges((ChipGroup) binding.firstView, labels);
        // StatusCallback's kind 19 (a chip's label), written out until that class has a file.
        String labelText = CollectionUtils.joinToString(labels, ", ", null, null, label -> ((ChipItem) label).label, 30);
        // Joins name, description and labels with ". ", dropping nulls; empty label text is left out.
        root.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{name, description, labelText.length() > 0 ? labelText : null}), ". ", null,
                null, null, 62));
        // ActionClickListener3's kind 25 (the role's members), written out until that class compiles.
        root.setOnClickListener(v -> rolesActivity.openRoleMembers(role));
    }
}
