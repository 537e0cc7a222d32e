/*
 * A RecyclerView adapter that always shows exactly one item, in one of two modes. Mode 0, built
 * from a View, places that prebuilt header view in its holder. Mode 1, built with no arguments,
 * inflates one admin role row and binds it from a ServerRole held in the view field. The row
 * binding fills in the badge, the name, a description block and chips. It also builds an
 * accessibility description from the same texts.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import social.ree.chudsky.R;

public final class DomainAdminAdapter
    extends RecyclerView.Adapter {
    /**
     * The value is 0 when the View constructor is used and 1 for the no-arg constructor. Every
     * override switches on it.
     */
    public final byte mode;

    /**
     * In mode 0 this is the header View. In mode 1 the bind code casts it to ServerRole, so a role
     * must be assigned here before binding. The no-arg constructor leaves it null.
     */
    public Object view;

    public DomainAdminAdapter(View headerView) {
        super();
        this.mode = 0;
        this.view = headerView;
    }

    private final void bindEmpty(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        // Both modes report exactly one item.
        switch (this.mode) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // The header layout id also serves as the view type.
                return R.layout.view_admin_domain_import_header;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 0:
                // The header holder needs no binding, because its view arrives already built.
                break;
            default:
                ViewBindingHolder viewBindingHolder = (ViewBindingHolder) viewHolder;
                LayoutBinding2 layoutBinding2 = (LayoutBinding2) viewBindingHolder.binding;
                LinearLayout linearLayout = (LinearLayout) layoutBinding2.root;
                TextView textView = (TextView) layoutBinding2.secondView;

                Context context = linearLayout.getContext();
                TuskyHelpers.bindRoleBadge(
                        layoutBinding2.fifthView,
                        (ImageView) layoutBinding2.thirdView,
                        (ServerRole) this.view);
                ((TextView) layoutBinding2.fourthView)
                        .setText(((ServerRole) this.view).name);
                String description = ((ServerRole) this.view).description;
                // A blank description is turned into null, so listOfNotNull drops it instead of
                // leaving an empty paragraph.
                if (description == null || StringUtils2.isBlank(description)) {
                    description = null;
                }
                String conditionalText =
                        context.getString(R.string.admin_server_role_conditional_hint);
                // Joins the description and, for a conditional role, the hint, separated by a
                // blank line. Example: description "Mods" on a conditional role gives "Mods\n\n"
                // followed by the hint. No description on a non-conditional role gives "".
                String strG0 =
                        CollectionUtils.joinToString(
                                ArrayUtils.listOfNotNull(
                                        new String[] {
                                            description,
                                            !((ServerRole) this.view).conditional
                                                    ? null
                                                    : conditionalText
                                        }),
                                "\n\n",
                                null,
                                null,
                                null,
                                62);
                textView.setText(strG0);
                textView.setMaxLines(Integer.MAX_VALUE);
                // The values 8 and 0 are View.GONE and View.VISIBLE, so the text view is hidden
                // when the joined text is empty.
                textView.setVisibility(strG0.length() == 0 ? 8 : 0);
                List listBuildAdminRoleLabels =
                        TuskyHelpers.buildAdminRoleLabels(context, (ServerRole) this.view);
                AppHelpers.renderBadges(
                        (ChipGroup) layoutBinding2.firstView,
                        listBuildAdminRoleLabels);
                // Removing the background and click handling leaves the row display-only.
                linearLayout.setBackground(null);
                linearLayout.setClickable(false);
                String str = ((ServerRole) this.view).name;
                String str2 = strG0.length() > 0 ? strG0 : null;
                // The chip labels are joined with ", " only for the content description below.
                String strG02 =
                        CollectionUtils.joinToString(
                                listBuildAdminRoleLabels,
                                ", ",
                                null,
                                null,
                                // StatusCallback's kind 17 (a chip's label), written out until that class has a file.
                                label -> ((ChipItem) label).label,
                                30);
                // Builds the spoken text from the name, the description text and the chip labels,
                // joined with ". ", with empty parts left out. Example: "Admin. Mods. Staff,
                // Owner".
                linearLayout.setContentDescription(
                        CollectionUtils.joinToString(
                                ArrayUtils.listOfNotNull(new String[] {str, str2, strG02.length() > 0 ? strG02 : null}),
                                ". ",
                                null,
                                null,
                                null,
                                62));

                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View view = (View) this.view;
                // A View can have only one parent. The header is therefore detached from any
                // earlier parent before a new holder takes it, since attaching it again would
                // otherwise throw.
                ViewParent parent = view.getParent();
                ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup2 != null) {
                    viewGroup2.removeView(view);
                }
                return new ExistingViewHolder(view);
            default:
                // In role mode, each holder gets a freshly inflated row.
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                return new ViewBindingHolder(
                        LayoutBinding2.inflateAdminRole(from, viewGroup));
        }
    }

    public DomainAdminAdapter() {
        super();
        this.mode = 1;
    }
}
