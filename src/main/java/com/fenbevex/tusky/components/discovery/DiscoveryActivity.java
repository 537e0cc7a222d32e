/*
 * Shows one discovery list, such as followed tags or one of three trending kinds, in a recycler
 * view, and can show a dialog for a single version of a post's edit history. The kind comes from
 * saved state or the launching intent, is kept in the kind field and is written back on save.
 * loadDiscovery sets the title, puts a new TimelineSource for that kind and the intent's subject
 * into the view model's state flow, then refreshes that source's pager. The options menu refreshes
 * that pager or, while a trending kind is shown, switches among the trending kinds. showRevision
 * builds its dialog directly and adds the version's text, poll and media through addRevisionViews,
 * either at once or after a show-more tap.
 */
package com.fenbevex.tusky.components.discovery;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ScrollView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import unnamed.StringChecks;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.entity.Attachment;

import java.text.DateFormat;
import java.util.List;

import social.ree.chudsky.R;
import unnamed.SourcePager;
import unnamed.TimelineSource;
import unnamed.TimelineSourceViewModel;
import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.LinkHelper;
import unnamed.CollectionUtils;
import unnamed.CoroutineFlowUtils;
import unnamed.CoroutineLauncher;
import unnamed.DiscoveryActivityProvider;
import unnamed.AttachmentOpenListener;
import unnamed.ContentAdapter;
import unnamed.DiscoveryBinding;
import unnamed.DiscoveryClickListener;
import unnamed.ClickActions;
import unnamed.ItemCallback;
import unnamed.DiscoveryRefreshAction;
import unnamed.DiscoveryStartCoroutine;
import unnamed.DrawerUtils;
import unnamed.StoredContent;
import unnamed.ImmutableEmptyList;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PagingState;
import unnamed.PollOption;
import unnamed.ScrollListener;
import unnamed.StatusPoll;
import unnamed.StatusRevision;
import unnamed.StreamHandle;
import unnamed.StringHelpers;
import unnamed.StringUtils;
import unnamed.ThemedBaseActivity;
import unnamed.TimelineKind2;
import unnamed.Utils;
import unnamed.VisibleTextScrollListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;

public final class DiscoveryActivity extends ThemedBaseActivity {
    /**
     * Built on the first getBinding call; the binding and the view model use LazyMode NONE, while
     * the stream source below uses SYNCHRONIZED.
     */
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public final Lazy sourceLazy;
    public final ContentAdapter adapter;
    public PagingState filterState;
    /**
     * FOLLOWED_TAGS is only a starting value: onCreate replaces it from saved state or the intent
     * before loadDiscovery first runs.
     */
    public TimelineKind2 kind;
    public final DateFormat dateFormat;
    /**
     * Assigned in onCreate; loadDiscovery needs it set whenever the kind changes and throws
     * through throwUninitialized otherwise.
     */
    public ScrollListener scrollListener;
    public static final ItemCallback DEFAULT_HELPER = new ItemCallback((byte) 3);

