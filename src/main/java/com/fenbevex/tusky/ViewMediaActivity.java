package com.fenbevex.tusky;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

import social.ree.chudsky.R;
import unnamed.ActivityViewMediaBinding;
import unnamed.BaseActivity;
import unnamed.Draft;
import unnamed.MediaDownloadUtils;
import unnamed.MediaMenuHandler;
import unnamed.MediaPagerAdapter;
import unnamed.PermissionCallback;
import unnamed.PhotoActionsListener;
import unnamed.ViewTransitionListener;

/**
 * Full-screen viewer of a post's media: one page per attachment, swiped sideways, with a toolbar
 * (download, share, open the post, copy the link, open in another app) that a tap on the media
 * shows and hides.
 */
public final class ViewMediaActivity extends BaseActivity implements PhotoActionsListener {
    /** Read by callers that touch the companion before opening the viewer; carry no state. */
    public static int defaultIndex;
    public static int viewerState;
    public static int COMPANION_FLAG;
    public static int stableFlags;

    public ActivityViewMediaBinding binding;
    /** The attachments with their post (Draft items), as the intent carried them. */
    public ArrayList attachments;
    public MediaPagerAdapter adapter;
    public boolean toolbarVisible = true;
    public boolean controlsVisible = true;
    /** Told of each toolbar visibility change; a page's fragment adds itself and removes itself. */
    public final ArrayList toolbarListeners = new ArrayList();
    public final ArrayList pendingCallbacks = toolbarListeners;
    public boolean isDownloading;
    /** A finished download's action held back until the activity is started again. */
    public Runnable pendingMediaAction;
    public final CoroutineContext ioContext = Dispatchers.getIO();

    public static Intent newIntent(Context context, List attachments, int index) {
        Intent intent = new Intent(context, ViewMediaActivity.class);
        intent.putParcelableArrayListExtra("attachments", new ArrayList(attachments));
        intent.putExtra("index", index);
        return intent;
    }

    public final ActivityViewMediaBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewMediaBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // The first page's image starts the shared element transition once it is shown.
        supportPostponeEnterTransition();
        attachments = getIntent().getParcelableArrayListExtra("attachments");
        int index = getIntent().getIntExtra("index", 0);
        if (attachments == null) {
            attachments = new ArrayList();
        }
        adapter = new MediaPagerAdapter(this, attachments, index);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(index, false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setTitle(pageTitle(position));
            }
        });
        setToolbar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(pageTitle(index));
        Transition enter = getWindow().getSharedElementEnterTransition();
        if (enter != null) {
            enter.addListener(new ViewTransitionListener(adapter, this, (byte) 1));
        }
    }

    /** "2/5" for the second of five attachments. */
    private String pageTitle(int position) {
        return (position + 1) + "/" + attachments.size();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_media_toolbar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // No second download or share while one is running.
        menu.findItem(R.id.action_download).setEnabled(!isDownloading);
        menu.findItem(R.id.action_share_media).setEnabled(!isDownloading);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return new MediaMenuHandler(this).onMenuItemClick(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Runnable action = pendingMediaAction;
        if (action != null) {
            pendingMediaAction = null;
            action.run();
        }
    }

    /**
     * A tap on the media (ViewImageFragment's ImageClickListener): the toolbar is shown or hidden,
     * and each page's listener is told, so its caption follows.
     */
    public final void onPhotoTap() {
        toolbarVisible = !toolbarVisible;
        binding.toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.INVISIBLE);
        for (Object listener : new ArrayList(toolbarListeners)) {
            ((Function1) listener).invoke(toolbarVisible);
        }
    }

    /** The attachment of the page shown. */
    public final Attachment getCurrentMedia() {
        return ((Draft) attachments.get(binding.viewPager.getCurrentItem())).attachment;
    }

    /** Downloads the attachment shown into the public Downloads folder. */
    public final void downloadMedia() {
        ArrayList list = new ArrayList();
        list.add(getCurrentMedia());
        MediaDownloadUtils.downloadAttachments(this, list, Environment.DIRECTORY_DOWNLOADS, null);
    }

    /**
     * Hands the attachment shown to another app: to view it when openInExternalApp, otherwise to
     * share its link.
     */
    public final void shareMedia(boolean openInExternalApp) {
        String url = getCurrentMedia().getUrl();
        Intent intent;
        if (openInExternalApp) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null);
        }
        startActivity(intent);
    }

    public final void startActivityWithTransition(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public final void requestPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
        requestPermissionsCompat(permissions, callback);
    }
}
