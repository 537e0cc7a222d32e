/*
 * Draws each emitted DomainImportUpdate onto the domain import activity. A failure hides the
 * content and save bar and shows an error with a retry. Otherwise, once server info is present,
 * the update refreshes several parts of the screen: the header's kind and severity choices and its
 * file line, the list rows, the per-state summary, the outcome text and the save bar. When an
 * import outcome exists, the activity's result is also set so its caller learns what was imported.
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
import kotlin.collections.CollectionsKt;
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
 * The domain import screen's state (StateCollector's kind 4, AdminDomainImportActivity.show).
 */
public final class DomainImportCollector implements FlowCollector {
	/**
	 * Kept as Object and cast to AdminDomainImportActivity on every emit, so a target of any other
	 * type fails there with a ClassCastException.
	 */
	public final Object target;

	public DomainImportCollector(Object target) {
		this.target = target;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		Unit unit = Unit.INSTANCE;
		Object target = this.target;
		// The emitted value must be a DomainImportUpdate. Its state, mode, chosen severity,
		// entries and allowed action names are read once, up front.
		DomainImportUpdate update = (DomainImportUpdate) value;
		AdminDomainImportActivity activity = (AdminDomainImportActivity) target;
		String[] importMimeTypes = AdminDomainImportActivity.IMPORT_MIME_TYPES;
		DomainImportState state = update.state;
		SyncMode2 mode = update.mode;
		Severity action = update.action;
		List entries = update.entries;
		Set actions = update.actions;
		View view = activity.getBinding().progress;
		boolean a3 = state.loading;
		ImportOutcome outcome = state.outcome;
		// The progress bar is visible (0) while either loading or reading a file. It is hidden (8)
		// only when both flags are false.
		view.setVisibility(!a3 && !state.reading ? 8 : 0);
		ReportError b1 = state.failure;
		// A failure takes precedence: content and save bar are hidden, and the method returns
		// before any header or list work.
		if (b1 != null) {
			activity.getBinding().content.setVisibility(8);
			activity.getBinding().saveBar.layout.setVisibility(8);
			// The retry loads the import's server facts and lists again.
			activity.setupMessageView(activity.getBinding().errorView, b1, () -> {
				activity.getViewModel().resetState();
				return Unit.INSTANCE;
			});
			return unit;
		}
		// From here on no failure is pending, so the error view is hidden even when info is still
		// null.
		activity.getBinding().errorView.setVisibility(8);
		DomainInfo info = state.info;
		// Without server info nothing else is drawn, and control falls through to the final return
		// with only the progress bar and error view updated.
		if (info != null) {
			// Whether the server supports allows decides whether the allow/restrict choice (its
			// title and radio group) is shown at all.
			boolean hasRecords = info.allowsSupported;
			activity.getBinding().content.setVisibility(0);
			// Once an import has finished, the result is set to RESULT_OK (-1) with the mode's
			// name and at most the first 100 imported domains. This is repeated on every later
			// emit while the outcome stays in the state.
			if (outcome != null) {
				List list = CollectionsKt.take(outcome.imported, 100);
				ArrayList list1 = new ArrayList<>(list);
				activity.setResult(-1, new Intent().putExtra("importedKind", mode.name())
						.putStringArrayListExtra("importedDomains", list1));
			}
			activity.pendingPick = true;
			SyncMode2 allow = SyncMode2.ALLOW;
			SyncMode2 restrict = SyncMode2.RESTRICT;
			ItemState newState = ItemState.NEW;
			// the header is updated with pendingPick set so its listeners ignore the changes
			try {
				ListState header = activity.header;
				// Every header read below repeats this null check. A null header is handed to
				// Objects2.throwUninitialized with the field's name and never reaches the cast.
				if (header == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((AdminSectionTitle) header.kindTitle).setVisibility(hasRecords ? 0 : 8);
				ListState header1 = activity.header;
				if (header1 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((RadioGroup) header1.kinds).setVisibility(hasRecords ? 0 : 8);
				ListState header2 = activity.header;
				if (header2 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				RadioGroup kindGroup = (RadioGroup) header2.kinds;
				// ALLOW checks kindAllow; every other mode, RESTRICT included, checks
				// kindRestrict.
				kindGroup.check(mode == allow ? R.id.kindAllow : R.id.kindRestrict);
				// Runs inside the pendingPick block, so whatever it changes in the header is done
				// with the flag set.
				activity.renderParsedImport(info);
				int showSeverity;
				// The severity title, help text and radio group appear only in RESTRICT mode:
				// showSeverity is 1 there and 0 for any other mode.
				if (mode == restrict) {
					showSeverity = 1;
				} else {
					showSeverity = 0;
				}
				ListState header3 = activity.header;
				if (header3 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((AdminSectionTitle) header3.severityTitle).setVisibility(showSeverity != 0 ? 0 : 8);
				ListState header4 = activity.header;
				if (header4 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((TextView) header4.severityHelp).setVisibility(showSeverity != 0 ? 0 : 8);
				ListState header5 = activity.header;
				if (header5 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				View severityRow = (TextView) header5.severityError;
				mode.getClass();
				entries.getClass();
				int hintVisibility;
				l3:
				{
					l4:
					{
						// The severity hint shows (0) only in RESTRICT mode with no chosen
						// severity, and only when some NEW entry has no severity of its own. The
						// do-while skips entries until it finds one; running out breaks to l4,
						// which hides the hint (8). Example: [EXISTS, NEW with severity, NEW
						// without] shows it, and dropping the last entry hides it.
						if (mode == restrict && action == null && !entries.isEmpty()) {
							Iterator iterator = entries.iterator();
							ImportItem entry;
							do {
								if (!iterator.hasNext()) {
									break l4;
								}
								entry = (ImportItem) iterator.next();
							} while (entry.state != newState || entry.detail.severity != null);
							hintVisibility = 0;
							break l3;
						}
					}
					hintVisibility = 8;
				}
				severityRow.setVisibility(hintVisibility);
				ListState header6 = activity.header;
				if (header6 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((RadioGroup) header6.severities).setVisibility(showSeverity != 0 ? 0 : 8);
				// A button is checked only when its key equals the chosen action, so a null action
				// leaves every button unchecked.
				for (Map.Entry entry : (Set<Map.Entry>) activity.severityButtons.entrySet()) {
					Severity key = (Severity) entry.getKey();
					((RadioButton) entry.getValue()).setChecked(key == action);
				}
			} finally {
				// Cleared in finally so that a throw from the header code cannot leave the flag
				// set for later user picks.
				activity.pendingPick = false;
			}
			ImportFile file = state.file;
			ListState header7 = activity.header;
			if (header7 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((TextView) header7.fileName).setVisibility(file != null ? 0 : 8);
			// The file name takes the bad status colour when the picked file has a problem, and
			// the theme's primary text colour otherwise. With no file the line is hidden anyway.
			ListState header8 = activity.header;
			if (header8 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((TextView) header8.fileName).setTextColor((file != null ? file.problem : null) != null
					? activity.getColor(R.color.admin_status_bad)
					: ThemeUtils.resolveColor(activity, android.R.attr.textColorPrimary));
			ListState header9 = activity.header;
			if (header9 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			TextView c2 = (TextView) header9.fileName;
			String s;
			// s stays null without a file. With a problem, it names the file (empty when unnamed)
			// plus the problem's text; without one, it gives a plural count of the listed servers.
			if (file == null) {
				s = null;
			} else {
				List listed = file.listed;
				String fileName = file.name;
				LoadErrorKind problem = file.problem;
				if (problem != null) {
					if (fileName == null) {
						fileName = "";
					}
					// The problem's ordinal picks the message: 0 empty, 1 no servers, 2 bad JSON,
					// 3 too many, 4 unreadable. Any other ordinal calls
					// Assertions.throwUnsupported and returns null.
					int ordinal = problem.ordinal();
					int i2;
					if (ordinal != 0) {
						if (ordinal != 1) {
							if (ordinal != 2) {
								if (ordinal != 3) {
									if (ordinal != 4) {
										Assertions.throwUnsupported();
										return null;
									}
									i2 = R.string.admin_federation_import_unreadable_file;
								} else {
									i2 = R.string.admin_federation_import_too_many;
								}
							} else {
								i2 = R.string.admin_federation_import_bad_json;
							}
						} else {
							i2 = R.string.admin_federation_import_no_servers;
						}
					} else {
						i2 = R.string.admin_federation_import_empty;
					}
					Object[] args = new Object[2];
					args[0] = fileName;
					(args[1] = activity.getString(i2)).getClass();
					s = activity.getString(R.string.admin_federation_import_unreadable, args);
				} else {
					// The plural form follows the listed count. An unnamed file falls back to the
					// admin_federation_import_the_file string; for example, 3 servers give the
					// plural's other form with the count from CountFormatter.
					Resources resources = activity.getResources();
					int size = listed.size();
					if (fileName == null) {
						fileName = activity.getString(R.string.admin_federation_import_the_file);
						fileName.getClass();
					}
					Object[] args = new Object[2];
					args[0] = fileName;
					int size1 = listed.size();
					args[1] = CountFormatter.format(size1);
					s = resources.getQuantityString(R.plurals.admin_federation_import_file, size, args);
				}
			}
			c2.setText(s);
			ListState header10 = activity.header;
			if (header10 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((MaterialButton) header10.pickButton).setText(file == null ? R.string.admin_federation_import_pick : R.string.admin_federation_import_pick_other);
			// Each entry becomes an AdminRowItem keyed by its index, carrying badges for its
			// state, a title, a detail line and comment lines. The built list is submitted to the
			// footer adapter.
			DomainRowAdapter footer = activity.footerAdapter;
			int i2 = CollectionSizes.collectionSizeOrDefault(entries, 10);
			ArrayList list = new ArrayList<>(i2);
			Iterator iterator = entries.iterator();
			int i3 = 0;
			ItemState invalid;
			while (true) {
				boolean hasNext = iterator.hasNext();
				invalid = ItemState.INVALID;
				if (!hasNext) {
					break;
				}
				Object o = iterator.next();
				int i5 = i3 + 1;
				// The index starts at 0 and only goes negative after int overflow. That case is
				// reported through CollectionUtils.throwIndexOverflow.
				if (i3 < 0) {
					CollectionUtils.throwIndexOverflow();
					throw null;
				}
				ImportItem entry = (ImportItem) o;
				Integer integer = i3;
				ItemState entryState = entry.state;
				String s1 = entry.text;
				int ordinal = entryState.ordinal();
				BadgeSeverity warning = BadgeSeverity.WARNING;
				BadgeSeverity neutral = BadgeSeverity.NEUTRAL;
				BadgeSeverity bad = BadgeSeverity.BAD;
				BadgeSeverity good = BadgeSeverity.GOOD;
				List list1;
				// Ordinal 0 gives an allow badge in ALLOW mode; otherwise it gives a no-severity
				// warning when the entry has no block, or full severity badges built from the
				// block, the server's API type and that severity's defaults. Ordinals 1 to 6 give
				// one badge each: allowed or restricted by mode, invalid, unsupported, repeated,
				// failed, imported.
				switch (ordinal) {
					case 0: {
						if (mode == allow) {
							list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
									R.string.admin_federation_import_badge_allow, good));
							break;
						}
						InstanceBlock block = entry.block;
						if (block == null) {
							list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
									R.string.admin_federation_import_badge_no_severity, warning));
							break;
						}
						AdminApiScope apiType = info.apiType;
						Severity severity = block.severity;
						list1 = AnimatorSetUtils.buildBadges(activity, apiType, severity,
								FederationAdminKt.toEntry(block).rejectTypes, info.defaultOptions(severity));
						break;
					}
					case 1: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity, mode == allow
								? R.string.admin_federation_import_badge_allowed
								: R.string.admin_federation_import_badge_restricted,
								neutral));
						break;
					}
					case 2: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
								R.string.admin_federation_import_badge_invalid, bad));
						break;
					}
					case 3: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
								R.string.admin_federation_import_badge_unsupported, warning));
						break;
					}
					case 4: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
								R.string.admin_federation_import_badge_repeated, neutral));
						break;
					}
					case 5: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
								R.string.admin_federation_import_badge_failed, bad));
						break;
					}
					case 6: {
						list1 = CollectionUtils.singletonList(BadgeFactory.createBadge(activity,
								R.string.admin_federation_import_badge_imported, good));
						break;
					}
					default: {
						Assertions.throwUnsupported();
						return null;
					}
				}
				InstanceBlock detail = entry.detail;
				// INVALID entries show their detail's domain as typed, with the reason text as
				// detail. All other entries show the Unicode form of their text, with the ASCII
				// form under it only where the two differ.
				String s2 = entryState == invalid ? detail.domain : DomainFormatter.toDisplay(s1);
				String s3;
				if (entryState == invalid) {
					ImportReason reason = entry.reason;
					s3 = reason != null ? DialogBuilders.reasonText(activity, reason) : null;
				} else {
					s3 = DomainFormatter.toDetail(s1);
				}
				// A comment line is added only for a comment that is present, public first, so a
				// row has zero, one or two lines.
				String d2 = detail.publicComment;
				String s4 = d2 != null
						? activity.getString(R.string.admin_federation_public_comment_line, d2)
						: null;
				String e = detail.privateComment;
				List list2 = ArrayUtils.listOfNotNull(new String[]{s4,
						e != null
								? activity.getString(R.string.admin_federation_private_comment_line, e)
								: null});
				AdminRow row = new AdminRow(s2, s3, false, list1, list2, null, null, false, null, 3996);
				list.add(new AdminRowItem(integer, entry, row));
				i3 = i5;
			}
			footer.submitList(list);
			// The entries counted by where they stand, in the order first met.
			Map map = new LinkedHashMap();
			// Adds 1 per entry: for example, [NEW, NEW, EXISTS] gives {NEW=2, EXISTS=1}. This map
			// feeds both the summary and the save count below.
			for (Object counted : entries) {
				((LinkedHashMap) map).merge(((ImportItem) counted).state, 1, (a, b) -> (Integer) a + (Integer) b);
			}
			String s1 = AdminDomainImportActivity.quantityLabel(map, activity, newState, R.plurals.admin_federation_import_new);
			int i5 = mode == allow ? R.plurals.admin_federation_import_allowed : R.plurals.admin_federation_import_restricted;
			// The labels come in a fixed order: new, existing (allowed or restricted by mode),
			// invalid, unsupported, repeated. Absent ones are dropped and the rest joined by
			// newlines; an empty result becomes null.
			String s2 = CollectionUtils2.joinToString(ArrayUtils.listOfNotNull(new String[]{s1, 
					AdminDomainImportActivity.quantityLabel(map, activity, ItemState.EXISTS, i5), 
					AdminDomainImportActivity.quantityLabel(map, activity, invalid, R.plurals.admin_federation_import_invalid), 
					AdminDomainImportActivity.quantityLabel(map, activity, ItemState.UNSUPPORTED, R.plurals.admin_federation_import_unsupported), 
					AdminDomainImportActivity.quantityLabel(map, activity, ItemState.REPEATED, R.plurals.admin_federation_import_repeated)}), "\n", null, null, null, 62);
			if (s2.length() == 0) {
				s2 = null;
			}
			ListState header11 = activity.header;
			if (header11 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((TextView) header11.summary).setText(s2);
			ListState header12 = activity.header;
			if (header12 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((TextView) header12.summary).setVisibility(s2 != null && s2.length() != 0 && outcome == null ? 0 : 8);
			ListState header13 = activity.header;
			if (header13 == null) {
				Objects2.throwUninitialized("header");
				throw null;
			}
			((TextView) header13.outcome).setVisibility(outcome != null ? 0 : 8);
			// One line per item: the imported count, a line listing failures when any exist, and
			// the server's reason when given. The text takes the good colour only when nothing
			// failed.
			if (outcome != null) {
				Object[] args = new Object[1];
				ImportOutcome outcome1 = outcome;
				List failed = outcome1.failed;
				Set imported = outcome1.imported;
				Resources resources = activity.getResources();
				int size = imported.size();
				args[0] = CountFormatter.format(imported.size());
				String quantityString = resources.getQuantityString(R.plurals.admin_federation_import_done, size, args);
				List list1;
				if (!failed.isEmpty()) {
					list1 = failed;
				} else {
					list1 = null;
				}
				String s3 = list1 != null ? activity.getResources().getQuantityString(R.plurals.admin_federation_import_failed, list1.size(), CountFormatter.format(list1.size()), CollectionUtils2.joinToString(list1, ", ", null, null, new MappingFunction((byte) 17), 30)) : null;
				String c3 = outcome1.reason;
				List list2 = ArrayUtils.listOfNotNull(new String[]{quantityString, s3, c3 != null ? activity.getString(R.string.admin_federation_import_reason, c3) : null});
				ListState header14 = activity.header;
				if (header14 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((TextView) header14.outcome).setText(CollectionUtils2.joinToString(list2, "\n", null, null, null, 62));
				ListState header15 = activity.header;
				if (header15 == null) {
					Objects2.throwUninitialized("header");
					throw null;
				}
				((TextView) header15.outcome).setTextColor(failed.isEmpty()
						? activity.getColor(R.color.admin_status_good)
						: activity.getColor(R.color.admin_status_bad));
			}
			// The count of NEW entries drives loadingState, the save bar's visibility and its
			// label; a missing key counts as zero.
			Integer count = (Integer) ((LinkedHashMap) map).get(newState);
			int intValue;
			if (count != null) {
				intValue = count;
			} else {
				intValue = 0;
			}
			boolean contains = actions.contains("import");
			MutableStateFlow loadingState = activity.loadingState;
			Boolean b2 = intValue > 0;
			loadingState.getClass();
			loadingState.setValue(b2);
			// The save bar needs both something new to import and a role that can manage domains.
			activity.getBinding().saveBar.layout.setVisibility(
					intValue > 0 && info.role.canManageDomains ? 0 : 8);
			MultiRoleHolder linker = activity.statusBinder;
			if (linker == null) {
				Objects2.throwUninitialized("saveBar");
				throw null;
			}
			// A plural of the new count, stored on statusBinder.tertiary and also set as the save
			// button's text.
			String quantityString = activity.getResources().getQuantityString(R.plurals.admin_federation_import_action, intValue, CountFormatter.format(intValue));
			quantityString.getClass();
			linker.tertiary = quantityString;
			((MaterialButton) activity.getBinding().saveBar.saveButton).setText(quantityString);
			MultiRoleHolder linker1 = activity.statusBinder;
			if (linker1 == null) {
				Objects2.throwUninitialized("saveBar");
				throw null;
			}
			boolean z = intValue > 0;
			boolean z1;
			l7:
			{
				l8:
				{
					// Repeats the severity hint's test: z1 is true in RESTRICT mode with no chosen
					// severity when some NEW entry lacks its own severity.
					if (mode == restrict && action == null && !entries.isEmpty()) {
						Iterator iterator1 = entries.iterator();
						ImportItem entry;
						do {
							if (!iterator1.hasNext()) {
								break l8;
							}
							entry = (ImportItem) iterator1.next();
						} while (entry.state != newState || entry.detail.severity != null);
						z1 = true;
						break l7;
					}
				}
				z1 = false;
			}
			// Passed in order: whether anything is new, whether no severity is still missing, and
			// whether "import" is among the allowed actions.
			linker1.updateSaveButton(z, !z1, contains);
			return unit;
		}
		// Reached only when no failure is pending and no server info has arrived yet.
		return unit;
	}
}
