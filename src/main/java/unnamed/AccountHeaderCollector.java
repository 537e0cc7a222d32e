/*
 * Binds each Account3 emitted by a flow into the profile header of the AccountFragment held as
 * target. emit works straight through: the ProfileStatsController fills names, note, fields,
 * badges, images, the moved notice and counts. It then rewires the floating buttons through
 * FabMenuController and the follow and mute buttons through PinnedController. Next it either
 * refreshes the relationship-dependent state or marks it pending, depending on the account view
 * model. Last, it reports the account to the nearest AccountLoadListener, parent fragment before
 * activity.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.components.preference.SettingsTransferActivity;
import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.flow.FlowCollector;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * The profile header of an account fragment (StateCollector's kind 0, AccountFragment.onAccountChanged): each account the view model loads bound to the header, its badges, counts, moved notice and action buttons.
 */
public final class AccountHeaderCollector implements FlowCollector {
	/**
	 * Held as Object and cast on every emit, so only an AccountFragment may be passed in.
	 */
	public final Object target;

	public AccountHeaderCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		Unit result = unit;
		Object[] args = new Object[1];
		// A value that is not an Account3, or a target that is not an AccountFragment, fails here
		// with ClassCastException before anything is bound.
		Account3 account = (Account3) value;
		AccountFragment fragment = (AccountFragment) target;
		// Kept in a local because it is read twice near the end: accountReady after binding, or
		// relationshipPending when the relationship is not known yet.
		LazyViewModel featuredLazy = fragment.featuredLazy;
		// Recorded first, so pendingCallbacks holds the newest account even when a later binding
		// step throws.
		fragment.pendingCallbacks.account = account;
		ProfileStatsController value2 = (ProfileStatsController) fragment.gifPrefLazy.getValue();
		// Calling getClass() on the controller and then the account throws NullPointerException at
		// once if either is null.
		value2.getClass();
		account.getClass();
		Fragment host = value2.fragment;
		args[0] = account.getUsername();
		// The username is the only argument to status_username_format; the moved account's
		// username below goes through the same format.
		String s = host.getString(R.string.status_username_format, args);
		s.getClass();
		value2.getBinding().usernameTextView.setText(s);
		// Display name and note are emojified with the account's own emoji list against the views
		// they go into; the note is then linkified, passing the controller's actions.
		value2.getBinding().displayNameTextView.setText(CustomEmojiHelper.emojify(account.getDisplayName(), account.getEmojis(), value2.getBinding().displayNameTextView));
		CharSequence sequence = CustomEmojiHelper.emojify(account.getNote(), account.getEmojis(), value2.getBinding().noteTextView);
		LinkHelper.linkifyText(value2.getBinding().noteTextView, sequence, null, value2.actions);
		ProfileStatsAdapter adapter = value2.adapter;
		List fields = account.getFields();
		List empty = EmptyList.INSTANCE;
		// Null field or emoji lists become the shared empty list, so the adapter never holds null;
		// notifyDataSetChanged then redraws every row.
		adapter.fields = fields == null ? empty : fields;
		List emojis = account.getEmojis();
		adapter.emojis = emojis != null ? emojis : empty;
		adapter.notifyDataSetChanged();
		ViewUtils.setVisibleOrGone(value2.getBinding().followsYouTextView, account.isFollowing());
		ViewUtils.setVisibleOrGone(value2.getBinding().badgeTextView, account.isBot());
		ChipGroup group = value2.getBinding().publicBadges;
		// Old badge views are cleared first; without this each emission would append another copy
		// of every badge.
		group.removeAllViews();
		List badges = new ArrayList();
		// The local verified label comes first, then the server's badges: a verified account with
		// badges [A, B] shows verified, A, B.
		if (account.getVerification()) {
			badges.add(group.getContext().getString(R.string.profile_badge_verified));
		}
		badges.addAll(account.getBadges());
		List badges1 = java.util.Collections.unmodifiableList(badges);
		// 8 and 0 are View.GONE and View.VISIBLE, so the group is hidden when there is no badge at
		// all.
		group.setVisibility(badges1.isEmpty() ? 8 : 0);
		ListIterator iterator = badges1.listIterator(0);
		while (true) {
			ListIterator wrapper = iterator;
			if (!wrapper.hasNext()) {
				break;
			}
			String badge = (String) wrapper.next();
			Context context = group.getContext();
			TextView view = new TextView(context);
			view.setText(badge);
			view.setBackgroundResource(R.drawable.profile_badge_background);
			Context context1 = view.getContext();
			context1.getClass();
			// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension resolved from the theme
			// attribute is applied as raw pixels.
			view.setTextSize(0, ThemeUtils.resolveDimension(context1, R.attr.status_text_small));
			group.addView(view);
		}
		PleromaAccount pleroma = account.getPleromaAccount();
		Boolean b1;
		boolean booleanValue;
		// A missing Pleroma block and a null isAdmin flag both count as not admin.
		if (pleroma != null && (b1 = pleroma.getIsAdmin()) != null) {
			booleanValue = b1;
		} else {
			booleanValue = false;
		}
		ViewUtils.setVisibleOrGone(value2.getBinding().adminTextView, booleanValue);
		TextView moderatorView = value2.getBinding().moderatorTextView;
		boolean z;
		// The moderator label is shown only for non-admins whose isModerator is true, so at most
		// one of the two labels is visible.
		if (!booleanValue) {
			PleromaAccount pleroma1 = account.getPleromaAccount();
			Boolean b2;
			boolean booleanValue1;
			if (pleroma1 != null && (b2 = pleroma1.getIsModerator()) != null) {
				booleanValue1 = b2;
			} else {
				booleanValue1 = false;
			}
			if (booleanValue1) {
				z = true;
			} else {
				z = false;
			}
		} else {
			z = false;
		}
		ViewUtils.setVisibleOrGone(moderatorView, z);
		String avatarUrl = account.getAvatar();
		ImageView avatar = value2.getBinding().avatarImageView;
		Resources resources = host.getResources();
		resources.getClass();
		// The same enabled flag that picks the header's loading mode below is passed on to the
		// avatar loader.
		AvatarLoader.loadAvatar(avatarUrl, avatar, resources.getDimensionPixelSize(R.dimen.avatar_radius_94dp), value2.enabled);
		// With enabled set, the header goes through MiscUtils.loadAnimated; otherwise Glide loads
		// it asBitmap, which decodes a single still frame.
		if (value2.enabled) {
			BaseRequestOptions request = com.bumptech.glide.Glide.with(host).load(account.getHeader()).centerCrop();
			request.getClass();
			MiscUtils.loadAnimated((RequestBuilder) request, value2.getBinding().headerImageView, null);
		} else {
			((RequestBuilder) com.bumptech.glide.Glide.with(host).asBitmap().load(account.getHeader()).centerCrop()).into(value2.getBinding().headerImageView);
		}
		value2.getBinding().avatarImageView.setOnClickListener(new HeaderClickListener(account, value2, (byte) 0));
		// The moved notice is visible exactly when movedTo is non-null, and only then are its
		// views filled below.
		ViewUtils.setVisibleOrGone(value2.getBinding().movedView, account.getMovedTo() != null);
		Account3 moved = account.getMovedTo();
		if (moved != null) {
			value2.getBinding().movedDisplayNameTextView.setText(moved.getDisplayName());
			value2.getBinding().movedUsernameTextView.setText(host.getString(R.string.status_username_format, moved.getUsername()));
			Resources resources1 = host.getResources();
			resources1.getClass();
			int dimensionPixelSize = resources1.getDimensionPixelSize(R.dimen.avatar_radius_48dp);
			AvatarLoader.loadAvatar(moved.getAvatar(), value2.getBinding().movedAvatarImageView, dimensionPixelSize, value2.enabled);
			value2.getBinding().movedTextView.setText(host.getString(R.string.account_moved_description, moved.getDisplayName()));
			Drawable drawable = host.requireContext().getDrawable(R.drawable.ic_briefcase);
			Drawable drawable1;
			if (drawable != null) {
				// mutate() gives this drawable its own state, so the color filter set below does
				// not spread to other uses of the same resource.
				drawable1 = drawable.mutate();
			} else {
				drawable1 = null;
			}
			// The icon is recolored with the theme's textColorTertiary under SRC_IN, which keeps
			// its shape; with no drawable, the text view gets no start icon.
			int r1 = ThemeUtils.resolveColor(host.requireContext(), android.R.attr.textColorTertiary);
			if (drawable1 != null) {
				PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
				drawable1.setColorFilter(new PorterDuffColorFilter(r1, mode));
			}
			value2.getBinding().movedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1, null, null, null);
		}
		ViewUtils.setVisibleOrGone(value2.getBinding().muteButton, account.isMuting());
		value2.getBinding().muteButton.setOnClickListener(new HeaderClickListener(account, value2, (byte) 1));
		// One locale-aware formatter for all three counts, so 12345 followers show as 12,345 in an
		// English locale.
		Format numberInstance = NumberFormat.getNumberInstance();
		value2.getBinding().statusesTextView.setText(numberInstance.format(Integer.valueOf(account.getStatusesCount())));
		value2.getBinding().followingTextView.setText(numberInstance.format(Integer.valueOf(account.getFollowingCount())));
		value2.getBinding().followersTextView.setText(numberInstance.format(Integer.valueOf(account.getFollowersCount())));
		Context context;
		boolean z1;
		if (!account.discoverable && !(context = host.requireContext()).getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0)
				.getBoolean("wellbeingHideStatsProfile", false)) {
			z1 = true;
		} else {
			z1 = false;
		}
		// The one flag shows or hides all three count blocks together.
		ViewUtils.setVisibleOrGone(value2.getBinding().followersLayout, z1);
		ViewUtils.setVisibleOrGone(value2.getBinding().statusesLayout, z1);
		ViewUtils.setVisibleOrGone(value2.getBinding().followingLayout, z1);
		((AccountListsController) featuredLazy.getValue()).accountReady();
		((ReportController) fragment.reportLazy.getValue()).bind(account.getFeaturedTags());
		// The mention and main buttons are rewired on every emission, so their listeners always
		// belong to the current controller.
		FabMenuController fab = fragment.getHeaderViewModel();
		fab.getBinding().mentionFloatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 0));
		PleromaAccount pleroma2 = account.getPleromaAccount();
		// Chat is enabled only when the Pleroma block exists and acceptsChatMessages matches
		// Boolean.TRUE; a null block or flag takes the else branch with a fixed tint and a
		// different listener.
		if (pleroma2 != null ? Objects2.equalsNullSafe(pleroma2.getAcceptsChatMessages(), Boolean.TRUE) : false) {
			fab.getBinding().chatFloatingActionButton.setBackgroundTintList(fab.originalTint);
			fab.getBinding().chatFloatingActionButton.setOnClickListener(new ChatButtonClickListener(fab, account));
		} else {
			fab.getBinding().chatFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(-7829368));
			fab.getBinding().chatFloatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 1));
		}
		fab.getBinding().floatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 2));
		PinnedController value1 = (PinnedController) fragment.pinnedLazy.getValue();
		value1.getBinding().followButton.setOnClickListener(new HeaderActionListener(value1, (byte) 1));
		value1.getBinding().muteButton.setOnClickListener(new HeaderActionListener(value1, (byte) 2));
		// Relationship-dependent state is refreshed only when the account view model is done
		// loading and already has a relationship; otherwise the lists controller is told it is
		// still pending.
		if (!fragment.getAccountViewModel().isLoading && fragment.getAccountViewModel().relationshipState.getValue() != null) {
			fragment.refreshHeaderState();
		} else {
			((AccountListsController) featuredLazy.getValue()).relationshipPending();
		}
		Fragment hostFragment = fragment.getParentFragment();
		AccountLoadListener listener;
		// The parent fragment is tried first, then the activity; if neither implements
		// AccountLoadListener, the account is not reported.
		if (hostFragment instanceof AccountLoadListener) {
			listener = (AccountLoadListener) hostFragment;
		} else {
			listener = null;
		}
		AccountLoadListener listener1;
		if (listener == null) {
			FragmentActivity activity = fragment.getActivity();
			if (activity instanceof AccountLoadListener) {
				listener1 = (AccountLoadListener) activity;
			} else {
				listener1 = null;
			}
		} else {
			listener1 = listener;
		}
		if (listener1 != null) {
			listener1.onAccountLoaded(account);
		}
		// Always Unit: emit never suspends, so the continuation is never used.
		return result;
	}
}
