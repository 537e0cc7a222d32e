package com.fenbevex.tusky;

import android.os.Bundle;

import java.util.Collections;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import social.ree.chudsky.R;
import unnamed.LinkSheetActivity;
import unnamed.TabFactory;
import unnamed.ViewTagViewModel;

/**
 * The timeline of one hashtag, given without its '#' by the "hashtag" extra
 * (AppUtils3.createHashtagIntent, which the hashtag taps of the account, group and post screens call).
 * The toolbar shows the tag as title_tag formats it; the timeline goes in fragment_container: the
 * timeline fragment of the tag, as the hashtag tab's factory (TabFactory kind 5) makes it with the
 * arguments of MiscHelper.newTagFragment.
 */
public final class ViewTagActivity extends LinkSheetActivity {
    public static final int STATE_FLAGS = 0;

    /** The screen's view model (its state the tag of the "hashtag" extra; ViewTagLifecycleLambda collects it). */
    public final kotlin.Lazy<ViewTagViewModel> viewModelLazy =
            kotlin.LazyKt.lazy(() -> new ViewModelProvider(this).get(ViewTagViewModel.class));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hashtag = getIntent().getStringExtra("hashtag");
        setContentView(R.layout.activity_statuslist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.title_tag, hashtag));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (savedInstanceState == null) {
            Fragment timeline = (Fragment) new TabFactory((byte) 5).a(Collections.singletonList(hashtag));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, timeline).commit();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The lookup sheet shows only while a link is looked up.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
