/*
 * Delivers each value from a Kotlin flow to one screen object, with a kind byte deciding both the
 * cast applied to the target and value and the method that receives it. emit either calls the
 * target's method directly or builds a per-kind collector around the target and forwards the value
 * to it. getFunctionDelegate describes the same pairing as a method reference, and equals and
 * hashCode rest only on that reference. Both fields are final, so an instance's routing never
 * changes after construction, and any failure during delivery reaches the caller as the original
 * throwable, unwrapped.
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
 * One collector type serves many screens: kind picks both the target type expected and how each
 * emitted value is handled. Kinds 0, 2, 4, 7, 8, 10, 13, 15, 20, 23 and 24 hand the value to their
 * screen's method (or its collector), and any other value falls to the ThreadFragment handler. The
 * first commit's bodies of these kinds, and its kinds 1, 3, 5, 6, 9, 11, 12, 14, 16 to 19, 21 and
 * 22, whose payloads have other shapes, are collectors of their own (AccountHeaderCollector,
 * MutedNotificationsCollector, AccountMessageCollector, ... TransferStateCollector). A target of
 * the wrong type for its kind fails with ClassCastException on the first emit, not at construction.
 */
public final class StateCollector implements FlowCollector, FunctionAdapter {
	/**
	 * Selects the branch in emit and getFunctionDelegate; any value without its own case, negative
	 * values included, takes the default branch, which expects a ThreadFragment target.
	 */
	public final byte kind;
	/**
	 * The screen, view or sink that receives values; it is held as Object and only cast when a
	 * value arrives or the delegate is built, so a mismatch with kind surfaces late.
	 */
	public final Object target;

	/**
	 * Takes the target first and the kind second; nothing is checked here, so any pairing is
	 * accepted.
	 */
	public StateCollector(Object target1, byte b) {
		this.kind = b;
		this.target = target1;
	}

	/**
	 * Builds a fresh method reference on each call, naming the method that receives values for
	 * this kind, bound to the target. Arity 2 counts the value plus the continuation of a
	 * suspending call. Because the target is cast here too, equals and hashCode throw
	 * ClassCastException when the target does not fit the kind's expected type.
	 */
	@Override
	public final Function getFunctionDelegate() {
		byte kind = this.kind;
		Object target = this.target;
		// Kinds missing from this switch, such as 1, 3 or 5, fall to the default and so must hold
		// a ThreadFragment for equality and hashing to work.
		switch (kind) {
			// For example, new StateCollector(fragment, (byte) 0) yields a reference to
			// onAccountChanged bound to that AccountFragment.
			case 0: return new AdaptedFunctionReference(2, (AccountFragment) target, AccountFragment.class, "onAccountChanged", 
					"onAccountChanged(Lcom/fenbevex/tusky/entity/Account;)V", 4);
			case 2: return new AdaptedFunctionReference(2, (ModerationFragment) target, ModerationFragment.class, "tell", 
					"tell(Lcom/fenbevex/tusky/components/admin/ui/accounts/AccountMessage;)V", 4);
			case 4: return new AdaptedFunctionReference(2, (AdminDomainImportActivity) target, AdminDomainImportActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/admin/ui/federation/AdminDomainImportActivity$Shown;)V", 4);
			case 7: return new AdaptedFunctionReference(2, (AdminRelaysActivity) target, AdminRelaysActivity.class, "showMessage", 
					"showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/RelayMessage;)V", 4);
			case 8: return new AdaptedFunctionReference(2, (AdminReportFragment) target, AdminReportFragment.class, "tell", 
					"tell(Lcom/fenbevex/tusky/components/admin/ui/reports/ReportMessage;)V", 4);
			case 10: return new AdaptedFunctionReference(2, (AnnouncementsActivity) target, AnnouncementsActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/store/StoredContent;)V", 4);
			// emit does not call this method on the activity for kind 12; it goes through
			// DirectConversationActions instead, so the reference names the screen method rather
			// than the code actually run.
			case 12: return new AdaptedFunctionReference(2, (DirectConversationActivity) target, DirectConversationActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/conversation/direct/DirectConversationViewModel$Rows;)V", 4);
			case 13: return new AdaptedFunctionReference(2, (DiscoveryActivity) target, DiscoveryActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/discovery/DiscoveryViewModel$State;)V", 4);
			case 15: return new AdaptedFunctionReference(2, (GroupEditDialogFragment) target, GroupEditDialogFragment.class, "update", 
					"update(Lcom/fenbevex/tusky/components/groups/GroupEditorState;)V", 4);
			// The signature string takes a primitive boolean, while emit passes the value cast to
			// Boolean.
			case 18: return new AdaptedFunctionReference(2, (ActionSink) target, ActionSink.class, "showRefreshing", 
					"showRefreshing(Z)V", 4);
			case 20: return new AdaptedFunctionReference(2, (ScheduledTootActivity) target, ScheduledTootActivity.class, "render", 
					"render(Lcom/fenbevex/tusky/components/store/StoredContent;)V", 4);
			case 23: return new AdaptedFunctionReference(2, (SettingsTransferActivity) target, SettingsTransferActivity.class, "show", 
					"show(Lcom/fenbevex/tusky/components/preference/SettingsTransferViewModel$State;)V", 4);
			case 24: return new AdaptedFunctionReference(2, (StoredContentBanner) target, StoredContentBanner.class, "bind", 
					"bind(Lcom/fenbevex/tusky/view/StoredContentBanner$State;)V", 4);
			// The default reference names show, whereas the default branch of emit calls
			// updateThread; the reference only identifies the pairing and is never invoked from
			// here.
			default: return new AdaptedFunctionReference(2, (ThreadFragment) target, ThreadFragment.class, "show", 
					"show(Lcom/fenbevex/tusky/viewmodel/ViewThreadViewModel$Thread;)V", 4);
		}
	}

