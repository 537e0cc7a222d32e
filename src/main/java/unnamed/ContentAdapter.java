/*
 * One paging adapter serves five screens, and the constructor used fixes type and the matching
 * activity. getItemViewType, onCreateViewHolder and onBindViewHolder all switch on type, so the
 * holder class created for a type must match the cast made when binding it. Role rows get a badge,
 * name, description and chips. Discovery items become a title, a body and a tap action. Group rows
 * bind accounts, licence rows get density-scaled margins, and list rows show a title with a list
 * icon.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.LicenseActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import android.net.Uri;

import java.text.DateFormat;
import java.util.List;
import java.util.Objects;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;

public final class ContentAdapter
extends PagingAdapterBase {

	// Selects which screen this adapter serves: 0 roles, 1 discovery, 2 groups, 3 licenses, 4 lists.
	public final byte type;
	/**
	 * Each case casts this to its own screen class; each constructor pairs its type with that
	 * class, so the cast holds.
	 */
	public final ThemedBaseActivity activity;

	/**
	 * Discovery screen, type 1.
	 */
	public ContentAdapter(DiscoveryActivity activity) {
		// super() comes first (the build compiles for release 17); the superclass constructor
		// calls back into no overridden method.
		super(DiscoveryActivity.DEFAULT_HELPER);
		type = 1;
		this.activity = activity;
		setRestorationPolicy(2);
	}

	@Override
	public int getItemViewType(int position) {
		int viewType;
		switch (this.type) {
			case 3: {
				// Only the licence screen has two view types: 0 for LicenseHeader items and 1 for
				// everything else. onCreateViewHolder uses this to choose between the header
				// layout and a plain TextView.
				viewType = this.getItem(position) instanceof LicenseHeader ? 0 : 1;
				return viewType;
			}
		}
		return super.getItemViewType(position);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		byte type = this.type;
		// 8 is View.GONE; 0 is View.VISIBLE.
		int gone = 8;
		ThemedBaseActivity activity = this.activity;
		LicenseItem licenseItem = null;
		// body starts null; each discovery branch sets it, and for roles it stands in for an empty
		// label text.
		String body = null;
		switch (type) {
			case 0: {
				LinearViewHolder viewHolder = (LinearViewHolder) holder;
				AdminRolesActivity rolesActivity = (AdminRolesActivity) activity;
				ServerRole role = (ServerRole) this.getItem(position);
				LayoutBinding2 binding = viewHolder.binding;
				View badgeView = binding.fifthView;
				View root = (LinearLayout) binding.root;
				ImageView iconView = (ImageView) binding.thirdView;
				// Fails fast on a null role before the badge is bound.
				role.getClass();
				TuskyHelpers.bindRoleBadge(badgeView, iconView, role);
				TextView nameView = (TextView) binding.fourthView;
				String name = role.name;
				nameView.setText(name);
				TextView descriptionView = (TextView) binding.secondView;
				String description = role.description;
				descriptionView.setText(description);
				// The description is hidden when it is null or blank.
				descriptionView.setVisibility(description != null && !StringUtils2.isBlank(description) ? 0 : gone);
				List labels = TuskyHelpers.buildAdminRoleLabels(rolesActivity, role);
				AppHelpers.renderBadges((ChipGroup) binding.firstView, labels);
				// StatusCallback's kind 19 (a chip's label), written out until that class has a file.
				String labelText = CollectionUtils.joinToString(labels, ", ", null, null, label -> ((ChipItem) label).label, 30);
				// The accessibility text joins name, description and labels with ". ", dropping
				// nulls. For example, name "Admin", a null description and no labels give "Admin",
				// because the empty label text is swapped for the null body.
				root.setContentDescription(CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{name, description, labelText.length() > 0 ? labelText : body}), ". ", null,
						null, null, 62));
				root.setOnClickListener(new ActionClickListener3(rolesActivity, role, (byte) 25));
				return;
			}
			case 1: {
				DiscoveryViewHolder viewHolder = (DiscoveryViewHolder) holder;
				Object item = this.getItem(position);
				// Fails fast on a null item.
				item.getClass();
				DiscoveryItem discoveryItem = (DiscoveryItem) item;
				LayoutBinding binding = viewHolder.binding;
				DiscoveryActivity discoveryActivity = viewHolder.activity;
				String title;
				// DeferredAction4's kinds 1-5, written out until that class compiles.
				Provider2 action;
				if (discoveryItem instanceof TagItem) {
					TagItem tagItem = (TagItem) discoveryItem;
					title = StringUtils.concat("#", tagItem.tag.getName());
					action = () -> {
						discoveryActivity.startActivity(AppUtils3.createHashtagIntent(discoveryActivity, tagItem.tag.getName()));
						return UnitObject.instance;
					};
					// Hashtags have no body, so the blank check below hides the body view.
					body = "";
				} else if (discoveryItem instanceof TagValue) {
					// A followed hashtag (FollowedTagFactory's rows); a tap opens its timeline.
					FollowedTag followedTag = ((TagValue) discoveryItem).tag;
					title = StringUtils.concat("#", followedTag.getName());
					action = () -> {
						discoveryActivity.startActivity(AppUtils3.createHashtagIntent(discoveryActivity, followedTag.getName()));
						return UnitObject.instance;
					};
					body = "";
				} else if (discoveryItem instanceof AccountEntry) {
					AccountEntry accountEntry = (AccountEntry) discoveryItem;
					Account3 account = accountEntry.account;
					title = account.getDisplayName();
					body = StringUtils.concat("@", account.getUsername());
					action = () -> {
						discoveryActivity.startActivity(AccountActivity.getIntent(discoveryActivity, accountEntry.account.getId()));
						return UnitObject.instance;
					};
				} else if (discoveryItem instanceof StatusEntry) {
					StatusEntry statusEntry = (StatusEntry) discoveryItem;
					Status status = statusEntry.status;
					title = status.getAccount().getDisplayName();
					// A filtered status shows a warning naming the matched filter titles instead
					// of its text. Otherwise the body is the spoiler text when it is not blank,
					// else the content.
					if (!status.getFilterInfo().getMatchedTitles().isEmpty()) {
						body = discoveryActivity.getString(R.string.filter_warning,
								CollectionUtils.joinToString(status.getFilterInfo().getMatchedTitles(), ", ", null, null, null, 62));
						body.getClass();
					} else {
						String spoilerText = status.getSpoilerText();
						if (!StringUtils2.isBlank(spoilerText)) {
							body = spoilerText;
						}
						// body is still null here unless a non-blank spoiler was just taken.
						if (body == null) {
							body = status.getContent().toString();
						}
					}
					action = () -> {
						discoveryActivity.startActivity(ViewThreadActivity.getIntent(discoveryActivity, status.getId(), status.getUrl()));
						return UnitObject.instance;
					};
				} else if (discoveryItem instanceof TrendItem) {
					String[] lines = new String[2];
					TrendItem trendItem = (TrendItem) discoveryItem;
					MastodonTrendLink link = trendItem.link;
					title = link.getTitle();
					lines[0] = link.getProviderName();
					lines[1] = link.getDescription();
					// Provider name and description are joined with a newline, skipping nulls. For
					// example, provider "News" with no description gives "News".
					body = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(lines), "\n", null, null, null, 62);
					action = () -> {
						LinkHelper.openInBrowser(discoveryActivity, Uri.parse(link.getUrl()));
						return UnitObject.instance;
					};
				} else {
					// RevisionWrapper is the last kind handled; any other kind goes to
					// noWhenBranchMatched and nothing is bound.
					if (!(discoveryItem instanceof RevisionWrapper)) {
						TypeDispatcher.noWhenBranchMatched();
						return;
					}
					DateFormat format = discoveryActivity.dateFormat;
					RevisionWrapper revisionItem = (RevisionWrapper) discoveryItem;
					StatusRevision revision = revisionItem.revision;
					// A revision is titled by its creation time in the activity's DateFormat.
					title = format.format(revision.getCreatedAt());
					title.getClass();
					String summary = revision.getSpoilerText();
					if (summary != null) {
						if (!StringUtils2.isBlank(summary)) {
							body = summary;
						}
						if (body == null) {
							// A blank spoiler falls back to the HTML content turned into trimmed
							// plain text; flag 0 is Html.FROM_HTML_MODE_LEGACY.
							body = StringUtils2.trim(Html.fromHtml(revision.getContent(), 0).toString()).toString();
						}
					} else {
						body = StringUtils2.trim(Html.fromHtml(revision.getContent(), 0).toString()).toString();
					}
					action = () -> {
						discoveryActivity.showRevision(revision);
						return UnitObject.instance;
					};
				}
				TextView titleView = (TextView) binding.secondChild;
				TextView bodyView = (TextView) binding.firstChild;
				titleView.setText(title);
				bodyView.setText(body);
				// The body is shown only when it is not blank.
				bodyView.setVisibility(!StringUtils2.isBlank(body) ? 0 : gone);
				binding.root.setOnClickListener(new ClickActionListener2(action, (byte) 9));
				return;
			}
			case 2: {
				StatusViewHolder5 viewHolder = (StatusViewHolder5) holder;
				Object item = this.getItem(position);
				item.getClass();
				// Group rows are accounts, bound through the holder.
				viewHolder.bindStatus((Account3) item);
				return;
			}
			case 3: {
				Context context = (LicenseActivity) activity;
				Object item = this.getItem(position);
				// Header items are not LicenseItem, so only text rows get their text and margins
				// set here.
				if (item instanceof LicenseItem) {
					licenseItem = (LicenseItem) item;
				}
				if (licenseItem != null) {
					View itemView = holder.itemView;
					itemView.getClass();
					TextView textView = (TextView) itemView;
					textView.setText(licenseItem.text);
					// 18dp in pixels; at density 2.0 this is 36px, used as both side margins.
					int horizontal = (int) (18.0f * context.getResources().getDisplayMetrics().density);
					// Top margin is 0 without a gap, 18dp for a gap and 30dp for a large gap; at
					// density 2.0 that gives 0, 36 and 60px.
					int top = !licenseItem.hasGap ? 0
							: !licenseItem.largeGap ? horizontal : (int) (12.0f * context.getResources().getDisplayMetrics().density) + horizontal;
					ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
					layoutParams.getClass();
					((RecyclerView.LayoutParams) layoutParams).setMargins(horizontal, top, horizontal, 0);
				}
				return;
			}
			default: {
				((ListItemViewHolder) holder).textView.setText(((AccountFieldEntity) this.getItem(position)).getTitle());
				return;
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		byte type = this.type;
		ThemedBaseActivity activity = this.activity;
		DiscoveryViewHolder discoveryHolder = null;
		switch (type) {
			case 0: {
				// Produces the LinearViewHolder that the role case of onBindViewHolder casts to.
				LayoutBinding2 binding = LayoutBinding2.inflateAdminRole(LayoutInflater.from(viewGroup.getContext()), viewGroup);
				return new LinearViewHolder(binding);
			}
			case 1: {
				DiscoveryActivity discoveryActivity = (DiscoveryActivity) activity;
				View view = ViewHelpers.inflateView(viewGroup, R.layout.item_discovery, viewGroup, false);
				// missingId records which required view lookup failed, body first and then title,
				// so the failure message names it.
				int missingId = R.id.body;
				TextView bodyView = (TextView) DrawerUtils.findChildViewById(view, R.id.body);
				if (bodyView != null) {
					missingId = R.id.title;
					TextView titleView = (TextView) DrawerUtils.findChildViewById(view, R.id.title);
					if (titleView != null) {
						LinearLayout root = (LinearLayout) view;
						LayoutBinding binding = new LayoutBinding(root, bodyView, titleView, null, (byte) 0);
						return new DiscoveryViewHolder(discoveryActivity, binding);
					}
				}
				// Reports the resource name of the required view that was not found in the
				// inflated layout.
				ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
				return discoveryHolder;
			}
			case 2: {
				View view = ViewHelpers.inflateView(viewGroup, R.layout.item_account, viewGroup, false);
				// requireNonNull throws if inflation returned no view.
				StatusViewHolder5 viewHolder = new StatusViewHolder5(Objects.requireNonNull(view));
				GroupsActivity groupsActivity = (GroupsActivity) activity;
				// ActionClickListener3's kind 2 (the group's id to the screen), written out until that class compiles.
				view.setOnClickListener(v -> groupsActivity.handle(viewHolder.accountId));
				return viewHolder;
			}
			case 3: {
				View view;
				// viewType 0 comes from getItemViewType for header items; other licence rows are a
				// TextView built in code.
				if (viewType == 0) {
					view = ViewHelpers.inflateView(viewGroup, R.layout.item_license_header, viewGroup, false);
				} else {
					Context context = viewGroup.getContext();
					TextView textView = new TextView(context);
					view = textView;
					// Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
					textView.setTextSize(2, 12.0f);
					// -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Using RecyclerView.LayoutParams
					// lets the bind step cast them and set margins.
					view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
				}
				return new LicenseViewHolder(view);
			}
			default: {
				View view = ViewHelpers.inflateView(viewGroup, R.layout.item_list, viewGroup, false);
				ListItemViewHolder viewHolder = new ListItemViewHolder(this, view);
				TextView textView = viewHolder.textView;
				Context context = textView.getContext();
				context.getClass();
				// The list icon takes the theme's tertiary text colour.
				int color = CompatUtils2.resolveThemeColor(context, android.R.attr.textColorTertiary);
				GoogleMaterial.Icon gmd_list = GoogleMaterial.Icon.gmd_list;
				IconicsDrawable icon = new IconicsDrawable(context, gmd_list);
				// Invalidation stays off while size and tint are set; it is then turned back on
				// and invalidateSelf asks for a single redraw.
				icon.setInvalidationEnabled(false);
				IconicsConvertersKt.setSizeDp(icon, 20);
				CoreUtils.setTint(icon, color);
				icon.setInvalidationEnabled(true);
				icon.invalidateSelf();
				// The icon sits on the start side of the text, so it follows right-to-left
				// layouts.
				textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
				return viewHolder;
			}
		}
	}

	/**
	 * Licence screen, type 3.
	 */
	public ContentAdapter(LicenseActivity activity) {
		// DiffCallback (whose kinds wait on other lists' classes) is written out: the licence
		// rows, set once, by equality.
		super(new AdapterConfig() {
		});
		type = 3;
		this.activity = activity;
	}

	/**
	 * Admin roles screen, type 0.
	 */
	public ContentAdapter(AdminRolesActivity activity) {
		super(AdminRolesActivity.ITEM_FACTORY);
		type = 0;
		this.activity = activity;
	}

	/**
	 * Groups screen, type 2.
	 */
	public ContentAdapter(GroupsActivity activity) {
		// DiffCallback.FILTER_CHILD (kind 3, accounts by id) written out as ItemCallback's kind 8.
		super(new ItemCallback((byte) 8));
		type = 2;
		this.activity = activity;
	}

	/**
	 * Lists screen, type 4, which the default branches of bind and create handle.
	 */
	public ContentAdapter(ListsActivity activity) {
		// DiffCallback is written out: the lists by equality.
		super(new AdapterConfig() {
		});
		type = 4;
		this.activity = activity;
	}
}
