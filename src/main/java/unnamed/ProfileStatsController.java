package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Sets up the statistics area of a profile binding and wires its clicks. Follow, mute and role
 * controls are hidden.
 */
public final class ProfileStatsController {
    public final AccountActionHandler actions;
    public final RelationshipViewModel account;
    public final ViewModelFactory2 host;
    public final ProfileStatsAdapter adapter;
    public final BaseFragment fragment;
    public boolean enabled;

    public ProfileStatsController(final BaseFragment fragment, final AccountActionHandler actions, final RelationshipViewModel account, final ViewModelFactory2 host) {
        this.fragment = fragment;
        this.actions = actions;
        this.account = account;
        this.host = host;
        this.adapter = new ProfileStatsAdapter(this.actions);
    }

    /**
     * Reads the binding through host.viewModel on every call, so it must exist whenever a method
     * here runs.
     */
    public final AccountLayoutBinding getBinding() {
        return this.host.viewModel.getBinding();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void bindViews() {
        // 8 is View.GONE, so hidden controls take no space.
        getBinding().adminTextView.setVisibility(8);
        getBinding().moderatorTextView.setVisibility(8);
        getBinding().floatingActionButton.hide();
        getBinding().followButton.setVisibility(8);
        getBinding().muteButton.setVisibility(8);
        getBinding().followsYouTextView.setVisibility(8);
        // The field list scrolls with its parent instead of on its own.
        getBinding().fieldList.setNestedScrollingEnabled(false);
        getBinding().fieldList.setLayoutManager(new LinearLayoutManager(this.fragment.requireContext()));
        getBinding().fieldList.setAdapter(this.adapter);
        // Followers and following share one dispatcher and are told apart by the byte given to
        // each listener.
        ActionDispatcher action = new ActionDispatcher(this, (byte) 23);
        getBinding().followersLayout.setOnClickListener(new ActionClickListener(action, (byte) 0));
        getBinding().followingLayout.setOnClickListener(new ActionClickListener(action, (byte) 1));
        getBinding().statusesLayout.setOnClickListener(new ClickDispatcher(this, (byte) 18));
        Context context = this.fragment.requireContext();
        // Default false. When set, the layouts are hidden after their listeners are attached, so
        // the listeners stay but cannot be reached.
        if (context.getSharedPreferences(PreferenceHelper2.getDefaultPreferencesName(context), 0)
                .getBoolean("wellbeingHideStatsProfile", false)) {
            getBinding().statusesLayout.setVisibility(8);
            getBinding().followersLayout.setVisibility(8);
            getBinding().followingLayout.setVisibility(8);
        }
    }
}