	/**
	 * Two collectors are equal when the other object is both a FlowCollector and a FunctionAdapter
	 * and their delegates compare equal, so a collector of another class can match if it exposes
	 * an equal reference. Every kind takes the same test.
	 */
	@Override
	public final boolean equals(Object value) {
		byte kind = this.kind;
		// The result whenever the other object lacks either interface, null included.
		boolean z = false;
		switch (kind) {
			// Delegates are compared with Objects2.equalsNullSafe rather than equals called on one
			// side directly.
			case 0: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 1: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 2: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 3: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 4: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 5: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 6: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 7: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 8: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 9: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 10: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 11: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 12: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 13: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 14: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 15: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 16: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 17: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 18: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 19: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 20: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 21: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 22: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 23: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			case 24: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
			// Any kind without its own case, negative values included, uses the same comparison as
			// the listed kinds.
			default: return value instanceof FlowCollector && value instanceof FunctionAdapter ? Objects2.equalsNullSafe(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate()) : z;
		}
	}

	/**
	 * Mirrors equals by hashing only the delegate, so collectors that are equal through their
	 * delegates also hash alike.
	 */
	@Override
	public final int hashCode() {
		// Every branch is identical, so the kind affects the hash only through the reference that
		// getFunctionDelegate builds.
		switch (kind) {
			case 0: return getFunctionDelegate().hashCode();
			case 1: return getFunctionDelegate().hashCode();
			case 2: return getFunctionDelegate().hashCode();
			case 3: return getFunctionDelegate().hashCode();
			case 4: return getFunctionDelegate().hashCode();
			case 5: return getFunctionDelegate().hashCode();
			case 6: return getFunctionDelegate().hashCode();
			case 7: return getFunctionDelegate().hashCode();
			case 8: return getFunctionDelegate().hashCode();
			case 9: return getFunctionDelegate().hashCode();
			case 10: return getFunctionDelegate().hashCode();
			case 11: return getFunctionDelegate().hashCode();
			case 12: return getFunctionDelegate().hashCode();
			case 13: return getFunctionDelegate().hashCode();
			case 14: return getFunctionDelegate().hashCode();
			case 15: return getFunctionDelegate().hashCode();
			case 16: return getFunctionDelegate().hashCode();
			case 17: return getFunctionDelegate().hashCode();
			case 18: return getFunctionDelegate().hashCode();
			case 19: return getFunctionDelegate().hashCode();
			case 20: return getFunctionDelegate().hashCode();
			case 21: return getFunctionDelegate().hashCode();
			case 22: return getFunctionDelegate().hashCode();
			case 23: return getFunctionDelegate().hashCode();
			case 24: return getFunctionDelegate().hashCode();
			default: return getFunctionDelegate().hashCode();
		}
	}

