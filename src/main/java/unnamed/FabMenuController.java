/*
 * Controls an account screen's main floating action button and the mention and chat buttons it
 * expands into. Two synchronized lazies are built from FabMenuInitializer at construction; the
 * second holds the ServerCapabilities that decide whether the chat button is animated. canShowFab
 * gates the main button on the account, loading and relationship state. toggle shows the button,
 * or collapses the menu and then hides it.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.Lazy;

public final class FabMenuController implements InjectionComponent {
    public final BackStackController actions;
    public final ViewModelFactory2 binding;
    public final Lazy chatsEnabledLazy;
    public boolean expanded;
    public final BaseFragment host;
    /**
     * collapse does nothing unless this is true.
     */
    public boolean menuOpen;
    public final Lazy primaryLazy;
    public ColorStateList originalTint;
    public final PendingCallbacks state;
    public final RelationshipViewModel viewModel;

    public FabMenuController(BaseFragment host, RelationshipViewModel viewModel, PendingCallbacks state, ViewModelFactory2 binding, BackStackController actions) {
        viewModel.getClass();
        state.getClass();
        actions.getClass();
        this.host = host;
        this.viewModel = viewModel;
        this.state = state;
        this.binding = binding;
        this.actions = actions;
        FabMenuInitializer initializer = new FabMenuInitializer(this, (byte) 0);
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        this.primaryLazy = LazyFactory.create(lazyMode, initializer);
        this.chatsEnabledLazy = LazyFactory.create(lazyMode, new FabMenuInitializer(this, (byte) 1));
    }

    /**
     * Showing fades the button in while it slides up from one button-height below its place, over
     * 200 ms. Hiding slides and fades it out the same way, with an end listener built around the
     * button.
     */
    public static void animateButton(FloatingActionButton floatingActionButton, boolean show) {
        float height = floatingActionButton.getHeight();
        if (show) {
            // Visibility 0 is VISIBLE. Alpha and offset are reset first so the animation starts
            // from fully hidden.
            floatingActionButton.setVisibility(0);
            floatingActionButton.setAlpha(0.0f);
            floatingActionButton.setTranslationY(height);
            floatingActionButton.animate().setDuration(200L).translationY(0.0f).alpha(1.0f).setListener(new SimpleAnimatorListener((byte) 1)).start();
            return;
        }
        floatingActionButton.animate().setDuration(200L).translationY(height).alpha(0.0f).setListener(new ViewAnimatorListener(floatingActionButton, (byte) 8)).start();
    }

    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) this.binding.invoke();
    }

    public final boolean canShowFab() {
        PendingCallbacks accountPageState = this.state;
        Account3 account = accountPageState.account;
        // The button is offered only for a loaded account that is not loading, has a known
        // relationship, is not the viewer's own, and has not moved.
        if (account != null && !this.viewModel.isLoading && this.viewModel.relationshipState.getValue() != null && !accountPageState.isSelf && account.getMovedTo() == null) {
            return true;
        }
        return false;
    }

    public final void collapse() {
        if (!this.menuOpen) {
            return;
        }
        this.menuOpen = false;
        getBinding().floatingActionButton.animate().setDuration(200L).rotation(0.0f).start();
        if (((ServerCapabilities) this.chatsEnabledLazy.getValue()).supports(Capability.CHATS)) {
            // menuOpen is already false here, so both buttons animate hidden; the chat button does
            // so only when chats are supported.
            animateButton(getBinding().chatFloatingActionButton, this.menuOpen);
        }
        animateButton(getBinding().mentionFloatingActionButton, this.menuOpen);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final void saveTintState() {
        // Records the chat button's current tint and resets the menu to closed.
        this.originalTint = getBinding().chatFloatingActionButton.getBackgroundTintList();
        this.menuOpen = false;
    }

    public final void toggle() {
        if (canShowFab()) {
            getBinding().floatingActionButton.show();
        } else {
            collapse();
            getBinding().floatingActionButton.hide();
        }
    }
}
