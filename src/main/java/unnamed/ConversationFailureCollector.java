/*
 * Receives each ConversationFailure from a flow and shows it on a ConversationsPane in a snackbar.
 * A message failure first puts its item back into the pane's adapter and then shows the failure's
 * string resource. An error failure shows the throwable's message, or the generic error string
 * when the message is null. getFunctionDelegate describes this collector as a bound reference to
 * the pane's showFailure method.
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
 * A conversation list's failures told in a snackbar (StateCollector's kind 11, TimelineFragment.showFailure).
 */
public final class ConversationFailureCollector implements FlowCollector, FunctionAdapter {
	/**
	 * The ConversationsPane that failures are shown on. It is typed Object and cast on each use,
	 * so any other object throws ClassCastException at the first emit or getFunctionDelegate call.
	 */
	public final Object target;

	public ConversationFailureCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Function getFunctionDelegate() {
		Object target = this.target;
		// Reports the pane's showFailure, with its JVM signature, as the function this collector
		// stands for. Nothing here calls that method.
		return new AdaptedFunctionReference(2, (ConversationsPane) target, ConversationsPane.class, "showFailure", 
					"showFailure(Lcom/fenbevex/tusky/components/conversation/ConversationsFailure;)V", 4);
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// emit never suspends. It does all its work at once and returns Unit, so the flow goes on
		// without waiting.
		return onConversationFailure(continuation, value);
	}

	private final Object onConversationFailure(Continuation continuation, Object value) {
		ConversationFailure failure = (ConversationFailure) value;
		ConversationsPane fragment = (ConversationsPane) this.target;
		FlagType flagType = ConversationsPane.FLAG_TYPE;
		// With no view, before the pane's view is created or after it is destroyed, the failure
		// has no effect: no snackbar is shown and no item is restored.
		View view = fragment.getView();
		if (view != null) {
			if (failure instanceof ConversationFailureMessage) {
				ConversationsPane.ConversationRowsAdapter adapter = fragment.adapter;
				// A null adapter only skips putting the item back; the snackbar is still shown.
				if (adapter != null) {
					adapter.restoreItem(((ConversationFailureMessage) failure).item);
				}
				int b = ((ConversationFailureMessage) failure).messageRes;
				// messageRes is a string resource id, read through the view's resources. A
				// duration of 0 is Snackbar.LENGTH_LONG.
				Snackbar.make(view, view.getResources().getText(b), 0).show();
			} else {
				// The shown code has only these two ConversationFailure classes. Any other
				// implementation goes to Assertions.throwUnsupported, and this returns null if
				// that call comes back.
				if (!(failure instanceof ConversationFailureError)) {
					Assertions.throwUnsupported();
					return null;
				}
				String message = ((ConversationFailureError) failure).error.getMessage();
				// A throwable built without a message, such as new IOException(), gets the generic
				// error string. An empty but non-null message is shown as it is.
				if (message == null) {
					message = fragment.getString(R.string.error_generic);
					message.getClass();
				}
				Snackbar.make(view, message, 0).show();
			}
		}
		// Unit tells the flow that this value is fully handled.
		return Unit.INSTANCE;
	}
}
