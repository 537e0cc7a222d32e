/*
 * View model for a subscription form. The form lives in mutableState and is mirrored field by
 * field into the SavedStateHandle, so the constructor can rebuild it from the same keys that
 * updateFilter writes. mutableFilter holds the loaded state; resetFilter updates it and launches
 * SubscriptionLoadJob, and the constructor calls resetFilter once every flow exists.
 * mutableSelection holds the form problems to display and is recomputed on each form change. save,
 * test and remove hand their work to SubscriptionChanges.
 */
package unnamed;

import kotlin.collections.EmptySet;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;

// Holds the subscription form, keeps its fields in the saved state and tracks its problems.
public final class ContentFilterViewModel extends AdminAccountViewModel {
    // Problems that are only kept while they are already shown.
    public static final Set IGNORED_URI_STATES = ArrayUtils.toSet(new FormProblem[]{FormProblem.NO_URI, FormProblem.NO_CONTENT_TYPE});
    public static final List SUPPORTED_CONTENT_TYPES = CollectionUtils.listOf(new String[]{"text/csv", "text/plain", "application/json"});
    public final MutableStateFlow mutableDraft;
    public final StateFlow draftFlow;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow mutableFilter;
    public final StateFlow filterFlow;
    public final MutableStateFlow mutableState;
    public final StateFlow stateFlow;
    public final MutableStateFlow mutableSelection;
    public final StateFlow selectionFlow;
    public final StateFlow resultFlow;
    public final StateFlow messageFlow;
    // The load state under the name the screen reads it (state.flow), true while a change runs
    // (events: the screen then holds Back), the subscription's test while its dialog is open, and
    // what the screen shows (SubscriptionChanges).
    public final StateHandleFlow state;
    public final MutableStateFlow busy;
    public final StateFlow events;
    public final MutableStateFlow tested;
    public final StateFlow testedFlow;
    public final kotlinx.coroutines.flow.Flow shown;

    public ContentFilterViewModel(SavedStateHandle savedStateHandle, StatsRepository viewModelContext, Authorizer viewModelArgs) {
        super(savedStateHandle, viewModelContext, viewModelArgs);
        SubscriptionType type;
        SubscriptionForm form;

        ViewHelpers.requireAllNonNull(savedStateHandle, viewModelContext, viewModelArgs);
        this.savedStateHandle = savedStateHandle;
        this.mutableFilter = StateFactory.create(new SubscriptionEditState());
        this.filterFlow = FlowUtils.asReadOnly(this.mutableFilter);
        // A saved form is restored only when a uri was stored. Otherwise the blank form below is
        // used and the other saved keys are ignored.
        String uri = (String) savedStateHandle.get("uri");
        if (uri == null) {
            form = null;
        } else {
            Object item;
            String typeName = (String) savedStateHandle.get("type");
            // The stored type is matched by enum name; a missing or unknown name falls back to
            // BLOCK.
            if (typeName != null) {
                Iterator iterator = SubscriptionType.getEntries().iterator();
                while (true) {
                    Iterator entries = (Iterator) iterator;
                    if (!entries.hasNext()) {
                        item = null;
                        break;
                    }
                    Object next = entries.next();
                    if (Objects2.areEqual(((SubscriptionType) next).name(), typeName)) {
                        item = next;
                        break;
                    }
                }
                type = (SubscriptionType) item;
                if (type == null) {
                    type = SubscriptionType.BLOCK;
                }
            } else {
                type = SubscriptionType.BLOCK;
            }
            // Missing values get these defaults: title "", priority "0", asDraft true, adopt
            // false, removeRetracted true and username "". contentType may stay null.
            String contentType = (String) savedStateHandle.get("contentType");
            String rawTitle = (String) savedStateHandle.get("title");
            String title = rawTitle == null ? "" : rawTitle;
            String rawPriority = (String) savedStateHandle.get("priority");
            String priority = rawPriority == null ? "0" : rawPriority;
            Boolean asDraft = (Boolean) savedStateHandle.get("asDraft");
            boolean asDraftValue = asDraft != null ? asDraft : true;
            Boolean adopt = (Boolean) savedStateHandle.get("adopt");
            boolean adoptValue = adopt != null ? adopt : false;
            Boolean removeRetracted = (Boolean) savedStateHandle.get("removeRetracted");
            boolean removeRetractedValue = removeRetracted != null ? removeRetracted : true;
            String rawUsername = (String) savedStateHandle.get("username");
            String username = rawUsername == null ? "" : rawUsername;
            form = new SubscriptionForm(type, uri, contentType, title, priority, asDraftValue, adoptValue, removeRetractedValue, username, 512);
        }
        this.mutableState = StateFactory.create(form == null ? new SubscriptionForm(null, null, null, null, null, false, false, false, null, 1023) : form);
        this.stateFlow = FlowUtils.asReadOnly(this.mutableState);
        this.mutableSelection = StateFactory.create(EmptySet.INSTANCE);
        this.selectionFlow = FlowUtils.asReadOnly(this.mutableSelection);
        // resultFlow and messageFlow each combine the loaded state with the form through their own
        // function. stateIn runs them in the view model's scope, starting from false.
        SubscriptionFormChanged action = new SubscriptionFormChanged((byte) 2, null, this);
        CombinedFlow flow = new CombinedFlow(this.mutableFilter, this.mutableState, action);
        CoroutineScope scope = ChannelFactory2.scopeOf(this);
        Boolean defaultFlag = false;
        MiscHelper sink = PostModerationDefaults.TYPE_SEVEN;
        this.resultFlow = FlowUtils.stateIn(flow, scope, sink, defaultFlag);
        SelectorFunction fdAction = new SelectorFunction((byte) 11);
        this.messageFlow = FlowUtils.stateIn(new CombinedFlow(this.mutableFilter, this.mutableState, fdAction), ChannelFactory2.scopeOf(this), sink, defaultFlag);
        this.mutableDraft = StateFactory.create(null);
        this.draftFlow = FlowUtils.asReadOnly(this.mutableDraft);
        this.state = StateHandleFlow.Companion.of(this.mutableFilter);
        this.busy = StateFactory.create(false);
        this.events = FlowUtils.asReadOnly(this.busy);
        this.tested = StateFactory.create(null);
        this.testedFlow = FlowUtils.asReadOnly(this.tested);
        this.shown = SubscriptionChanges.shown(this);
        // This call runs last, after every flow is assigned, because the load job it launches
        // receives this view model.
        resetFilter();
    }

