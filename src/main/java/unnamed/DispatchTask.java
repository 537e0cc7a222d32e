/*
 * Packs thirty zero-argument actions into one Provider2 class. The constructor stores a target and
 * a byte kind, and each invoke() switches on that kind, casts the target to the type that branch
 * needs and runs it. Branches that only act return UnitObject.INSTANCE. The others return a value
 * such as a drawable, an iterator, a view model, a rebuilt HTTP client or an SQLite connection.
 * Both fields are final, so a task is fixed at construction and can be invoked repeatedly. A
 * target of the wrong type for its kind fails with ClassCastException only when invoke() runs.
 */
package unnamed;

import okhttp3.OkHttpClient;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.components.compose.view.ComposeToolsRow;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CachedPageEventFlow;
import androidx.paging.PageEvent;
import androidx.sqlite.SQLiteDriver;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty0;
import okhttp3.internal.http2.Http2Connection;

// Runs one of several small callbacks against the target, selected by kind.
public final class DispatchTask implements Provider2 {
    /**
     * Values 0 to 28 select an explicit branch; every other byte, negatives included, falls
     * through to the default release branch.
     */
    public final byte kind;
    /**
     * Shared by every branch and cast differently in each, so its runtime type must match the kind
     * it was paired with.
     */
    public final Object target;

