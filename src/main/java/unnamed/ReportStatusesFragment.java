/*
 * Shows statuses in a paged, pull-to-refresh list. Checking or unchecking a status adds or removes
 * its id in the view model's selected ids, and search text is written to the view model's query.
 * onViewCreated builds display options from preferences, the active account and server
 * capabilities, creates the adapter over the view model's statuses, and wires a load-state
 * listener, a collector coroutine and swipe refresh. onDestroyView undoes that wiring.
 * statusAdapter and the snackbar in pagingDisposable are shared by refresh and teardown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ReportStatusesFragment extends BaseFragment implements ReportStatusListener {
    /**
     * PROPERTIES[0] is the property handle that getBinding passes to the binding delegate.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(ReportStatusesFragment.class, "binding",
            "getBinding()Lcom/fenbevex/tusky/databinding/FragmentReportStatusesBinding;", 0)};
    public static final RequestBodies Companion = RequestBodies.INSTANCE;
    public final MultiRoleHolder bindingProperty = TuskyHelpers.createScopedPair(this, ReportStatusesBindingInflater.INSTANCE);
    public final Lazy filtersLazy;
    public Snackbar pagingDisposable;
    public final Lazy accountLazy;
    public StatusPagingAdapter statusAdapter;
    public final Lazy viewModelLazy;

    public final FunctionRef loadStatesCallback;

    public ReportStatusesFragment() {
        super(R.layout.fragment_report_statuses);
        FragmentValueProvider accountProvider = new FragmentValueProvider(this, (byte) 1);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        // Synchronized lazies resolve the account manager and the server info repository once, on
        // first use.
        accountLazy = LazyFactory.lazy(mode, accountProvider);
        filtersLazy = LazyFactory.lazy(mode, new FragmentValueProvider(this, (byte) 2));
        FragmentValueProvider ownerProvider = new FragmentValueProvider(this, (byte) 0);
        ContentViewModelCreator viewModelFactory = new ContentViewModelCreator(this, ownerProvider, (byte) 23);
        // Mode NONE means the view model lazy's first creation is not synchronized.
        viewModelLazy = LazyFactory.lazy(LazyMode.NONE, viewModelFactory);
        // Kept in a field so that onDestroyView removes the same object that onViewCreated added.
        loadStatesCallback = new FunctionRef(1, this, ReportStatusesFragment.class, "showLoadStates",
                "showLoadStates(Landroidx/paging/CombinedLoadStates;)V", 0, (byte) 8);
    }

    @Override
    public final void onSearchQuery(String str) {
        getViewModel().query.setValue(str);
    }

    public final FragmentReportStatusesBinding getBinding() {
        return (FragmentReportStatusesBinding) this.bindingProperty.getBinding(this, PROPERTIES[0]);
    }

    public final ReportStatusesViewModel getViewModel() {
        return (ReportStatusesViewModel) this.viewModelLazy.getValue();
    }

    /**
     * The host activity must be a LinkSheetActivity, or the cast fails.
     */
    @Override
    public final void onLinkClick(String link) {
        ((LinkSheetActivity) getHostActivity()).openInCustomTab(link);
    }

    @Override
    public final void setStatusChecked(com.fenbevex.tusky.entity.Status status, boolean checked) {
        if (checked) {
            getViewModel().getSelectedIds().add(status.getId());
        } else {
            getViewModel().getSelectedIds().remove(status.getId());
        }
    }

    @Override
    public final void onTagClick(String tag) {
        Intent intent = AppUtils3.createHashtagIntent(requireContext(), tag);
        startActivity(intent, null);
    }

    @Override
    public final void onDestroyView() {
        StatusPagingAdapter statusAdapter = this.statusAdapter;
        if (statusAdapter != null) {
            // Removes the listener added in onViewCreated before the adapter reference is dropped.
            statusAdapter.removeLoadStateListener(this.loadStatesCallback);
        }
        Snackbar pagingDisposable = this.pagingDisposable;
        if (pagingDisposable != null) {
            pagingDisposable.dismiss();
        }
        this.pagingDisposable = null;
        RecyclerView recyclerView = getBinding().recyclerView;
        // Detaching the adapter and layout manager stops the destroyed view from holding them.
        // statusAdapter is nulled so the refresh lambda finds no adapter.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        this.statusAdapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean showPreviews;

        getBinding().buttonCancel.setOnClickListener(new ReportClickListener(this, (byte) 1));
        getBinding().buttonContinue.setOnClickListener(new ReportClickListener(this, (byte) 2));
        Context context = requireContext();
        SharedPreferences sharedPrefs = context.getSharedPreferences(PreferenceHelper.getDefaultPreferencesName(context), 0);
        Account account = ((AccountManager) this.accountLazy.getValue()).activeAccount;
        // With no active account, media previews default to shown.
        if (account != null) {
            showPreviews = account.mediaPreviewEnabled;
        } else {
            showPreviews = true;
        }
        // The second argument to each getBoolean is the default used when the key is unset.
        boolean absoluteTimeView = sharedPrefs.getBoolean("absoluteTimeView", false);
        boolean useBlurhash = sharedPrefs.getBoolean("useBlurhash", true);
        boolean confirmReblogs = sharedPrefs.getBoolean("confirmReblogs", true);
        boolean renderStatusAsMention = sharedPrefs.getBoolean("renderStatusAsMention", true);
        boolean hideStats = sharedPrefs.getBoolean("wellbeingHideStatsPosts", false);
        // Quote and reaction support come from the server's capabilities, not from preferences.
        boolean canQuotePosts = CapabilityChecks.hasCapability((ServerInfoRepository) this.filtersLazy.getValue(), Capability.QUOTE_POSTS);
        boolean animateMedia = sharedPrefs.getBoolean("animateMedia", true);
        boolean canReact = CapabilityChecks.hasCapability((ServerInfoRepository) this.filtersLazy.getValue(), Capability.EMOJI_REACTIONS);
        // CardViewMode.read (no file holds it, nor names the setting it reads) gives the long-post
        // collapse length: 0, as the app's other status lists give it.
        int cardViewMode = 0;
        AbsoluteTimeFormat createAbsoluteTimeFormat = FilterUtils.getDateFormatter(requireContext(), sharedPrefs, sharedPrefs.getBoolean("timeSeconds", true));
        float scale = PreferenceReaders.readMediaSize(sharedPrefs).scale;
        StatusDisplayOptions statusDisplayOptions = new StatusDisplayOptions(false, showPreviews, absoluteTimeView, false, useBlurhash, confirmReblogs, renderStatusAsMention, hideStats, canQuotePosts, animateMedia, false, canReact, cardViewMode, createAbsoluteTimeFormat, scale, false, false, 1878016);
        // The adapter reads statuses from the view model and reports clicks and checks back to
        // this fragment as its listener.
        StatusPagingAdapter statusAdapter = new StatusPagingAdapter(statusDisplayOptions, getViewModel().statuses, this);
        this.statusAdapter = statusAdapter;
        RecyclerView recyclerView = getBinding().recyclerView;
        // Item separators follow the post-separator preference.
        CommonUtils3.applyItemDecoration(recyclerView, PreferenceReaders.readPostSeparators(sharedPrefs));
        getBinding().recyclerView.setHasFixedSize(true);
        Context layoutContext = requireContext();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
        getBinding().recyclerView.setAdapter(statusAdapter);
        // The cast requires the list's animator to be a SimpleItemAnimator. Turning off change
        // animations stops updated rows from cross-fading.
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        statusAdapter.addLoadStateListener(this.loadStatesCallback);
        // The collector is launched in the view lifecycle scope, so it is cancelled when the view
        // is destroyed, even though the fragment lives on.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadStatesCollector(this, statusAdapter, null, (byte) 1));

        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.theme_accent);
        // TaggedCallback's kind 16 (its class is out), written out: a pull dismisses the error bar and loads the list anew.
        getBinding().swipeRefreshLayout.setOnRefreshListener(() -> {
            Snackbar bar = this.pagingDisposable;
            if (bar != null) {
                bar.dismiss();
            }
            this.pagingDisposable = null;
            // statusAdapter is null after onDestroyView, so a refresh arriving then does nothing.
            if (this.statusAdapter != null) {
                this.statusAdapter.refresh();
            }
        });
    }
}
