/*
 * Rebuilds the fragment's "federatedEmojiBlocked" preference category each time a block state is
 * collected. It clears the category, adds a summary row, and adds an empty-state row when there
 * are no blocked emojis and no blocked instances. It then adds one row per blocked emoji (sorted
 * with SortComparator kind 20) and one row per blocked instance. Every row's click listener gets
 * the same emoji moderation store and its own entry. getFunctionDelegate describes the collector
 * as a reference to the fragment's renderBlocks.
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
 * The blocked federated emojis and instances (StateCollector's kind 14, FederatedEmojiSettingsFragment.renderBlocks).
 */
public final class EmojiRulesCollector implements FlowCollector, FunctionAdapter {
	/**
	 * Must be a FederatedEmojiSettingsFragment; both getFunctionDelegate and onEmojiRules cast it,
	 * and any other object throws ClassCastException.
	 */
	public final Object target;

	public EmojiRulesCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		// Arity 2 covers the emitted value plus the continuation.
		return new AdaptedFunctionReference(2, (FederatedEmojiSettingsFragment) target, FederatedEmojiSettingsFragment.class, "renderBlocks", 
					"renderBlocks(Lcom/fenbevex/tusky/components/emoji/EmojiModeration$Rules;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The render runs synchronously and returns Unit, so this collector never suspends the
		// flow.
		return onEmojiRules(continuation, value);
	}

	private final Object onEmojiRules(Continuation continuation, Object value) {
		// Each emitted value must be an EmojiBlockState, or the cast throws.
		EmojiBlockState rules = (EmojiBlockState) value;
		FederatedEmojiSettingsFragment fragment = (FederatedEmojiSettingsFragment) this.target;
		// Looked up once per emission and shared by every unblock listener built below.
		InstanceStore moderation = InstanceStore.Companion.getEmojiModeration(fragment.requireContext());
		PreferenceCategory category = (PreferenceCategory) fragment.findPreference("federatedEmojiBlocked");
		// Without the category nothing is drawn, but the emission still completes with Unit.
		if (category != null) {
			Context context = category.getContext();
			// Clearing first makes each emission replace the rows instead of appending duplicates,
			// so an unblocked entry's row disappears on the next state.
			category.removeAll();
			// This summary row comes first whether or not anything is blocked.
			Preference preference = new Preference(context, null);
			preference.setIconSpaceReserved(false);
			preference.setSelectable(false);
			preference.setSummary(R.string.emoji_blocked_summary);
			category.addPreference(preference);
			List emojis = rules.emojis;
			Set instances = rules.hosts;
			// Needs both lists empty: with one blocked instance and no emojis, this row is skipped
			// and only the instance row follows.
			if (emojis.isEmpty() && instances.isEmpty()) {
				Preference emptyPreference = new Preference(context, null);
				emptyPreference.setIconSpaceReserved(false);
				emptyPreference.setSelectable(false);
				emptyPreference.setTitle(R.string.emoji_blocked_empty);
				category.addPreference(emptyPreference);
			}
			Iterator iterator = CollectionUtils2.sortedWith(rules.emojis, new SortComparator((byte) 20)).iterator();
			while (iterator.hasNext()) {
				// The summary holds the emoji's origin on the first line and the unblock hint on
				// the second, joined with "\n".
				String[] lines = new String[2];
				BlockedEmoji emoji = (BlockedEmoji) iterator.next();
				Preference item = new Preference(context, null);
				// The "blockedEmoji:" prefix keeps emoji keys apart from instance keys
				// ("blockedEmojiInstance:"), even when an id equals a host name.
				item.setKey("blockedEmoji:".concat(emoji.id));
				item.setIconSpaceReserved(false);
				item.setTitle(emoji.shortcode);
				lines[0] = emoji.origin;
				lines[1] = fragment.getString(R.string.emoji_unblock_hint);
				item.setSummary(CollectionUtils2.joinToString(ArrayUtils.listOfNotNull(lines), "\n", null, null, null, 62));
				// Emoji rows use listener kind 12 with the BlockedEmoji; instance rows use kind 13
				// with the host string.
				item.setOnPreferenceClickListener(new UnblockClickListener(moderation, emoji, (byte) 12));
				category.addPreference(item);
			}
			Iterator iterator1 = CollectionUtils2.sorted(instances).iterator();
			while (iterator1.hasNext()) {
				Object[] args = new Object[1];
				String instance = (String) iterator1.next();
				Preference item = new Preference(context, null);
				String key = "blockedEmojiInstance:" + instance;
				args[0] = instance;
				item.setKey(key);
				item.setIconSpaceReserved(false);
				// The host is the format's only argument.
				item.setTitle(fragment.getString(R.string.emoji_blocked_instance, args));
				item.setSummary(R.string.emoji_unblock_instance_hint);
				item.setOnPreferenceClickListener(new UnblockClickListener(moderation, instance, (byte) 13));
				category.addPreference(item);
			}
		}
		// Returned on both paths, whether or not the category was found.
		return Unit.INSTANCE;
	}
}