    public DiscoveryActivity() {
        byte b = 1;
        LazyMode lazyMode = LazyMode.NONE;
        this.bindingLazy = LazyFactory.lazy(lazyMode, new DiscoveryActivityProvider(this, b));
        this.viewModelLazy = LazyFactory.lazy(lazyMode, new DiscoveryActivityProvider(this, (byte) 2));
        this.sourceLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new DiscoveryActivityProvider(this, (byte) 0));
        this.adapter = new ContentAdapter(this);
        this.filterState = new PagingState(null, new StoredContent(), false, false, false);
        this.kind = TimelineKind2.FOLLOWED_TAGS;
        // DateFormat styles 2 and 3 are MEDIUM for the date and SHORT for the time, in the default
        // locale; used for the revision dialog's title.
        this.dateFormat = DateFormat.getDateTimeInstance(2, 3);
    }

    /**
     * DeferredAction4 kind 5 (a tapped version of the edit history), written out until that class compiles:
     * a dialog titled with the version's date, showing its warning and, at once or behind a show-more
     * button (ViewClickAction kind 3, no file) where it has a warning or is sensitive, its text, poll
     * options and media.
     */
    public final void showRevision(StatusRevision revision) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 density-independent pixels to whole pixels, truncating; at density 2.75 this
        // gives 44 on every side.
        int padding = (int) (16 * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        String spoilerText = revision.getSpoilerText();
        // A warning of only whitespace counts as no warning, so it neither gets a text view nor
        // forces the show-more button.
        if (spoilerText != null && StringChecks.isBlank(spoilerText)) {
            spoilerText = null;
        }
        if (spoilerText != null) {
            TextView textView = new TextView(this);
            textView.setText(spoilerText);
            textView.setTextIsSelectable(true);
            layout.addView(textView);
        }
        if (spoilerText != null || revision.isSensitive()) {
            MaterialButton button = new MaterialButton(this);
            button.setText(R.string.status_content_warning_show_more);
            // ClickActions' kind 3: the button hides itself and the version's content is added.
            button.setOnClickListener(new ClickActions(button, this, revision, layout, (byte) 3));
            layout.addView(button);
        } else {
            // The first commit's populateStatusView is addRevisionViews.
            addRevisionViews(this, revision, layout);
        }
        // The padded layout is wrapped in a ScrollView so long text, many poll options or many
        // attachments can scroll inside the dialog.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        // The title is the version's creation time in dateFormat; the OK button has no listener
        // and only closes the dialog.
        new MaterialAlertDialogBuilder(this).setTitle(dateFormat.format(revision.getCreatedAt()))
                .setView(scrollView).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Adds the revision's text, its poll options and one button per attachment to the layout. */
    public static final void addRevisionViews(DiscoveryActivity activity, StatusRevision revision, LinearLayout layout) {
        // The HTML body is converted to plain text with flag 0, the legacy mode, and then trimmed
        // of leading and trailing whitespace.
        String content = StringUtils.trim(Html.fromHtml(revision.getContent(), 0).toString()).toString();
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextIsSelectable(true);
        layout.addView(contentView);
        StatusPoll poll = revision.getPoll();
        // A null poll or a null option list adds no views; otherwise each option becomes one
        // selectable line that starts with a bullet.
        if (poll != null) {
            Iterable<PollOption> options = poll.getOptions();
            if (options != null) {
                for (PollOption option : options) {
                    String optionText = StringHelpers.plus("\u2022 ", option.getTitle());
                    TextView optionView = new TextView(activity);
                    optionView.setText(optionText);
                    optionView.setTextIsSelectable(true);
                    layout.addView(optionView);
                }
            }
        }
        Iterable<Attachment> attachments = revision.getMediaAttachments();
        // A null attachment list is swapped for the empty list, so the loop below adds no buttons
        // instead of failing.
        if (attachments == null) {
            attachments = (Iterable<Attachment>) ImmutableEmptyList.INSTANCE;
        }
        for (Attachment attachment : attachments) {
            MaterialButton button = new MaterialButton(activity);
            String label = attachment.getDescription();
            // A missing or blank description falls back to the attachment's own string resource,
            // so every button gets a label.
            if (label == null || StringUtils.isBlank(label)) {
                label = activity.getString(attachment.getDescriptionRes());
            }
            button.setText(label);
            button.setOnClickListener(new AttachmentOpenListener(attachment, activity));
            layout.addView(button);
        }
    }

    /**
     * The first call, from onCreate, creates the binding whose root becomes the content view;
     * later calls return that same binding.
     */
    public final DiscoveryBinding getBinding() {
        return (DiscoveryBinding) this.bindingLazy.getValue();
    }

    /**
     * Its mutableState holds the current TimelineSource; the refresh menu item reads it and
     * loadDiscovery replaces it.
     */
    public final TimelineSourceViewModel getViewModel() {
        return (TimelineSourceViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().root);
        // Saved state is preferred over the intent, so a kind picked from the menu survives
        // recreation; getClass() throws NullPointerException when neither source has a kind.
        String string = bundle != null ? bundle.getString("discoveryKind") : null;
        if (string == null) {
            string = getIntent().getStringExtra("discoveryKind");
            string.getClass();
        }
        // valueOf throws IllegalArgumentException for any name that is not a TimelineKind2
        // constant.
        this.kind = TimelineKind2.valueOf(string);
        setSupportActionBar((Toolbar) getBinding().toolbarBinding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getBinding().recyclerView.setHasFixedSize(true);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setAdapter(this.adapter);
        byte b = 0;
        // The listener has to exist before loadDiscovery runs, because a change of kind clears its
        // lastReportTime.
        this.scrollListener = new ScrollListener(linearLayoutManager, this, (byte) 5);
        RecyclerView recyclerView = getBinding().recyclerView;
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
            getBinding().storedContentBanner.setOnRetry(new DiscoveryRefreshAction(this, b));
            CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new DiscoveryStartCoroutine(this, null, (byte) 1), 3);
            CoroutineFlowUtils.launchInScope(this, (StreamHandle) this.sourceLazy.getValue(), new DiscoveryRefreshAction(this, (byte) 1));
            // kind already equals the argument here, so the scroll listener is not reset; only the
            // title, the source and the pager refresh are set up.
            loadDiscovery(this.kind);
            return;
        }
        DrawerUtils.throwUninitialized("scrollListener");
        throw null;
    }

    // Menu ids: 3000 refreshes, 3100 + ordinal switches to that trending kind.
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        menu.add(0, 3000, 0, R.string.discovery_refresh);
        TimelineKind2 timelineKind = this.kind;
        timelineKind.getClass();
        // Switch items are added only while a trending kind is shown; for any other kind the menu
        // holds just the refresh item.
        TimelineKind2[] timelineKindArr = new TimelineKind2[3];
        timelineKindArr[0] = TimelineKind2.TRENDING_POSTS;
        timelineKindArr[1] = TimelineKind2.TRENDING_TAGS;
        timelineKindArr[2] = TimelineKind2.TRENDING_LINKS;
        List asList = ArrayUtils.asList(timelineKindArr);
        if (asList.contains(timelineKind)) {
            for (TimelineKind2 timelineKind2 : (List<TimelineKind2>) AppUtils.listOf(new TimelineKind2[]{TimelineKind2.TRENDING_POSTS, TimelineKind2.TRENDING_TAGS, TimelineKind2.TRENDING_LINKS})) {
                // Order 1 puts these after refresh, which has order 0; for example, a kind with
                // ordinal 4 gets id 3104.
                menu.add(0, timelineKind2.ordinal() + 3100, 1, timelineKind2.titleRes);
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        if (itemId != 3000) {
            // 16908332 is android.R.id.home, the toolbar's up arrow, and it closes the activity.
            if (itemId != 16908332) {
                // The id minus 3100 is used as an index into VALUES, so 3104 gives the kind at
                // index 4; only a non-null trending kind is loaded, and anything else falls
                // through to the superclass.
                TimelineKind2 timelineKind = (TimelineKind2) CollectionUtils.getOrNull(menuItem.getItemId() - 3100, TimelineKind2.VALUES);
                if (timelineKind != null) {
                    TimelineKind2[] timelineKindArr = new TimelineKind2[3];
                    timelineKindArr[0] = TimelineKind2.TRENDING_POSTS;
                    timelineKindArr[1] = TimelineKind2.TRENDING_TAGS;
                    timelineKindArr[2] = TimelineKind2.TRENDING_LINKS;
                    List asList = ArrayUtils.asList(timelineKindArr);
                    TimelineKind2 timelineKind2 = null;
                    if (asList.contains(timelineKind)) {
                        timelineKind2 = timelineKind;
                    }
                    if (timelineKind2 != null) {
                        loadDiscovery(timelineKind2);
                        return true;
                    }
                }
                return super.onOptionsItemSelected(menuItem);
            }
            finish();
            return true;
        }
        // Refresh calls refresh(false) on the current source's pager; with no source or pager yet
        // it does nothing but still reports the item as handled.
        TimelineSource timelineSource = (TimelineSource) getViewModel().mutableState.getValue();
        if (timelineSource != null) {
            SourcePager entrySerializer = timelineSource.getPager();
            if (entrySerializer != null) {
                entrySerializer.refresh(false);
            }
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // Stores the constant's name, which onCreate passes back to valueOf, so the kind
        // round-trips by name.
        bundle.putString("discoveryKind", this.kind.name());
        super.onSaveInstanceState(bundle);
    }

    public final void loadDiscovery(TimelineKind2 timelineKind) {
        // Only a real change of kind resets the listener's lastReportTime; loading the same kind
        // again keeps it.
        if (this.kind != timelineKind) {
            VisibleTextScrollListener visibleTextScrollListener = this.scrollListener;
            if (visibleTextScrollListener != null) {
                visibleTextScrollListener.lastReportTime = null;
            } else {
                DrawerUtils.throwUninitialized("scrollListener");
                throw null;
            }
        }
        this.kind = timelineKind;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.kind.titleRes);
        }
        TimelineSourceViewModel viewModel = getViewModel();
        TimelineKind2 timelineKind2 = this.kind;
        // A missing subject becomes the empty string, so kinds without a subject still compare
        // equal to an already loaded source.
        String stringExtra = getIntent().getStringExtra("discoverySubject");
        if (stringExtra == null) {
            stringExtra = "";
        }
        viewModel.getClass();
        timelineKind2.getClass();
        MutableStateFlow stateFlowHolder = viewModel.mutableState;
        TimelineSource timelineSource = (TimelineSource) stateFlowHolder.getValue();
        // Nothing to do when the same kind and subject are already loaded.
        if (timelineSource != null && timelineSource.kind == timelineKind2 && timelineSource.accountId.equals(stringExtra)) {
            return;
        }
        TimelineSource timelineSource2 = new TimelineSource(viewModel, timelineKind2, stringExtra);
        // compareAndSet replaces the state only if it still holds the source read above; the new
        // source's pager is then refreshed.
        stateFlowHolder.compareAndSet(timelineSource, timelineSource2);
        timelineSource2.pager.refresh(false);
    }
}
