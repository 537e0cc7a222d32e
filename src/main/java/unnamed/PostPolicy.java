/*
 * Builds and shows the compose screen's dialog for choosing who may favourite, reply to or boost a
 * post. The second policy must define all three rules. For each rule, the first policy's value
 * wins if it is present, and the second fills the gaps. The merged policy, the base policy, the
 * label ids and the visibility all go to the item listener. The neutral button hands the change
 * callback to DialogClickHandler, and cancel only closes the dialog.
 */
package unnamed;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class PostPolicy {

    public static void showPostPolicyDialog(ComposeActivity composeActivity, InteractionPolicy interactionPolicy, InteractionPolicy interactionPolicy2, Status.Visibility visibility, FieldUpdater changeCallback) {
        interactionPolicy2.getClass();
        visibility.getClass();
        // The order of these labels fixes the item positions: 0 favourites, 1 replies, 2 boosts.
        // The listener receives this same array, so positions and labels stay aligned.
        final int[] iArr = {R.string.post_policy_favourites, R.string.post_policy_replies, R.string.post_policy_boosts};
        // A base policy missing any rule is rejected before the dialog is shown, because it has to
        // supply the fallback for every rule.
        if (interactionPolicy2.getCanFavourite() == null || interactionPolicy2.getCanReply() == null || interactionPolicy2.getCanReblog() == null) {
            CollectionFactory.throwIllegalArgumentMessage("Failed requirement.");
            return;
        }
        // Example: if the first policy sets only canReply, the merged policy takes that reply rule
        // plus the favourite and boost rules from the second policy; a null first policy takes all
        // three from the second.
        InteractionRule canFavourite = interactionPolicy != null ? interactionPolicy.getCanFavourite() : null;
        if (canFavourite == null) {
            canFavourite = interactionPolicy2.getCanFavourite();
        }
        InteractionRule canReply = interactionPolicy != null ? interactionPolicy.getCanReply() : null;
        if (canReply == null) {
            canReply = interactionPolicy2.getCanReply();
        }
        InteractionRule canReblog = interactionPolicy != null ? interactionPolicy.getCanReblog() : null;
        if (canReblog == null) {
            canReblog = interactionPolicy2.getCanReblog();
        }
        final InteractionPolicy interactionPolicy3 = new InteractionPolicy(canFavourite, canReply, canReblog);
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(composeActivity, 0);
        dialogBuilder.setTitle(R.string.post_policy_interactions);
        ArrayList arrayList2 = new ArrayList(3);
        for (int i = 0; i < 3; i++) {
            arrayList2.add(composeActivity.getString(iArr[i]));
        }
        final ArrayList arrayList3 = arrayList2;
        dialogBuilder.setItems((CharSequence[]) arrayList3.toArray(new String[0]), new VisibilityPolicyListener(interactionPolicy3, interactionPolicy2, composeActivity, iArr, visibility, changeCallback));
        dialogBuilder.setNeutralButton(R.string.post_policy_default, new DialogClickHandler(changeCallback, (byte) 7));
        dialogBuilder.setNegativeButton(android.R.string.cancel, null).show();
    }
}
