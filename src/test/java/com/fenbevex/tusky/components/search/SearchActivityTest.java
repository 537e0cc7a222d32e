package com.fenbevex.tusky.components.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/**
 * The drawer's search entry opens the search screen; a query typed there is searched on the
 * account's server and the accounts found are listed; a tap opens the account's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedQueryListsAccountsAndOpensOne() throws Exception {
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        Intent mainIntent = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(3L)).itemView.performClick();
        Intent searchIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        search.getBinding().searchField.setQuery("bo", true);
        View root = search.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20_000;
        View row = null;
        while ((row = find(root, "@bob")) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        ((View) row.getParent().getParent()).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(bobId, profile.getStringExtra("id"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
