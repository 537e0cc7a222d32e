/*
 * Helpers for a post's menu that work on its actionable status: one launches a coroutine to mute
 * its conversation, the other shows or hides block, report and conversation items by server
 * capability and the post's state. Both dereference instanceInfo, so it must not be null, and menu
 * items that are absent are skipped.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public abstract class StatusMenuHelper {
   public static Job launchMuteCoroutine(Menu menu, Status status, InstanceInfo2 instanceInfo, CoroutineScope coroutineScope, ApiService mastodonApi) {
      // getClass() serves as a null check, throwing NullPointerException for a null status or API.
      status.getClass();
      mastodonApi.getClass();
      Status statusToUpdate = status.getActionableStatus();
      Status.ConversationInfo conversationInfo = statusToUpdate.getConversationInfo();
      String conversationId;
      // An id is used only when the status has conversation info without a restriction and the
      // server supports muting conversations; otherwise nothing is launched and null is returned.
      if (conversationInfo != null && conversationInfo.getRestriction() == null) {
         Capability muteConversations = Capability.MUTE_CONVERSATIONS;
         if (instanceInfo.capabilities.supports(muteConversations)) {
            conversationId = statusToUpdate.getConversationId();
         } else {
            conversationId = null;
         }
      } else {
         conversationId = null;
      }

      if (conversationId == null) {
         return null;
      }

      return CoroutineBuilders.launch(coroutineScope, null, null, new ConversationMuteMenuCoroutine(mastodonApi, conversationId, menu, null, (byte)0), 3);
   }

   public static final void updateStatusMenu(Menu menu, Status status, InstanceInfo2 instanceInfo) {
      status.getClass();
      ServerCapabilities instanceCapabilities = instanceInfo.capabilities;
      MenuItem item = menu.findItem(R.id.status_block);
      if (item != null) {
         item.setVisible(instanceCapabilities.supports(Capability.BLOCKS));
      }

      item = menu.findItem(R.id.status_report);
      if (item != null) {
         item.setVisible(instanceCapabilities.supports(Capability.REPORTS));
      }

      MenuItem muteItem = menu.findItem(R.id.status_mute_conversation);
      MenuItem unmuteItem = menu.findItem(R.id.status_unmute_conversation);
      MenuItem followItem = menu.findItem(R.id.status_follow_conversation);
      MenuItem unfollowItem = menu.findItem(R.id.status_unfollow_conversation);
      // When present, the tracking policy decides the conversation items ahead of the mute flag
      // below.
      StatusNotificationPolicy tracking = status.getActionableStatus().getNotificationSetting();
      String trackingState;
      if (tracking != null) {
         trackingState = tracking.getPolicy();
      } else {
         trackingState = null;
      }

      // With tracking support, "follow" shows mute and unfollow and hides unmute and follow;
      // "mute" shows only unmute; any other value shows mute and follow and hides the other two.
      if (instanceCapabilities.supports(Capability.TRACK_CONVERSATIONS) && trackingState != null) {
         if (muteItem != null) {
            muteItem.setVisible(!trackingState.equals("mute"));
         }

         if (unmuteItem != null) {
            unmuteItem.setVisible(trackingState.equals("mute"));
         }

         if (followItem != null) {
            followItem.setVisible(!(trackingState.equals("mute") || trackingState.equals("follow")));
         }

         if (unfollowItem != null) {
            unfollowItem.setVisible(trackingState.equals("follow"));
         }

      } else {
         // Fallback: only the mute pair is toggled from isMuted and the follow items stay as they
         // were; without mute support or conversation info none of the four changes.
         if (instanceCapabilities.supports(Capability.MUTE_CONVERSATIONS) && status.getActionableStatus().getConversationInfo() != null) {
            boolean muted = status.getActionableStatus().isMuted();
            MenuItem menuItem = menu.findItem(R.id.status_mute_conversation);
            if (menuItem != null) {
               menuItem.setVisible(!muted);
            }

            menuItem = menu.findItem(R.id.status_unmute_conversation);
            if (menuItem != null) {
               menuItem.setVisible(muted);
            }
         }

      }
   }
}
