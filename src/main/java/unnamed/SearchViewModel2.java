/*
 * Holds an emoji picker's state. Inputs sit in MutableStateFlows, which combineLatest stages turn,
 * on the default dispatcher inside viewModelScope, into state flows for the catalogue, suggestions
 * and results. The first stage merges input, recents, history and selection. Its output, with
 * contacts, feeds FilterRulesComputation, whose state flow drives flow, suggestionsFlow and
 * resultsFlow. The groups map links each emoji to its group, and the alias helpers read it. The
 * job fields track running loads, and isActive and isFederatedLoading read them.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel2 extends ViewModel {
    /**
     * Matches one or more letters, digits, combining marks, underscores, plus signs or hyphens.
     */
    public static final Regex shortcodeRegex = new Regex("[\\p{L}\\p{N}\\p{M}_+\\-]+");
    public final ServerInfoRepository repository;
    public final Regex separatorRegex;
    public final MutableStateFlow input;
    public final MutableStateFlow contacts;
    public final MutableStateFlow selection;
    public final MutableStateFlow history;
    public final MutableStateFlow recents;
    public final DelegatingSuspendCall combined;
    public final MutableStateFlow text;
    public final MutableStateFlow selected;
    public final MutableStateFlow range;
    public volatile Map groups;
    public final ItemCollector2 flow;
    public final StateFlow suggestionsFlow;
    public final StateFlow resultsFlow;
    public Job queryJob;
    public Job searchJob;
    public Job filterJob;
    public Job repositoryJob;
    public Job federatedJob;
    /** The picker's failed loads, each shown once (ConditionalStartBlock's mode 1). */
    public final kotlinx.coroutines.flow.MutableSharedFlow errors = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public SearchViewModel2(ServerInfoRepository accountEntity2) {
        accountEntity2.getClass();
        this.repository = accountEntity2;
        // Splits on runs of separator characters, tab, newline, vertical tab, form feed, carriage
        // return, U+0085, underscore, colon or hyphen.
        this.separatorRegex = new Regex("[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}_:\\-]+");
        this.input = StateFactory.create(null);
        this.contacts = StateFactory.create(new EmojiSourceState());
        this.selection = StateFactory.create(null);
        Map emptyMap = MapsKt.emptyMap();
        this.history = StateFactory.create(emptyMap);
        this.recents = StateFactory.create(new EmojiSearchState());
        CoroutineDispatcher defaultDispatcher = Defaults2.DEFAULT;
        // The input is wrapped before combining; the result becomes a state flow that starts at
        // null.
        Flow suspendDispatchCombineLatest = Coroutines2.combineLatest(new DelegatingSuspendCall(this.input, (byte) 1), this.recents, this.history, this.selection, new CombineLambda(this, null, (byte) 2));
        Flow flowCollectorFlowWithContext = CommonUtils3.flowWithContext(suspendDispatchCombineLatest, defaultDispatcher);
        CoroutineScope coroutineScopeHolderViewModelScope = AvatarLoader.viewModelScope(this);
        MiscHelper typeSeven = PostModerationDefaults.TYPE_SEVEN;
        StateFlow dashboardHolderCollectWithValue = ThemeUtils.collectWithValue(flowCollectorFlowWithContext, coroutineScopeHolderViewModelScope, typeSeven, null);
        this.combined = new DelegatingSuspendCall(dashboardHolderCollectWithValue, (byte) 1);
        this.text = StateFactory.create("");
        this.selected = StateFactory.create(null);
        this.range = StateFactory.create(new EmojiCollection(0, 7, null));
        // Starts empty; volatile, so a map swapped in from a background computation is seen by
        // later reads on other threads.
        this.groups = emptyMap;
        FilterRulesComputation filterRulesComputation = new FilterRulesComputation(this, null);
        StateFlow dashboardHolderCollectWithValue2 = ThemeUtils.collectWithValue(CommonUtils3.flowWithContext(new CombinedFlows(new Flow[]{this.combined, this.contacts, this.selection, this.history, this.recents}, filterRulesComputation, (byte) 7), defaultDispatcher), AvatarLoader.viewModelScope(this), typeSeven, null);
        this.flow = new ItemCollector2(new DelegatingSuspendCall(dashboardHolderCollectWithValue2, (byte) 1), (byte) 0);
        // Suggestions start as an empty list rather than null, unlike the other derived flows.
        this.suggestionsFlow = ThemeUtils.collectWithValue(CommonUtils3.flowWithContext(new ItemCollector2(new DelegatingSuspendCall(dashboardHolderCollectWithValue2, (byte) 1), (byte) 1), defaultDispatcher), AvatarLoader.viewModelScope(this), typeSeven, EmptyLists.INSTANCE);
        // Results also follow the search text, transformed and with repeats removed, plus the
        // selected item and the range.
        this.resultsFlow = ThemeUtils.collectWithValue(CommonUtils3.flowWithContext(Coroutines2.combineLatest(new DelegatingSuspendCall(dashboardHolderCollectWithValue2, (byte) 1), SliderTabHelpers.distinctDefault(SettingsUtils.transform(this.text, new DispatchFunction((byte) 11))), this.selected, this.range, new CombineLambda(this, null, (byte) 1)), defaultDispatcher), AvatarLoader.viewModelScope(this), typeSeven, null);
    }

    /**
     * Emojis are bucketed by their normalized copy in first-seen order, the buckets are ranked
     * with sortByRank using the map, and each ranked group gathers the originals of all its alias
     * buckets. For example, two emojis whose URLs resolve alike against str share a bucket. An
     * alias with no bucket adds nothing, and repeats are removed before the first member heads the
     * group.
     */
    public static ArrayList groupEmojis(ArrayList arrayList, Map map, String str) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            CustomEmoji2 customEmoji2ResolveAccount = normalizeEmoji((CustomEmoji2) obj, str);
            Object obj2 = linkedHashMap.get(customEmoji2ResolveAccount);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(customEmoji2ResolveAccount, obj2);
            }
            ((List) obj2).add(obj);
        }
        ArrayList arrayListSortByRank = BadgeFactory.sortByRank(CollectionUtils.toList(linkedHashMap.keySet()), map);
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.capacityFor(arrayListSortByRank, 10));
        int size2 = arrayListSortByRank.size();
        for (int i2 = 0; i2 < size2; i2++) {
            Object obj3 = arrayListSortByRank.get(i2);
            Iterable aliases = ((EmojiGroup) obj3).getAliases();
            ArrayList arrayList3 = new ArrayList();
            Iterator it = aliases.iterator();
            while (it.hasNext()) {
                List list = (List) linkedHashMap.get((CustomEmoji2) it.next());
                if (list == null) {
                    list = EmptyLists.INSTANCE;
                }
                ListHelpers.addAll(arrayList3, list);
            }
            List list2 = CollectionUtils.toList(CollectionUtils.distinct(arrayList3));
            arrayList2.add(new EmojiGroup((CustomEmoji2) CollectionUtils.first(list2), list2));
        }
        return arrayList2;
    }

    /**
     * Both URLs are resolved against str. When resolution yields nothing, the original URL is
     * kept; a null static URL stays null.
     */
    public static CustomEmoji2 normalizeEmoji(CustomEmoji2 customEmoji2, String str) {
        String username = customEmoji2.getUrl();
        InstanceHost resolvedAccountResolveUrl = ApiUtils.resolveUrl(username == null ? "" : username, str);
        String str2 = resolvedAccountResolveUrl != null ? resolvedAccountResolveUrl.url : null;
        if (str2 == null) {
            str2 = customEmoji2.getUrl();
        }
        String domain = customEmoji2.getStaticUrl();
        if (domain != null) {
            InstanceHost resolvedAccountResolveUrl2 = ApiUtils.resolveUrl(domain, str);
            if (resolvedAccountResolveUrl2 != null && (domain = resolvedAccountResolveUrl2.url) == null) {
                domain = customEmoji2.getStaticUrl();
            }
        } else {
            domain = null;
        }
        return CustomEmoji2.copy(customEmoji2, null, str2, domain, 19);
    }

    /** The address aliases (EmojiPreferences.getAliases) of every emoji in the emoji's group. */
    public final java.util.Set aliasesOf(CustomEmoji2 customEmoji2) {
        List list = (List) this.groups.get(customEmoji2);
        // An emoji in no group is treated as a group of itself.
        if (list == null) {
            list = AppUtils.singletonList(customEmoji2);
        }
        // Insertion order is kept, and aliases shared by several members appear once.
        java.util.LinkedHashSet aliases = new java.util.LinkedHashSet();
        for (Object emoji : list) {
            aliases.addAll(EmojiPreferences.getAliases((CustomEmoji2) emoji));
        }
        return aliases;
    }

    /** The shortcodes of the other emojis in the emoji's group (its menu lists them), in group order. */
    public final List emojiAliasesOf(CustomEmoji2 customEmoji2) {
        List list = (List) this.groups.get(customEmoji2);
        ArrayList shortcodes = new ArrayList();
        if (list != null) {
            for (Object emoji : list) {
                String shortcode = ((CustomEmoji2) emoji).getShortcode();
                // Repeated shortcodes and the emoji's own shortcode are skipped; an emoji in no
                // group gives an empty list.
                if (!shortcodes.contains(shortcode) && !shortcode.equals(customEmoji2.getShortcode())) {
                    shortcodes.add(shortcode);
                }
            }
        }
        return shortcodes;
    }

    public final boolean isActive() {
        // True while an input value is set or a query job is held, even if the input has been
        // cleared.
        return this.input.getValue() != null || this.queryJob != null;
    }

    public final boolean isFederatedLoading() {
        // A federated page's load runs until its job is cleared.
        return this.federatedJob != null;
    }

    public final boolean isSameAccount(CustomEmoji2 customEmoji2, CustomEmoji2 customEmoji22) {
        customEmoji22.getClass();
        // True when any member of the first emoji's group, or the emoji alone if it has no group,
        // shares an alias with the second.
        List list = (List) this.groups.get(customEmoji2);
        if (list == null) {
            list = AppUtils.singletonList(customEmoji2);
        }
        if (!list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
                if (EmojiPreferences.sharesAlias((CustomEmoji2) it.next(), customEmoji22)) {
                    return true;
                }
            }
        }
        return false;
    }
}