	/**
	 * Routes the value by kind. Each handler casts the value to the type its flow emits, so a flow
	 * of another type fails with ClassCastException.
	 */
	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The try covers every branch, including casts and nested emits, so a ClassCastException
		// or an exception from a screen method reaches the catch below.
		try {
			byte kind = this.kind;
			// Returned by the branches that finish synchronously, which tells the flow the value
			// is fully handled.
			Unit unit = Unit.INSTANCE;
			Object target = this.target;
			// Kinds without a case of their own here, for example 1, 3, 5, 6 or 9, take the
			// default branch and its ThreadFragment casts.
			switch (kind) {
				// The flow for this kind must emit Account3 values and the target must be an
				// AccountFragment; otherwise the cast fails on the first emit.
				case 0: {
					((AccountFragment) target).onAccountChanged((Account3) value);
					return unit;
				}
				// Builds a fresh AccountMessageCollector for each value, so nothing held in that
				// inner instance carries over to the next emit through this collector.
				case 2: {
					// The inner result is returned as is, so a suspension inside the inner
					// collector is passed on to the flow rather than replaced with Unit.
					return new AccountMessageCollector(target).emit(value, continuation);
				}
				case 4: {
					((AdminDomainImportActivity) target).show((DomainImportUpdate) value);
					return unit;
				}
				case 7: {
					((AdminRelaysActivity) target).showMessage((RelayEvent) value);
					return unit;
				}
				// Like kind 2, kinds 8, 10, 13, 20 and 23 wrap the target in a new collector per
				// value and pass its result straight back.
				case 8: return new ReportEventCollector(target).emit(value, continuation);
				case 10: return new AnnouncementsContentCollector(target).emit(value, continuation);
				// Example: a null value here returns Unit without touching the activity; a
				// non-null value must be ConversationAdapterData.
				case 12: {
					// The direct conversation's rows (null before the first page).
					if (value != null) {
						// Goes through a shared singleton that receives the activity as an
						// argument rather than calling a method on it.
						DirectConversationActions.INSTANCE.show((DirectConversationActivity) target, (ConversationAdapterData) value);
					}
					return unit;
				}
				case 13: return new DiscoveryStateCollector(target).emit(value, continuation);
				case 15: {
					((GroupEditDialogFragment) target).update((GroupEditState) value);
					return unit;
				}
				// The cast only checks the type; a null value is passed on unchanged as a null
				// Boolean.
				case 18: {
					((ActionSink) target).showRefreshing((Boolean) value);
					return unit;
				}
				case 20: return new ScheduledContentCollector(target).emit(value, continuation);
				case 23: return new TransferStateCollector(target).emit(value, continuation);
				// The value must be a BannerState; the cast runs before bind, so a wrong type
				// fails before the banner is touched.
				case 24: {
					BannerState bannerState = (BannerState) value;
					((StoredContentBanner) target).bind(bannerState);
					return unit;
				}
				// Also reached by any kind that the cases above do not list, so such a collector
				// needs a ThreadFragment target and a StatusNotificationData flow.
				default: {
					// This cast runs first, so a wrong value type fails before the target is
					// checked.
					StatusNotificationData data = (StatusNotificationData) value;
					ThreadFragment thread = (ThreadFragment) target;
					int noPosition = ThreadFragment.NO_POSITION;
					// The whole emitted value replaces the fragment's thread data in one call.
					thread.updateThread(data);
					return unit;
				}
			}
		} catch (Throwable failure) {
			// The call never returns normally; writing throw before it lets the compiler see that
			// this branch ends, so emit needs no return after the try.
			throw rethrowUnchecked(failure);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is erased, so this cast does nothing at run time and the original throwable, checked
		// or not, is thrown unchanged without being wrapped.
		throw (T) thrown;
	}
}