    /**
     * The parameter order is target first, then kind, which is the reverse of the field order.
     */
    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object target = this.target;
        UnitObject unit = UnitObject.INSTANCE;
        switch (kind) {
            case 0:
                // Returns the target itself, so this kind acts as a constant supplier of an
                // already built TimelineType.
                return (TimelineType) target;

            case 1: {
                int UNSET_VALUE = AdminAnnouncementEditActivity.UNSET_VALUE;
                AdminAnnouncementEditActivity activity = (AdminAnnouncementEditActivity) target;
                AnnouncementViewModel viewModel = activity.getViewModel();
                EmojiRecord formState = activity.buildFormState();
                // Dereferences the view model so that a null one fails here with
                // NullPointerException before the draft is written.
                viewModel.getClass();

                MutableStateFlow draft = viewModel.inputState;
                draft.getClass();
                // The form state is stored and the edited flag is set before validate() runs, so
                // validation sees the latest input.
                draft.setValue(formState);
                viewModel.isEdited = true;
                viewModel.validate();
                // The save is started only when errorsFlow's current collection is empty after
                // validation; otherwise nothing further happens and unit is returned.
                if (((Collection) ((StateFlow) viewModel.errorsFlow).getValue()).isEmpty()) {
                    Announcement announcement = viewModel.buildAnnouncement(formState);
                    // The announcement is built from the same form state that was just stored and
                    // validated, and is launched under the "save" key.
                    viewModel.selectItem("save", new DispatchingSuspendLambda(viewModel, announcement, null, (byte) 0));
                }

                return unit;
            }

            case 2: {
                int NO_FLAGS = AdminAnnouncementsActivity.NO_FLAGS;
                AdminAnnouncementsActivity activity2 = (AdminAnnouncementsActivity) target;
                // Kind 2 only asks the announcements view model's refresher to reload; it returns
                // no result.
                activity2.getViewModel().refresher.refresh();
                return unit;
            }

            case 3: {
                int INITIAL_VALUE = AdminDashboardActivity.$stable;
                AdminDashboardActivity activity3 = (AdminDashboardActivity) target;
                // Kind 3 reloads the dashboard view model.
                activity3.getViewModel().reload();
                return unit;
            }

            case 4: {
                int INITIAL_VALUE2 = AdminEmojiEditActivity.$stable;
                AdminEmojiEditActivity activity4 = (AdminEmojiEditActivity) target;
                EmojiEditViewModel viewModel = activity4.getViewModel();
                EmojiEditDraft form = activity4.getEmojiForm();
                Emoji existing = viewModel.adminEmoji;

                // The draft is stored on the view model even when the user cannot manage emojis,
                // so the form contents survive without a save.
                viewModel.setDraft(form);
                // Unboxing the Boolean throws NullPointerException if canManage holds null; when
                // it is false, no EmojiDraft is built or saved.
                if ((Boolean) ((StateFlow) viewModel.canManage).getValue()) {
                    // For each optional field, membership in this set decides whether the form
                    // value is used or the existing emoji's value is kept.
                    Set editableFields = ((EmojiEditorState) ((StateFlow) viewModel.permissions).getValue()).features;
                    String shortcode = StringUtils2.trimChar(StringUtils2.trim(form.shortcode).toString(), ':');
                    String category = StringUtils2.trim(form.category).toString();
                    // A category that is empty after trimming becomes null rather than an empty
                    // string.
                    if (category.length() == 0) {
                        category = null;
                    }

                    List aliases;
                    // When aliases are not editable, the existing emoji's aliases are kept; with
                    // no existing emoji or null aliases, EmptyList is used, so aliases is never
                    // null here.
                    if (editableFields.contains(ItemFlag.ALIASES)) {
                        kotlin.text.Regex pattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                        aliases = Logger2.toList(form.aliases);
                    } else {
                        List existingAliases;
                        if (existing != null) {
                            existingAliases = existing.aliases;
                        } else {
                            existingAliases = null;
                        }

                        if (existingAliases == null) {
                            existingAliases = EmptyList.INSTANCE;
                        }
                        aliases = existingAliases;
                    }

                    String license;
                    // Same rule as the category for an editable license: trimmed, and empty
                    // becomes null. When not editable, it falls back to the existing license, or
                    // null for a new emoji.
                    if (editableFields.contains(ItemFlag.LICENSE)) {
                        license = StringUtils2.trim(form.license).toString();
                        if (license.length() == 0) {
                            license = null;
                        }
                    } else if (existing != null) {
                        license = existing.license;
                    } else {
                        license = null;
                    }

                    boolean sensitive;
                    // Sensitive and local-only follow the same pattern: the form value if
                    // editable, else the existing emoji's flag, else false when there is no
                    // existing emoji.
                    if (editableFields.contains(ItemFlag.SENSITIVE)) {
                        sensitive = form.sensitive;
                    } else if (existing != null) {
                        sensitive = existing.isSensitive;
                    } else {
                        sensitive = false;
                    }

                    boolean localOnly;
                    if (editableFields.contains(ItemFlag.LOCAL_ONLY)) {
                        localOnly = form.localOnly;
                    } else if (existing != null) {
                        localOnly = existing.localOnly;
                    } else {
                        localOnly = false;
                    }

                    // A picked image's file is attached only when pendingEdit currently holds one;
                    // otherwise the draft carries a null file.
                    PickedImage pending = (PickedImage) ((StateFlow) viewModel.pendingEdit).getValue();
                    EmojiDraft emojiDraft = new EmojiDraft(shortcode, category, aliases, license, sensitive, localOnly, (pending != null) ? pending.file : null);
                    viewModel.saveDraft(emojiDraft);
                }

                return unit;
            }

            case 5: {
                int ZERO_CODE = AdminFederationActivity.ZERO_CODE;
                AdminFederationActivity activity5 = (AdminFederationActivity) target;
                AdminAccountViewModel viewModel = activity5.getViewModel();
                viewModel.getClass();

                // Starts the "enable" action through the view model, passing an
                // ActionSuspendLambda of kind 3 bound to that view model.
                viewModel.launchAction("enable", new ActionSuspendLambda((byte) 3, null, viewModel));
                return unit;
            }

            case 6: {
                // The target is a MultiRoleHolder whose primary binding's root supplies the
                // Context for the spinner.
                AdminBarLayout root = (AdminBarLayout) ((HeaderBinding2) ((MultiRoleHolder) target).primary).root;
                Context ctx = root.getContext();
                CircularProgressIndicatorSpec progress = new CircularProgressIndicatorSpec(
                        ctx, null, 0, R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall);

                // A new extra-small Material 3 indeterminate circular drawable is created on every
                // call; none is cached.
                return IndeterminateDrawable.createCircularDrawable(ctx, progress);
            }
                
            case 7:
                return MiscUtils.getProviderAuthorities(((ChatMediaComposer) target).activity);
                
            case 8:
                return new ActivityWrapper(((ChatPresenter) target).activity);
                
            case 9:
                // Each call returns a fresh iterator positioned at the start of the list.
                return ((List) target).iterator();
                
            case 10: {
                Job job = ((InvalidationJobHolder) target).job;
                // A null job means nothing is running, so the call does nothing; cancel(null)
                // cancels with the default cancellation cause.
                if (job != null) {
                    job.cancel(null);
                }
                return unit;
            }
                
            case 11:
                ((FragmentActivity) target).reportFullyDrawn();
                return unit;
                
            case 12: {
                SheetController sheets = (SheetController) target;
                BottomSheetBehavior one = (BottomSheetBehavior) sheets.current;
                BottomSheetBehavior two = (BottomSheetBehavior) sheets.emojiSheet;
                BottomSheetBehavior three = (BottomSheetBehavior) sheets.mediaSheet;
                BottomSheetBehavior four = (BottomSheetBehavior) sheets.scheduleSheet;
                // States 3 and 5 are BottomSheetBehavior.STATE_EXPANDED and STATE_HIDDEN. If any
                // sheet is expanded, all of them are hidden. For example, an expanded media sheet
                // and a collapsed emoji sheet both end up hidden. If no sheet is expanded, nothing
                // changes. Only current may be null; the other three are dereferenced
                // unconditionally.
                if (four.getState() == 3 || three.getState() == 3 || two.getState() == 3 || (one != null && one.getState() == 3)) {
                    four.setState(5);
                    three.setState(5);
                    two.setState(5);
                    if (one != null) {
                        one.setState(5);
                    }
                }
                return unit;
            }
                
            case 13: {
                ComposeSplitLayout layout = (ComposeSplitLayout) target;
                // The landscape layout gives the split 0.46 of the space, while portrait gives it
                // 0.38.
                layout.setFraction(layout.landscape ? 0.46F : 0.38F);
                return unit;
            }
                
            case 14: {
                int UNSPECIFIED_SPEC = ComposeToolsRow.UNSPECIFIED_SPEC;
                // The target here is any Context, and the localized compose_more_tools_on string
                // is returned.
                return ((Context) target).getString(R.string.compose_more_tools_on);
            }
                
            case 15:
                // ":memory:" is SQLite's name for a private in-memory database, so each call opens
                // a new, empty database that disappears when its connection closes.
                return ((SQLiteDriver) target).open(":memory:");
                
            case 16: {
                // Both flags are passed as false; a null view-data result is reported through
                // throwIllegalState with "Required value was null." instead of being returned.
                StatusViewData account = MiscUtils.toViewData(((StatusSource) target).value, false, false);
                if (account != null) {
                    return account;
                }
                CollectionFactory.throwIllegalState("Required value was null.");
                return null;
            }
                
            case 17: {
                ItemListViewModel viewModel = (ItemListViewModel) target;
                // The drafts list's pages (PagingSourceProvider kind 17): the account's drafts from
                // the draft DAO.
                return new PagingSourceProvider(viewModel, (byte) 17).invoke();
            }
                
            case 18:
                ((okhttp3.Call) target).cancel();
                return unit;
                
            case 19:
                ((RecyclerView) ((AdminListLayout) target).binding.recyclerView).scrollToPosition(0);
                return unit;
                
            case 20: {
                Http2Connection connection = (Http2Connection) target;
                connection.getClass();
                // Sends a ping frame that is not a reply, with the two payload values 2 and 0.
                connection.writePing(false, 2, 0);
                return unit;
            }
                
            case 21: {
                Boolean value = (Boolean) ((FlagObserver) target).source.state().getValue();
                // A null state value throws NullPointerException here, so this branch never
                // returns null.
                value.getClass();
                
                return value;
            }
                
            case 22: {
                int DEFAULT_FLAGS = LoginActivity.DEFAULT_FLAGS;
                LoginActivity activity = (LoginActivity) target;
                ViewModelStore store = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getModelFactory();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                factory.getClass();

                // Builds a provider over the activity's own store, factory and extras, so the view
                // model is shared with any other lookup using the same store and key.
                ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(LoginActivity.LoginViewModel.class);
                String key = modelClass.getQualifiedName();
                if (key != null) {
                    // The key is the DefaultKey prefix followed by the class's qualified name,
                    // which yields the same instance a plain get(LoginViewModel.class) would.
                    return (LoginActivity.LoginViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key), modelClass);
                }
                // Local and anonymous classes have no qualified name, so they cannot form a key
                // and are rejected.
                CollectionFactory.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
                return null;
            }
                
