package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** On GoToSocial, a domain permission draft's Remove reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoToSocialAdminRoutesTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "gotosocial");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A draft's Remove draft drops it from the server and the list; the other draft stays. */
    @Test
    public void removesADraft() throws Exception {
        server.addPermissionDraft("spam.example");
        server.addPermissionDraft("ads.example");
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminDomainSubscriptionsActivity screen = openFromHub(alice, "Domain subscriptions", AdminDomainSubscriptionsActivity.class);
        View root = screen.getWindow().getDecorView();
        screen.getBinding().tabLayout.getTabAt(1).select();
        waitFor(screen, () -> find(root, "spam.example") != null && find(root, "ads.example") != null);
        View row = find(root, "spam.example");
        while (row.findViewById(R.id.more) == null) row = (View) row.getParent();
        row.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        waitFor(screen, () -> find(root, "Draft removed") != null && find(root, "spam.example") == null && find(root, "ads.example") != null);
        assertEquals(List.of(), server.permissionExcludeDomains());
    }
}
