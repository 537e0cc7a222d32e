/*
 * Handles a click on one of the header's relationship buttons by calling the RelationshipViewModel
 * that PinnedController holds; the kind given at construction picks the action.
 */
package unnamed;

import android.view.View;

/** The header's relationship buttons: kind 1 follows or unfollows the account, kind 2 mutes or unmutes it. */
public final class HeaderActionListener implements View.OnClickListener {
    public final PinnedController controller;
    public final byte kind;

    public HeaderActionListener(PinnedController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RelationshipViewModel viewModel = controller.viewModel;
        // Any kind other than 1 takes the mute branch.
        if (kind == 1) {
            viewModel.toggleFollow();
        } else {
            Relationship relationship = viewModel.relationshipState.getValue();
            // A relationship not loaded yet (null) counts as not muted, so the click sends MUTE.
            viewModel.performAction(relationship != null && relationship.getMuting() ? FollowAction.UNMUTE : FollowAction.MUTE, null, null);
        }
    }
}
