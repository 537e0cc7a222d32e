/*
 * Builds the row menu for one domain permission subscription on the domain subscriptions screen.
 * Given the subscription, it returns labelled actions in the order edit, test, unsubscribe and
 * copy. Each action wraps a SubscriptionAction on the screen's activity, with kind byte 0, 1, 2
 * and 3 in that order. The activity is the reference's bound receiver. The view model's busy keys
 * are read once, while the list is built, so the list reflects only the tests running at that
 * moment.
 */
package unnamed;

import kotlin.Unit;
import android.os.Bundle;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.entity.Status;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * AdminActionsLambda's kind 26, moved out of that merged reference: a domain permission
 * subscription's row actions (edit, test unless a test runs, unsubscribe, copy).
 */
public final class SubscriptionRowActionsReference extends FunctionReferenceImpl implements Function1 {
    /**
     * Picks the body that invoke runs: only 26 is handled, and any other value makes invoke throw.
     */
    public final byte variant;

    /**
     * The first six arguments go unchanged to Kotlin's FunctionReferenceImpl. For variant 26 the
     * receiver must be an AdminDomainSubscriptionsActivity, because invoke casts it.
     */
    public SubscriptionRowActionsReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 26: {
                Subscription subscription = (Subscription) obj;
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String editLabel = activity.getString(R.string.admin_federation_edit);
                AdminRowAction editAction = new AdminRowAction(new SubscriptionAction(activity, subscription, (byte) 0), editLabel);
                String testLabel = activity.getString(R.string.admin_federation_subscription_test);
                AdminRowAction testAction = new AdminRowAction(new SubscriptionAction(activity, subscription, (byte) 1), testLabel);
                // Reads the busy-keys flow's current value. The casts assume that flow is a
                // StateFlow holding a Set of key strings.
                Set running = (Set) ((StateFlow) activity.getViewModel().busyKeys.flow).getValue();
                // The test action is hidden while a test of this subscription is running
                AdminRowAction visibleTestAction = running.contains("test " + subscription.subscriptionId) ? null : testAction;
                String unsubscribeLabel = activity.getString(R.string.admin_federation_unsubscribe);
                AdminRowAction unsubscribeAction = new AdminRowAction(new SubscriptionAction(activity, subscription, (byte) 2), unsubscribeLabel);
                String copyLabel = activity.getString(R.string.admin_copy);
                // The key checked above is "test " plus the id: a subscription with id "42" is
                // matched by "test 42". While that key is present, the test slot is null and is
                // left out, so the row offers only edit, unsubscribe and copy.
                return ArrayUtils.listOfNotNull(editAction, visibleTestAction, unsubscribeAction, new AdminRowAction(new SubscriptionAction(activity, subscription, (byte) 3), copyLabel));
            }
            default:
                // Reached for any variant but 26; the message carries the variant's number.
                throw new IllegalArgumentException("No variant " + this.variant);
        }
    }
}
