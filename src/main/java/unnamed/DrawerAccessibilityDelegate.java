/*
 * An accessibility delegate whose behavior is chosen by kind. Kind 0 serves a DrawerLayout, and
 * kind 1 a StatusActionCounter whose reply, reblog and favourite buttons get spoken counts. Kind 2
 * serves a ContentDescriptionSource whose description is copied onto events and nodes. host holds
 * the object for that kind and is cast on each call, so kind and host must agree. Any method with
 * no case for a kind falls through to the AccessibilityDelegateCompat defaults.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import kotlin.Pair;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

import social.ree.chudsky.R;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final byte kind;
    public final Object host;

    /**
     * Drawer constructor, which fixes kind at 0.
     */
    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.kind = 0;
        this.host = drawerLayout;
        new Rect();
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                DrawerLayout drawerLayout = (DrawerLayout) this.host;
                // Event type 32 is TYPE_WINDOW_STATE_CHANGED. Only those events are consumed here
                // by returning true; other types get the default handling.
                if (accessibilityEvent.getEventType() != 32) {
                    return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                accessibilityEvent.getText();
                View drawer = drawerLayout.f();
                if (drawer != null) {
                    int gravity = drawerLayout.h(drawer);
                    WeakHashMap weakHashMap = ViewCompat.a;
                    Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                }
                return true;
            default:
                return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Reports the DrawerLayout class name so accessibility services classify the host
                // by it.
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            case 2:
                // The getClass calls act as null checks on both arguments.
                view.getClass();
                accessibilityEvent.getClass();
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // A null description leaves the event's description as the superclass set it.
                CharSequence description = ((ContentDescriptionSource) this.host).getContentDescription();
                if (description != null) {
                    accessibilityEvent.setContentDescription(description);
                }
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.kind) {
            case 0:
                int[] attributes = DrawerLayout.P;
                AccessibilityNodeInfo info = accessibilityNodeInfoCompat.unwrap();
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                // The drawer node is made non-focusable and loses its focus and clear-focus
                // actions, so services do not focus the layout itself.
                info.setFocusable(false);
                info.setFocused(false);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_FOCUS.a);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_CLEAR_FOCUS.a);
                return;
            case 1:
                view.getClass();
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                StatusActionCounter statusActionCounter = (StatusActionCounter) this.host;
                Pair countEntry;
                // The view is matched by equality to pick a plural resource and its count. Any
                // other view gets no count description.
                if (view.equals(statusActionCounter.replyButton)) {
                    Integer valueOf = Integer.valueOf((int) R.plurals.description_status_reply_count);
                    Integer num = statusActionCounter.replyCount;
                    countEntry = new Pair(valueOf, num);
                } else if (view.equals(statusActionCounter.reblogButton)) {
                    Integer valueOf2 = Integer.valueOf((int) R.plurals.description_status_reblog_count);
                    Integer num2 = statusActionCounter.reblogCount;
                    countEntry = new Pair(valueOf2, num2);
                } else if (view.equals(statusActionCounter.favouriteButton)) {
                    Integer valueOf3 = Integer.valueOf((int) R.plurals.description_status_favourite_count);
                    Integer num3 = statusActionCounter.favouriteCount;
                    countEntry = new Pair(valueOf3, num3);
                } else {
                    countEntry = null;
                }
                String string = null;
                if (countEntry != null) {
                    int intValue = ((Number) countEntry.getFirst()).intValue();
                    int intValue2 = ((Number) countEntry.getSecond()).intValue();
                    // A count of zero or less keeps the default description. Example: replyCount 3
                    // gives the quantity string for 3, with the number formatted by numberFormat.
                    if (intValue2 > 0) {
                        string = view.getResources().getQuantityString(intValue, intValue2, statusActionCounter.numberFormat.format(Integer.valueOf(intValue2)));
                    }
                }
                if (string != null) {
                    accessibilityNodeInfoCompat.setContentDescription(string);
                    return;
                }
                return;
            default:
                view.getClass();
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // A null description leaves the node's description as the superclass set it.
                CharSequence description = ((ContentDescriptionSource) this.host).getContentDescription();
                if (description != null) {
                    accessibilityNodeInfoCompat.setContentDescription(description);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                int[] attributes = DrawerLayout.P;
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    /**
     * General constructor: kind picks the behavior, and host must be of the type that kind is cast
     * to.
     */
    public DrawerAccessibilityDelegate(Object host, byte kind) {
        this.kind = kind;
        this.host = host;
    }
}
