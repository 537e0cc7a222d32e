/*
 * Turns each relay event from the relays screen's flow into a snackbar on the screen's refresh
 * layout. For an added relay, it first hands the list adapter and a FilterMatcher built on the
 * relay's inbox to the layout's observePagingData. The added relay's message then reads as added
 * or requested, depending on its status. A removed relay gets a fixed text, and a failure either
 * names the relay as unreachable or embeds the error's own message. target must be the
 * AdminRelaysActivity, with its binding in place, when events arrive.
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
 * What a relay follow or unfollow came to (StateCollector's kind 7, AdminRelaysActivity.showMessage).
 */
public final class RelayEventCollector implements FlowCollector {
	/**
	 * Kept as Object and cast on each event. Anything but an AdminRelaysActivity fails with a
	 * ClassCastException at the first emit.
	 */
	public final Object target;

	public RelayEventCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// Handles the value at once and returns Unit rather than a suspension marker, so
		// collection moves straight on to the next value.
		return onRelayState(continuation, value);
	}

	private final Object onRelayState(Continuation continuation, Object value) {
		// Cast without a check, so the flow must emit only RelayEvent values.
		RelayEvent event = (RelayEvent) value;
		AdminRelaysActivity activity = (AdminRelaysActivity) this.target;
		
		int defaultOffset = AdminRelaysActivity.DEFAULT_OFFSET;
		
		String string;
		if (event instanceof RelayAdded) {
			RelayInfo2 info = ((RelayAdded) event).info;
			String inbox = info.inbox;
			// This happens before the message and only for added relays. Removed and failed events
			// leave the adapter as it is.
			activity.getBinding().refreshLayout.observePagingData(activity.adapter, new FilterMatcher(inbox, (byte) 11));
			// Only ACCEPTED reads as added. Any other status shows the requested text.
			if (info.status == RequestStatus.ACCEPTED) {
				string = activity.getString(R.string.admin_federation_relay_added);
			} else {
				string = activity.getString(R.string.admin_federation_relay_requested);
			}
		} else if (event instanceof RelayRemoved) {
			// A removed relay's text is fixed, and the relay it carries is not read.
			string = activity.getString(R.string.admin_federation_relay_removed);
		} else {
			// An event of none of the three kinds goes to Assertions.throwUnsupported, and no
			// snackbar is shown.
			if (!(event instanceof RelayFailed)) {
				Assertions.throwUnsupported();
				return null;
			}
			ReportError error = ((RelayFailed) event).error;
			// An unreachable relay gets a fixed text. Any other error is rendered by its toMessage
			// with the activity and put into the failure text's placeholder.
			if (error instanceof UnreachableError) {
				string = activity.getString(R.string.admin_federation_relay_follow_unreachable);
			} else {
				string = activity.getString(R.string.admin_federation_relay_follow_failed, error.toMessage(activity));
			}
		}
		// Throws NullPointerException if the text is null, before any snackbar is built.
		string.getClass();
		// Duration 0 is Snackbar.LENGTH_LONG. The refresh layout is the view from which the
		// snackbar searches upward for a parent.
		Snackbar.make(activity.getBinding().refreshLayout, string, 0).show();
		return Unit.INSTANCE;
	}
}
