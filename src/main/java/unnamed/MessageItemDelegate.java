package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import social.ree.chudsky.R;

/**
 * The accessibility of a row of the chat list (MessageActionHelper's item delegate): a chat's row
 * offers its helper's actions to open the chat and to view the partner's profile, and "more" where
 * the row takes a long click; each does what tapping the row, its avatar or a long press does.
 */
public final class MessageItemDelegate extends RecyclerViewAccessibilityDelegate.ItemDelegate {
    public final MessageActionHelper helper;

    public MessageItemDelegate(MessageActionHelper helper) {
        super(helper);
        this.helper = helper;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (helper.findItem(host) == null) {
            return;
        }
        info.addAction(helper.chatAction);
        info.addAction(helper.viewProfileAction);
        if (host.isLongClickable()) {
            info.addAction(helper.moreAction);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (helper.findItem(host) != null) {
            if (action == helper.chatAction.getId()) {
                return host.performClick();
            }
            if (action == helper.viewProfileAction.getId()) {
                View avatar = host.findViewById(R.id.status_avatar);
                return avatar != null && avatar.performClick();
            }
            if (action == helper.moreAction.getId() && host.isLongClickable()) {
                return host.performLongClick();
            }
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
