package unnamed;

import okhttp3.OkHttpClient;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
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

// Runs one of several small callbacks against the target, selected by kind.
public final class DispatchTask implements Provider2 {
    public final byte kind;
    public final Object target;

    /**
     * The target must have the type the chosen kind casts it to; a mismatch only shows up in run,
     * as a ClassCastException.
     */
    public DispatchTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0 to 28 each have a case; any other value, negative bytes included, falls to the
     * default branch and releases the target.
     */
    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object target = this.target;
        UnitObject unit = UnitObject.INSTANCE;
        switch (kind) {
            case 0:
                return (TimelineType) target;

            case 1: {
                int UNSET_VALUE = AdminAnnouncementEditActivity.UNSET_VALUE;
                AdminAnnouncementEditActivity activity = (AdminAnnouncementEditActivity) target;
                AnnouncementViewModel viewModel = activity.getViewModel();
                EmojiRecord formState = activity.buildFormState();
                // getClass on a null receiver throws NullPointerException, so this line and the
                // like ones below stop on a missing object before it is used.
                viewModel.getClass();

                MutableStateFlow draft = viewModel.inputState;
                draft.getClass();
                // The draft is stored and validated before the save check, so invalid input still
                // stays in the draft.
                draft.setValue(formState);
                viewModel.isEdited = true;
                viewModel.validate();
                // The save only starts when validation left no errors; otherwise the errors flow
                // is left for display.
                if (((Collection) ((StateFlow) viewModel.errorsFlow).getValue()).isEmpty()) {
                    Announcement announcement = viewModel.buildAnnouncement(formState);
                    viewModel.launchSuspend("save", new DispatchingSuspendLambda(viewModel, announcement, null, (byte) 0));
                }

                return unit;
            }

            case 2: {
                int NO_FLAGS = AdminAnnouncementsActivity.NO_FLAGS;
                AdminAnnouncementsActivity activity2 = (AdminAnnouncementsActivity) target;
                activity2.getViewModel().refresher.refresh();
                return unit;
            }

            case 3: {
                int INITIAL_VALUE = AdminDashboardActivity.$stable;
                AdminDashboardActivity activity3 = (AdminDashboardActivity) target;
                activity3.getViewModel().reload();
                return unit;
            }

            case 4: {
                int INITIAL_VALUE2 = AdminEmojiEditActivity.$stable;
                AdminEmojiEditActivity activity4 = (AdminEmojiEditActivity) target;
                EmojiEditViewModel viewModel = activity4.getViewModel();
                EmojiRecord form = activity4.getEmojiForm();
                Emoji existing = viewModel.adminEmoji;

                // Draft and changed keys are updated even when the user cannot manage, but nothing
                // is saved then.
                MutableStateFlow currentDraft = viewModel.draft;
                currentDraft.getClass();
                currentDraft.setValue(form);
                ListHelpers.add(viewModel.changedKeys, EmojiField.FORM);
                viewModel.updateState();
                if ((Boolean) ((StateFlow) viewModel.canManage).getValue()) {
                    Set editableFields = ((EmojiEditorState) ((StateFlow) viewModel.permissions).getValue()).editableFields;
                    // Outer whitespace is trimmed before ':' is stripped, so " :blob: " becomes
                    // "blob".
                    String shortcode = StringUtils2.trimChar(StringUtils2.trim(form.shortcode).toString(), ':');
                    String category = StringUtils2.trim(form.category).toString();
                    // A blank category is sent as null rather than an empty string.
                    if (category.length() == 0) {
                        category = null;
                    }

                    // For aliases, license, sensitive and localOnly, the form value is used only
                    // when the field is editable; otherwise the existing emoji's value is kept, or
                    // else an empty list, null or false.
                    List aliases;
                    if (editableFields.contains(ItemFlag.ALIASES)) {
                        Regex pattern = EmojiEditViewModel.SHORTCODE_PATTERN;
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
                    if (editableFields.contains(ItemFlag.SENSITIVE)) {
                        sensitive = form.sensitive;
                    } else if (existing != null) {
                        sensitive = existing.sensitive;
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

                    // Image content is sent only when an upload is pending; null keeps the current
                    // image.
                    PendingUpload pending = (PendingUpload) ((StateFlow) viewModel.pendingEdit).getValue();
                    EmojiDraft emojiDraft = new EmojiDraft(shortcode, category, aliases, license, sensitive, localOnly, (pending != null) ? pending.content : null);
                    viewModel.launchSuspend("save", new DispatchingSuspendLambda(viewModel, emojiDraft, null, (byte) 1));
                }

                return unit;
            }

            case 5: {
                int ZERO_CODE = AdminFederationActivity.ZERO_CODE;
                AdminFederationActivity activity5 = (AdminFederationActivity) target;
                AdminAccountViewModel viewModel = activity5.getViewModel();
                viewModel.getClass();

                viewModel.launchAction("enable", new ActionSuspendLambda((byte) 3, null, viewModel));
                return unit;
            }

            case 6: {
                AdminBarLayout root = (AdminBarLayout) ((HeaderBinding2) ((MultiRoleHolder) target).primary).root;
                Context ctx = root.getContext();
                // ExtraSmall circular indicator style, built from the bar's own context.
                IndeterminateProgressDrawable progress = new IndeterminateProgressDrawable(
                        ctx, null, 0, R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall);
                int DEFAULT_STATE = ProgressDrawable.DEFAULT_STATE;

                return ProgressDrawable.create(ctx, progress, new ProgressDrawingDelegate(progress));
            }
                
            case 7:
                return MiscUtils.getProviderAuthorities(((ChatMediaComposer) target).activity);
                
            case 8:
                return new ActivityWrapper(((ChatPresenter) target).activity);
                
            case 9:
                return ((List) target).iterator();
                
            case 10: {
                Job job = ((ResourceLoader) target).job;
                // No job may be running yet, so a null job is skipped.
                if (job != null) {
                    job.cancel(null);
                }
                return unit;
            }
                
            case 11:
                ((FragmentActivity) target).reportFullyDrawn();
                return unit;
                
            case 12: {
                EntrySerializer sheets = (EntrySerializer) target;
                BottomSheetBehavior one = (BottomSheetBehavior) sheets.extraSheet;
                BottomSheetBehavior two = (BottomSheetBehavior) sheets.tertiarySheet;
                BottomSheetBehavior three = (BottomSheetBehavior) sheets.secondarySheet;
                BottomSheetBehavior four = (BottomSheetBehavior) sheets.primarySheet;
                // The extra sheet may be null; the other three are used without a null check. If
                // any sheet's P is 3, every sheet is sent M(5).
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
                // The split fraction is 0.46 in landscape and 0.38 otherwise.
                layout.setFraction(layout.landscape ? 0.46F : 0.38F);
                return unit;
            }
                
            case 14: {
                int UNSPECIFIED_SPEC = ComposeToolsRow.UNSPECIFIED_SPEC;
                return ((Context) target).getString(R.string.compose_more_tools_on);
            }
                
            case 15:
                // ":memory:" asks SQLite for an in-memory database, so nothing is written to disk.
                return ((CacheFiles) target).openDatabase(":memory:");
                
            case 16: {
                Account4 account = AccountResolver.resolve(((AccountSource) target).value, false, false);
                if (account != null) {
                    return account;
                }
                // A null account is reported as an illegal state instead of being returned.
                CollectionFactory.throwIllegalState("Required value was null.");
                return null;
            }
                
            case 17: {
                ItemListViewModel viewModel = (ItemListViewModel) target;
                CacheDao dao = viewModel.database.draftDao();
                long accountId = viewModel.accountId;
                
                AsyncRequestSource source = (AsyncRequestSource) dao;
                source.getClass();

                // Drafts already queued in the outbox are left out; results come in ascending id
                // order.
                TokenSession query = new TokenSession(
                        "SELECT * FROM DraftEntity WHERE accountId = ? AND NOT EXISTS (SELECT 1 FROM OutboxEntity WHERE OutboxEntity.draftId = DraftEntity.id) ORDER BY id ASC",
                        new DatabaseTask(accountId, (byte) 6));

                AccountRepository2 scope = source.scope;
                // Both tables the query reads are listed, so a change to either one concerns this
                // request.
                String[] tables = new String[]{"DraftEntity", "OutboxEntity"};

                return new ContextualRequest(query, source, scope, tables);
            }
                
            case 18:
                ((Call) target).cancel();
                return unit;
                
            case 19:
                ((RecyclerView) ((EmojiKeyboard) target).binding.recyclerView).scrollToPosition(0);
                return unit;
                
            case 20: {
                StreamConnection connection = (StreamConnection) target;
                connection.getClass();
                try {
                    // A failed ping fails the whole connection, with PROTOCOL_ERROR given as both
                    // codes.
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    StreamErrorCode code = StreamErrorCode.PROTOCOL_ERROR;
                    connection.failConnection(code, code, e);
                }
                return unit;
            }
                
            case 21: {
                Boolean value = (Boolean) ((FlagObserver) target).source.state().getValue();
                // A null state value ends here with a NullPointerException instead of being
                // returned as null.
                value.getClass();
                
                return value;
            }
                
            case 22: {
                int DEFAULT_FLAGS = LoginActivity.DEFAULT_FLAGS;
                LoginActivity activity = (LoginActivity) target;
                ViewModelStore store = activity.getViewModelStore();
                ModelFactory factory = activity.getModelFactory();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                factory.getClass();

                StatusViewHolder provider = new StatusViewHolder(store, factory, extras);
                InjectionRequest modelClass = Reflection.getOrCreateKotlinClass(LoginActivity.LoginViewModel.class);
                // Local and anonymous classes have no qualified name, so they get no key and are
                // rejected below.
                String key = modelClass.qualifiedName();
                if (key != null) {
                    // The key joins the default prefix and the class name, so the same store hands
                    // back the same view model every time.
                    return (LoginActivity.LoginViewModel) provider.getOrCreateLifecycle(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key));
                }
                CollectionFactory.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
                return null;
            }
                
            case 23: {
                PagingEvent event = (PagingEvent) CollectionUtils.elementOrNull(((EventBuffer) ((ShapeState) ((ModelHolder) target).state.flow).current).snapshot());
                if (event instanceof SuspendBlock2) {
                    SuspendBlock2 block = (SuspendBlock2) event;
                    // Only a refresh load is returned; any other event type or load type gives
                    // null.
                    if (block.loadType == LoadType.REFRESH) {
                        return block;
                    }
                }
                return null;
            }
                
            case 24:
                return ((NotificationFilterKey)((ReceiverValueGetter) target).resolveValue()).key;
                
            case 25: {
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
                ((Function1) target).invoke(Boolean.FALSE);
                return unit;
                
            case 28: {
                // The callback is optional, so it is invoked only when one is set.
                Function1 callback = (Function1) ((MultiRoleHolder) ((TypedHolder) target).primary).tertiary;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
                return unit;
            }
                
            default:
                ResourceUtils.release((Releasable) target);
                return unit;
        }
    }
}
