/*
 * Sets up a profile header for a fragment. bindViews hides the admin, moderator, follow, mute and
 * follows-you views and the action button. It gives the field list a vertical LinearLayoutManager
 * and the stats adapter, and wires click handlers on the follower, following and status counts.
 * Every view access goes through getBinding, which asks host for the binding each time. The three
 * counts are hidden when the wellbeingHideStatsProfile preference is on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.tusky.AccountListActivity;

import social.ree.chudsky.R;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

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
        // Built once in the constructor and shares the same actions handler.
        this.adapter = new ProfileStatsAdapter(this.actions);
    }

    /**
     * Reads the binding through host on every call, so it must exist whenever a method here runs.
     */
    public final AccountLayoutBinding getBinding() {
        return (AccountLayoutBinding) this.host.invoke();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void bindViews() {
        // 8 is View.GONE, so these views take no space in the layout.
        getBinding().adminTextView.setVisibility(8);
        getBinding().moderatorTextView.setVisibility(8);
        getBinding().floatingActionButton.hide();
        getBinding().followButton.setVisibility(8);
        getBinding().muteButton.setVisibility(8);
        getBinding().followsYouTextView.setVisibility(8);
        // Nested scrolling is turned off for the field list, so it does not pass scrolls on to a
        // nested-scrolling parent.
        getBinding().fieldList.setNestedScrollingEnabled(false);
        getBinding().fieldList.setLayoutManager(new LinearLayoutManager(this.fragment.requireContext()));
        getBinding().fieldList.setAdapter(this.adapter);
        // Followers and following share one dispatcher and are told apart by the byte given to
        // each listener.
        // (ActionDispatcher's kind 23, AccountCountClickFunction.)
        View.OnClickListener action = v -> new AccountCountClickFunction(this).a(v);
        getBinding().followersLayout.setOnClickListener(action);
        getBinding().followingLayout.setOnClickListener(action);
        // Statuses get their own ClickDispatcher, of kind 18.
        getBinding().statusesLayout.setOnClickListener(new ClickDispatcher(this, (byte) 18));
        Context context = this.fragment.requireContext();
        // Reads the default preferences file in private mode (0) on every bind; the flag defaults
        // to false, so the counts stay visible unless it is set.
        if (context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0)
                .getBoolean("wellbeingHideStatsProfile", false)) {
            getBinding().statusesLayout.setVisibility(8);
            getBinding().followersLayout.setVisibility(8);
            getBinding().followingLayout.setVisibility(8);
        }
    }
}
