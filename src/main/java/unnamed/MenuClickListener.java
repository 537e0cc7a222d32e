/*
 * Handles menu clicks that block or unblock either custom emojis or a whole host in an
 * InstanceStore's EmojiBlockState. Id 0 works on the list of CustomEmoji2 held in selfObj, and any
 * other id works on the host string held there. boolA true means unblock and false means block.
 * Each state change reads the store's current state and writes a copy while holding the store's
 * monitor, so the read and the write happen under one lock. onMenuItemClick always returns true,
 * reporting the click as handled.
 */
package unnamed;

import kotlin.Pair;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlinx.coroutines.flow.StateFlow;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * obj must be a List of CustomEmoji2 when id is 0 and a host String for any other id.
     */
    public MenuClickListener(boolean b, InstanceStore instanceStore, Object obj, byte b2) {
        this.id = b2;
        this.boolA = b;
        this.instanceStore = instanceStore;
        this.selfObj = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        boolean clearedEntry = true;
        switch (this.id) {
            case 0:
                InstanceStore customStore = this.instanceStore;
                List<CustomEmoji2> emojiList = (List<CustomEmoji2>) this.selfObj;
                item.getClass();
                if (this.boolA) {
                    synchronized (customStore) {
                        ApiUtils apiUtil = InstanceStore.Companion;
                        // Each emoji becomes the host-filter Identity that blocked entries are
                        // matched against; the size argument only sets the initial capacity.
                        List<Identity> identityList = new ArrayList<>((CollectionUtils2.sizeOrDefault(emojiList, 10)));
                        for (Object obj3 : emojiList) {
                            CustomEmoji2 newEmoji = (CustomEmoji2) obj3;
                            identityList.add(ApiUtils.toHostFilter(newEmoji));
                        }
                        // Snapshot used as the base of the copy that is written back at the end.
                        EmojiBlockState blockedEmojis = (EmojiBlockState) ((StateFlow) customStore.state.flow).getValue();
                        List<BlockedEmoji> allEmoji = new ArrayList<>();
                        // Keeps only the blocked entries that match none of the clicked emojis'
                        // identities, so one click can remove several entries.
                        for (BlockedEmoji blockedEmoji : (Iterable<BlockedEmoji>) ((EmojiBlockState) ((StateFlow) customStore.state.flow).getValue()).emojis) {
                            boolean matched = false;
                            for (Identity identity : identityList) {
                                if (blockedEmoji.matches(identity)) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (!matched) {
                                allEmoji.add(blockedEmoji);
                            }
                        }
                        customStore.setState(EmojiBlockState.copy(blockedEmojis, allEmoji, null, 2));
                    }
                } else {
                    synchronized (customStore) {
                        // Pairs each emoji with its identity, so the emoji can be recovered after
                        // the identities are filtered.
                        List<Pair> identitySet = new ArrayList<>(CollectionUtils2.sizeOrDefault(emojiList, 10));
                        for (Object obj4 : emojiList) {
                            CustomEmoji2 newEmoji = (CustomEmoji2) obj4;
                            ApiUtils apiUtil = InstanceStore.Companion;
                            Identity filteredIdentity = ApiUtils.toHostFilter(newEmoji);
                            identitySet.add(new Pair(newEmoji, filteredIdentity));
                        }
                        List<Pair> filteredIdentities = new ArrayList<>();

                        int pairCount = identitySet.size();
                        for (int i = 0; i < pairCount; i++) {
                            Pair filtered = identitySet.get(i);
                            Identity emojiIdentity = (Identity) filtered.getSecond();
                            // An identity with neither a qualified name nor an image URL cannot
                            // link to any entry in the merge below, so it is dropped.
                            if (!emojiIdentity.qualifiedNames.isEmpty() || !emojiIdentity.imageUrls.isEmpty()) {
                                filteredIdentities.add(filtered);
                            }
                        }
                        Pair last = (Pair) CollectionUtils.firstOrNull(filteredIdentities);
                        // When no emoji has a usable identity, the switch is left without changing
                        // the state; the click still counts as handled.
                        if (last == null) {
                            break;
                        }
                        CustomEmoji2 languageResult = (CustomEmoji2) last.getFirst();
                        if (languageResult == null) {
                            break;
                        }
                        // Mutable copy of the current entries: matched entries are removed from it
                        // and the merged entry is appended.
                        List<BlockedEmoji> boolResult = CollectionUtils.toMutableList(((EmojiBlockState) ((StateFlow) customStore.state.flow).getValue()).emojis);

                        ArrayList<String> stringResult = new ArrayList<>();

                        for (Pair entry : filteredIdentities) {
                            ListHelpers.addAll(stringResult, ((Identity) entry.getSecond()).qualifiedNames);
                        }

                        // Seed sets for the merge hold every name and every URL from the usable
                        // identities, with duplicates collapsed.
                        Set<String> names = CollectionUtils.toMutableSet(stringResult);
                        ArrayList<String> arrayList2 = new ArrayList<>();

                        for (Pair entry : filteredIdentities) {
                            ListHelpers.addAll(arrayList2, ((Identity) entry.getSecond()).imageUrls);
                        }

                        Set<String> urls = CollectionUtils.toMutableSet(arrayList2);
                        ArrayList<BlockedEmoji> identity = new ArrayList<>();
                        // Collect every blocked entry linked to the names or urls, growing both sets until nothing new is found.
                        ArrayList<BlockedEmoji> arrayList3;
                        // Example: with seeds {a} and entries E1 {a, b}, E2 {b} and E3 {c}, the
                        // first pass takes only E1 and adds b to the names. The second pass takes
                        // E2. The third finds nothing and stops, so E3 stays in place.
                        do {
                            arrayList3 = new ArrayList<>();
                            int candidateCount = boolResult.size();
                            for (int i3 = 0; i3 < candidateCount; i3++) {
                                BlockedEmoji candidate = boolResult.get(i3);
                                candidate.getClass();
                                boolean linked = false;
                                for (Object name : candidate.qualifiedNames) {
                                    if (names.contains((String) name)) {
                                        linked = true;
                                        break;
                                    }
                                }
                                if (!linked) {
                                    for (Object url : candidate.imageUrls) {
                                        if (urls.contains((String) url)) {
                                            linked = true;
                                            break;
                                        }
                                    }
                                }
                                if (linked) {
                                    arrayList3.add(candidate);
                                }
                            }
                            // The sets grow only after the scan, so an entry linked through a name
                            // found in this same pass waits for the next pass.
                            for (BlockedEmoji blockedEmoji : arrayList3) {
                                names.addAll(blockedEmoji.qualifiedNames);
                                urls.addAll(blockedEmoji.imageUrls);
                            }
                            identity.addAll(arrayList3);
                            Set m2 = CollectionUtils.toSet(arrayList3);
                            // Removing matched entries keeps later passes from picking them again,
                            // so the loop ends once a pass adds nothing.
                            boolResult.removeAll(m2);
                        } while (!arrayList3.isEmpty());
                        // The first merged entry, if any, lends its id, shortcode and origin to
                        // the result; null means a new entry is created.
                        BlockedEmoji blockedEmoji = (BlockedEmoji) CollectionUtils.firstOrNull(identity);
                        String emojiCode = languageResult.getShortcode();
                        String shortcode = (emojiCode != null) ? emojiCode : "";

                        // A blank shortcode falls back to the emoji's host, and to an empty string
                        // if the host is null too.
                        if (StringUtils2.isBlank(shortcode)) {
                            String pathSegment = InstanceStore.hostOf(languageResult);
                            shortcode = (pathSegment != null) ? pathSegment : "";
                        }
                        // A new entry gets a random UUID string as its id.
                        String id = (blockedEmoji != null) ? (blockedEmoji.id) : (UUID.randomUUID().toString());
                        String emojiShortcode = blockedEmoji != null ? blockedEmoji.shortcode : shortcode;
                        String pathSegment = blockedEmoji != null ? blockedEmoji.origin : null;
                        String emojiOrigin;
                        if (pathSegment != null) {
                            emojiOrigin = pathSegment;
                        } else {
                            emojiOrigin = InstanceStore.hostOf(languageResult);
                        }
                        // The single merged entry carries the grown name and URL sets and replaces
                        // all the entries it absorbed.
                        boolResult.add(new BlockedEmoji(id, emojiShortcode, emojiOrigin, names, urls));
                        EmojiBlockState resultSet = (EmojiBlockState) ((StateFlow) customStore.state.flow).getValue();
                        customStore.setState(EmojiBlockState.copy(resultSet, boolResult, null, 2));
                    }
                }
                break;
            default:
                InstanceStore instanceStore = this.instanceStore;
                String hostString = (String) this.selfObj;
                item.getClass();
                if (this.boolA) {
                    instanceStore.unblockHost(hostString);
                } else {
                    synchronized (instanceStore) {
                        ApiUtils apiUtil = InstanceStore.Companion;
                        // A host that ApiUtils.getOrNull maps to null is ignored, and the state
                        // does not change.
                        String validatedHostString = ApiUtils.getOrNull(hostString);
                        if (validatedHostString != null) {
                            EmojiBlockState targetEntry = (EmojiBlockState) ((StateFlow) instanceStore.state.flow).getValue();
                            // Adds the host to the blocked host set; a host already there leaves
                            // the set as it was.
                            Set hostResult = SetUtils.plus(((EmojiBlockState) ((StateFlow) instanceStore.state.flow).getValue()).hosts, validatedHostString);
                            instanceStore.setState(EmojiBlockState.copy(targetEntry, null, hostResult, 1));
                        }
                    }
                }
                break;
        }
        return clearedEntry;
    }
    public final InstanceStore instanceStore;
    public final Object selfObj;

    public final byte id;
    public final boolean boolA;

}
