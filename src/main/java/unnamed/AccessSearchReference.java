/*
 * Routes one Kotlin function reference, whose behaviour is picked by variant, to the
 * TabbedSearchViewModel held as its receiver. Each call writes what it got into the view model's
 * saved state, so the value outlives the view model, and returns Unit. The header-mode variant
 * also pushes the mode into the view model's state flow, so observers see it at once.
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
 * AdminActionsLambda's kinds 5, 6 and 7, moved out of that merged reference: the access blocks'
 * search text (kinds 5 and 6, trimmed and kept in the saved state) and header filter (kind 7) on
 * the screen's view model.
 */
public final class AccessSearchReference extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the case in invoke, and it stays fixed for the life of the reference.
     */
    public final byte variant;

    /**
     * The first six arguments are the reference's metadata for FunctionReferenceImpl, and the
     * receiver must be a TabbedSearchViewModel for invoke's casts to pass.
     */
    public AccessSearchReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 5 and 6 do the same thing.
        switch (this.variant) {
            case 5: {
                String text = (String) obj;
                TabbedSearchViewModel tabbedSearchViewModel = (TabbedSearchViewModel) this.receiver;
                // For example, "  cat " is saved as "cat", and text of only spaces is saved as an
                // empty string.
                tabbedSearchViewModel.savedStateHandle.set("query", StringsKt.trim((CharSequence) text).toString());
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) obj;
                TabbedSearchViewModel tabbedSearchViewModel = (TabbedSearchViewModel) this.receiver;
                tabbedSearchViewModel.savedStateHandle.set("query", StringsKt.trim((CharSequence) text).toString());
                return Unit.INSTANCE;
            }
            case 7: {
                AccessRuleMode it = (AccessRuleMode) obj;
                TabbedSearchViewModel tabbedSearchViewModel = (TabbedSearchViewModel) this.receiver;
                // Keeps the mode as its constant name, for example "BLOCKS", so the saved state
                // holds a string.
                tabbedSearchViewModel.savedStateHandle.set("headerKind", it.name());
                MutableStateFlow stateFlow = tabbedSearchViewModel._headerMode;
                // Throws NullPointerException before setValue if the flow field is null.
                stateFlow.getClass();
                stateFlow.setValue(it);
                return Unit.INSTANCE;
            }
            default:
                // Any variant other than 5, 6 or 7 fails here instead of doing nothing.
                throw new IllegalArgumentException("No variant " + this.variant);
        }
    }
}
