/*
 * Puts the lazily built binding's root on screen, makes its included toolbar the action bar with
 * an up arrow, and places one InstanceListFragment in fragment_container. Up is routed to the back
 * dispatcher, so it acts like system back.
 */
package com.fenbevex.tusky.components.instancemute;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.ActivityAccountListBinding;
import unnamed.ActivityFactory;
import unnamed.InstanceListFragment;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ThemedBaseActivity;

/**
 * The domains the account hides (InstanceListFragment under the toolbar), opened from the drawer.
 * ActivityFactory's kind 11 inflates its layout, activity_account_list.
 */
public final class InstanceListActivity extends ThemedBaseActivity {
    /**
     * Built on the first getValue, which onCreate makes before setContentView.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 11));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccountListBinding binding = (ActivityAccountListBinding) this.binding.getValue();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_domain_mutes);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // On recreation the fragment manager restores the fragment, so replacing it again would
        // discard its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new InstanceListFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Registered back callbacks run first; returning true marks the up press handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
