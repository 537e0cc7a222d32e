package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.layout;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.SettingsFragment2;
import unnamed.ViewImageFragment;

/**
 * A tap on a status' image opens the media viewer, whose image pane (ViewImageFragment) fetches the
 * image through Glide and shows it in the zoomable view, zoomable up to the media settings' max
 * zoom times its fitting scale; a downward swipe closes it unless the setting turns that off.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewImageFragmentTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void tappedImageShowsInTheZoomableView() throws Exception {
        SubsamplingScaleImageView image = openPostedImage();
        // The stand-in's image is 64 pixels square; the progress bar is gone once it shows.
        assertEquals(64, image.getSWidth());
        assertEquals(View.GONE, page.getBinding10().progressBar.getVisibility());
        // The cached preview the pane showed first under it is dropped.
        assertEquals(null, page.getBinding10().photoView.plainImageView);
        assertEquals("a cat", page.getBinding10().descriptionView.getText().toString());
        // The default max zoom is twice the scale that fits the image.
        assertEquals(2 * Math.max(1f, image.getMinScale()), image.getMaxScale(), 0.001f);
    }

    @Test
    public void maxZoomSettingSetsHowFarTheImageZooms() throws Exception {
        login();
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("MEDIA").performClick();
        Fragment media = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListPreference maxZoom = ((androidx.preference.PreferenceFragmentCompat) media).findPreference("mediaMaxZoom");
        // What the row's choice dialog does with the chosen "4×".
        if (maxZoom.callChangeListener("4")) {
            maxZoom.setValue("4");
        }

        SubsamplingScaleImageView image = openPostedImage();
        assertEquals(4, page.getBinding10().photoView.getMaxZoom());
        assertEquals(4 * Math.max(1f, image.getMinScale()), image.getMaxScale(), 0.001f);
    }

    @Test
    public void swipeClosesTheViewerOnlyWhereTheSettingAllowsIt() throws Exception {
        SubsamplingScaleImageView image = openPostedImage();
        swipeDown(image);
        assertTrue(viewer.isFinishing());

        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("MEDIA").performClick();
        Fragment media = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((androidx.preference.PreferenceFragmentCompat) media).findPreference("mediaSwipeToClose").performClick();

        image = openPostedImage();
        swipeDown(image);
        assertFalse(viewer.isFinishing());
        assertEquals(0f, page.getBinding10().photoView.getTranslationY(), 0.001f);
    }

    /** A finger put on the image, moved 600 pixels down and lifted. */
    private void swipeDown(View image) {
        long now = android.os.SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 500, 0));
        for (int y = 550; y <= 1100; y += 50) {
            image.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 1200, MotionEvent.ACTION_UP, 540, 1100, 0));
        long end = System.currentTimeMillis() + 2_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private ViewImageFragment page;
    private Intent main;
    private ViewMediaActivity viewer;

    private void login() throws Exception {
        if (main == null) {
            main = StandInLogin.login(server, "alice");
        }
    }

    /**
     * Posts a status with an image, taps its preview on the home tab, opens the viewer the tap asks
     * for and waits (up to 20 s) until its pane's tiled view is ready; that view.
     */
    private SubsamplingScaleImageView openPostedImage() throws Exception {
        login();
        String media = post("/api/v2/media", "description=a+cat");
        post("/api/v1/statuses", "status=look&media_ids%5B%5D=" + media);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        View row = (View) await(root, "look").getParent();
        row.findViewById(R.id.status_media_preview_0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewMediaActivity.class.getName(), intent.getComponent().getClassName());

        viewer = Robolectric.buildActivity(ViewMediaActivity.class, intent).setup().get();
        View viewerRoot = viewer.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        long end = System.currentTimeMillis() + 20_000;
        SubsamplingScaleImageView image = null;
        while ((image == null || !image.isReady()) && System.currentTimeMillis() < end) {
            layout(viewerRoot);
            viewerRoot.draw(new Canvas(frame));
            page = null;
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f instanceof ViewImageFragment) page = (ViewImageFragment) f;
            }
            if (page != null) {
                // Where the pane showed the cached preview and held the full image back for the
                // shared element transition, the transition ends (as the system ends it).
                if (page.imageLoadPending) {
                    viewer.adapter.onTransitionEnd(viewer.getBinding().viewPager.getCurrentItem());
                }
                ZoomableImageView photo = page.getBinding10().photoView;
                image = photo.getSsiv();
            }
            Thread.sleep(20);
        }
        assertTrue("the image pane shows the image", image != null && image.isReady());
        layout(viewerRoot);
        return image;
    }

    /** Posts the form to the path as the signed-in account; the id of what it made. */
    private String post(String path, String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
