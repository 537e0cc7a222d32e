/*
 * Click handler for a dialog that lists interaction kinds; clicking one opens a second
 * single-choice dialog to pick who may perform that interaction on the post being composed. Index
 * 0 picks the favourite rule, index 1 the reply rule and any other index the reblog rule, read
 * from both the first and the second policy objects. Six candidate rules are paired with labels,
 * filtered by the post visibility and deduplicated. They are shown after a leading default entry
 * whose rule comes from the second policy. The current rule from the first policy is pre-checked,
 * and a selection goes through ActionClickListener5 to a PreferencesCallback.
 */
package unnamed;

import kotlin.Pair;

import android.content.DialogInterface;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class VisibilityPolicyListener implements DialogInterface.OnClickListener {
    public final InteractionPolicy $firstPolicies;
    public final ComposeActivity $activity;
    public final FieldUpdater $listener;
    public final int[] $policyOptions;
    public final InteractionPolicy $secondPolicies;
    public final Status.Visibility $visibility;

    public VisibilityPolicyListener(InteractionPolicy interactionPolicy, InteractionPolicy interactionPolicy2, ComposeActivity composeActivity, int[] iArr, Status.Visibility visibility, FieldUpdater fieldUpdater) {
        this.$firstPolicies = interactionPolicy;
        this.$secondPolicies = interactionPolicy2;
        this.$activity = composeActivity;
        this.$policyOptions = iArr;
        this.$visibility = visibility;
        this.$listener = fieldUpdater;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        InteractionRule api2;
        InteractionRule alwaysRule;
        InteractionPolicy interactionPolicy = this.$firstPolicies;
        if (which == 0) {
            api2 = interactionPolicy.getCanFavourite();
        } else if (which != 1) {
            api2 = interactionPolicy.getCanReblog();
        } else {
            api2 = interactionPolicy.getCanReply();
        }
        InteractionPolicy interactionPolicy2 = this.$secondPolicies;
        if (which == 0) {
            alwaysRule = interactionPolicy2.getCanFavourite();
        } else if (which != 1) {
            alwaysRule = interactionPolicy2.getCanReblog();
        } else {
            alwaysRule = interactionPolicy2.getCanReply();
        }
        // Title resource for the second dialog, taken from the options array at the clicked index.
        final int checkedItem = this.$policyOptions[which];
        // For replies the author group also covers mentioned users, which changes both the author
        // label and the authors list.
        boolean openReply = which == 1;
        // Receives the final choice and carries the clicked index, the field updater and the first
        // policy.
        PreferencesCallback callback = new PreferencesCallback((byte) 0, which, this.$listener, interactionPolicy);
        List listOf = AppUtils.listOf(new Integer[]{Integer.valueOf((int) R.string.post_policy_everyone), Integer.valueOf((int) R.string.post_policy_followers), Integer.valueOf((int) R.string.post_policy_following), Integer.valueOf((int) R.string.post_policy_mentioned), Integer.valueOf(openReply ? R.string.post_policy_author_and_mentioned : R.string.post_policy_author), Integer.valueOf((int) R.string.post_policy_approval)});
        Status.Visibility visibility0 = this.$visibility;
        // authors is [author, mentioned] for replies and [author] otherwise. Each rule below adds
        // one audience through a set, so a name already present is not repeated.
        List authors = openReply ? AppUtils.listOf(new String[]{"author", "mentioned"}) : AppUtils.singletonList("author");
        InteractionRule alwaysRule2 = new InteractionRule(CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plusElement(authors, "following"))), null, 6);
        // For replies, adding mentioned to [author, mentioned] yields the same list as authors
        // alone.
        InteractionRule alwaysRule3 = new InteractionRule(CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plusElement(authors, "mentioned"))), null, 6);
        InteractionRule alwaysRule4 = new InteractionRule(authors, null, 6);
        // Rules follow the label order: everyone, followers, following, mentioned, author only,
        // approval. The last rule always allows the authors and puts followers, mentioned users or
        // the public on its approval list for private, direct or other posts.
        InteractionRule[] interactionRuleArr = {new InteractionRule(AppUtils.singletonList("public"), null, 6), new InteractionRule(CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plusElement(authors, "followers"))), null, 6), alwaysRule2, alwaysRule3, alwaysRule4, new InteractionRule(authors, AppUtils.singletonList(visibility0 == Status.Visibility.PRIVATE ? "followers" : visibility0 == Status.Visibility.DIRECT ? "mentioned" : "public"), 4)};
        // pairs of (rule, label resource)
        ArrayList accounts0 = CollectionUtils.zip(AppUtils.listOf(interactionRuleArr), listOf);
        // A pair is kept only when every name in its always and approval lists matches the post
        // visibility; a rule with both lists empty is kept.
        ArrayList entryFilter = new ArrayList();
        Iterator it2 = accounts0.iterator();
        outer:
        while (it2.hasNext()) {
            Object entry = it2.next();
            InteractionRule component1 = (InteractionRule) ((Pair) entry).getFirst();
            ArrayList allUsers = CollectionUtils.plus(component1.getAlways(), component1.getApprovalRequired());
            if (!allUsers.isEmpty()) {
                Iterator it3 = allUsers.iterator();
                while (it3.hasNext()) {
                    if (!VisibilityFilters.matchesVisibility((String) it3.next(), this.$visibility)) {
                        continue outer;
                    }
                }
            }
            entryFilter.add(entry);
        }
        // Pairs whose rule is already in the set are skipped, so the first occurrence keeps its
        // label.
        HashSet seen = new HashSet();
        ArrayList unique = new ArrayList();
        Iterator it4 = entryFilter.iterator();
        while (it4.hasNext()) {
            Object entry = it4.next();
            if (seen.add((InteractionRule) ((Pair) entry).getFirst())) {
                unique.add(entry);
            }
        }
        // Rules and labels are split out in the same order, so index n of each list refers to the
        // same entry.
        ArrayList collection1 = new ArrayList(CollectionSizes.collectionSizeOrDefault(unique, 10));
        Iterator it5 = unique.iterator();
        while (it5.hasNext()) {
            collection1.add((InteractionRule) ((Pair) it5.next()).getFirst());
        }
        // Position 0 holds the default entry, the second policy's rule converted with
        // withModernNames(false), so every filtered rule moves up by one index.
        ArrayList listOf2 = CollectionUtils.plus(AppUtils.singletonList(alwaysRule.withModernNames(false)), collection1);
        ArrayList items = new ArrayList(CollectionSizes.collectionSizeOrDefault(unique, 10));
        Iterator it6 = unique.iterator();
        while (it6.hasNext()) {
            items.add(Integer.valueOf(((Number) ((Pair) it6.next()).getSecond()).intValue()));
        }
        ArrayList items0 = CollectionUtils.plus(AppUtils.singletonList(Integer.valueOf((int) R.string.post_policy_default)), items);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.$activity, 0);
        ComposeActivity context = this.$activity;
        builder.setTitle(checkedItem);
        ArrayList collection = new ArrayList(CollectionSizes.collectionSizeOrDefault(items0, 10));
        Iterator it7 = items0.iterator();
        while (it7.hasNext()) {
            collection.add(context.getString(((Number) it7.next()).intValue()));
        }
        String[] strArr = (String[]) collection.toArray(new String[0]);
        // Pre-checks the first policy's current rule; when it is null or absent from the list,
        // indexOf gives -1 and no item is checked.
        int indexOf = listOf2.indexOf(api2 != null ? api2.withModernNames(false) : null);
        // The click listener gets the same rule list, so a chosen index maps to an entry of
        // listOf2, with the default at 0.
        ActionClickListener5 viewPostAdapter = new ActionClickListener5(callback, listOf2, (byte) 24);
        builder.setSingleChoiceItems(strArr, indexOf, viewPostAdapter);
        // Cancel has no listener of its own, so it only closes the dialog.
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null).show();
    }
}