    // Updates the editable form.
    public final void updateFilter(Function1 transform) {
        MutableStateFlow mutableState = this.mutableState;
        SubscriptionForm value = (SubscriptionForm) mutableState.getValue();
        SubscriptionForm form = (SubscriptionForm) transform.invoke(value);
        if (Objects2.areEqual(form, value)) {
            return; // No changes made.
        }

        mutableState.setValue(form);
        String typeName = form.getType().name();
        SavedStateHandle savedStateHandle = this.savedStateHandle;
        // Each field is written under the key the constructor reads, with the type stored as its
        // enum name, so a rebuilt view model restores the same form.
        savedStateHandle.set("type", typeName);
        savedStateHandle.set("uri", form.getUri());
        savedStateHandle.set("contentType", form.getContentType());
        savedStateHandle.set("title", form.getTitle());
        savedStateHandle.set("priority", form.getPriority());
        savedStateHandle.set("asDraft", form.getAsDraft());
        savedStateHandle.set("adopt", form.getAdoptOrphans());
        savedStateHandle.set("removeRetracted", form.getRemoveRetracted());
        savedStateHandle.set("username", form.getUsername());

        MutableStateFlow mutableSelection = this.mutableSelection;
        Set selectedValue = (Set) mutableSelection.getValue();
        // Problems are recomputed from the new form. A problem in IGNORED_URI_STATES passes only
        // if the previous set already held it; every other problem passes. For example, if a
        // cleared uri reports NO_URI and NO_URI was not in the set, the new set leaves it out,
        // while a NO_URI already shown stays as long as the form still has it. The LinkedHashSet
        // keeps problemsOf's order.
        Set fields = ViewListBinder.problemsOf(form);
        Collection collection = new LinkedHashSet<>();

        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (IGNORED_URI_STATES.contains(element) && !selectedValue.contains(element)) {
                continue;
            }
            collection.add(element);
        }

        mutableSelection.getClass();
        mutableSelection.setValue(collection);
    }

    public final void resetFilter() {
        MutableStateFlow mutableFilter;
        Object value;
        SubscriptionEditState loaded;
        // In this compare-and-set loop, the copy is built from the value just read and stored only
        // if no other update came in between; otherwise the loop retries.
        do {
            mutableFilter = this.mutableFilter;
            value = mutableFilter.getValue();
            loaded = (SubscriptionEditState) value;
        } while (!mutableFilter.compareAndSet(value, loaded.copy(true, null, loaded.subscription, loaded.extraOptionAvailable, loaded.saved, loaded.savedSubscription)));
        // The load job runs in the view model's own coroutine scope.
        CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new SubscriptionLoadJob((byte) 5, null, this), 3);
    }

    /** Saves the form (SubscriptionChanges.save). */
    public final void save() {
        SubscriptionChanges.save(this);
    }

    /** Tests the stored subscription (SubscriptionChanges.test). */
    public final void test() {
        SubscriptionChanges.test(this);
    }

    /** The test's dialog is closed. */
    public final void clearTest() {
        this.tested.setValue(null);
    }

    /** Removes the subscription, with the entries it made where removeChildren (SubscriptionChanges.remove). */
    public final void remove(boolean removeChildren) {
        SubscriptionChanges.remove(this, removeChildren);
    }
}