            case 23: {
                PageEvent event = ((CachedPageEventFlow) target).getCachedEvent$paging_common();
                // Only a cached Insert of load type REFRESH is returned. Append or prepend
                // inserts, drops, other events and an empty cache all yield null.
                if (event instanceof PageEvent.Insert) {
                    PageEvent.Insert block = (PageEvent.Insert) event;
                    if (block.getLoadType() == androidx.paging.LoadType.REFRESH) {
                        return block;
                    }
                }
                return null;
            }
                
            case 24:
                // Reads the property's current value and returns its key field.
                return ((NotificationFilterKey)((KProperty0) target).get()).key;
                
            case 25: {
                // newBuilder starts from the existing client's settings, so the original client is
                // left unchanged and a new client with a 30-second HTTP/2 ping interval is
                // returned on each call.
                OkHttpClient.Builder builder = ((OkHttpClient) target).newBuilder();
                TimeUnit seconds = TimeUnit.SECONDS;
                seconds.getClass();

                builder.pingInterval(30L, seconds);
                
                return builder.build();
            }
                
            case 26:
                ((StreamingHolder) target).events.send(unit);
                return unit;
                
            case 27:
                ((kotlin.jvm.functions.Function1) target).invoke(Boolean.FALSE);
                return unit;
                
            case 28: {
                // The target is a Pair whose first element is a MultiRoleHolder; its tertiary
                // callback is optional and is skipped when null.
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) ((MultiRoleHolder) ((kotlin.Pair) target).getFirst()).tertiary;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
                
            default:
                // Any kind outside 0 to 28 releases the target, so an unrecognized kind performs a
                // release rather than failing.
                ResourceUtils.release((Releasable) target);
                return unit;
        }
    }
}
