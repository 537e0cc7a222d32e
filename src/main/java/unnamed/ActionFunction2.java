/*
 * Wraps one of two callbacks behind fz2.a, and kind decides which one runs. The pane callback
 * takes a Boolean and returns UnitObject.instance. The report callback takes an AdminReport and
 * returns an updated copy. Each constructor fixes kind and the runtime types of primary and
 * secondary, so the casts in a succeed only when the caller passes the input type that matches the
 * constructor used.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.view.MainPaneLayout;

/**
 * The constructor fixes kind and the types of primary and secondary. Kind 0 toggles pane views,
 * kind 1 rewrites a report (kind 2, the tag menu, moved out to TagMenuFunction).
 */
public final class ActionFunction2 implements fz2 {
    public final byte kind;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;

    /**
     * Builds the pane callback. flag chooses between toggling the fragment's title view and
     * driving the layout's back preview.
     */
    public ActionFunction2(boolean flag, MainPaneFragment mainPaneFragment, MainPaneLayout mainPaneLayout) {
        this.kind = (byte) 0;
        this.flag = flag;
        this.primary = mainPaneFragment;
        this.secondary = mainPaneLayout;
    }

    @Override
    public final Object a(Object input) {
        switch (this.kind) {
            case 0:
                MainPaneFragment mainPaneFragment = (MainPaneFragment) this.primary;
                MainPaneLayout mainPaneLayout = (MainPaneLayout) this.secondary;
                // A null or non-Boolean input throws here, because the input is cast and unboxed
                // without a check.
                boolean booleanValue = ((Boolean) input).booleanValue();
                if (this.flag) {
                    View view = mainPaneFragment.titleView;
                    if (view != null) {
                        boolean hide = false;
                        // With flag set, the title is hidden (GONE, 8) only when the input is
                        // false and a detail fragment exists. For example, input true always makes
                        // it VISIBLE (0), whatever the detail fragment is.
                        if (!booleanValue && mainPaneFragment.getDetailFragment() != null) {
                            hide = true;
                        }
                        view.setVisibility(hide ? 8 : 0);
                    }
                } else {
                    // With flag clear, the fragment is not read at all and the Boolean goes
                    // straight to the layout.
                    mainPaneLayout.setBackPreview(booleanValue);
                }
                return UnitObject.instance;
            default:
                ResolveRequest resolveRequest = (ResolveRequest) this.primary;
                AbuseReportRepository abuseReportRepository = (AbuseReportRepository) this.secondary;
                AdminReport report = (AdminReport) input;
                AbuseReportRepository.Companion companion = AbuseReportRepository.Companion;
                // This throws NullPointerException on a null report before any of its fields are
                // read.
                report.getClass();
                ResolvedAs resolvedAs = resolveRequest.getResolvedAs();
                // When the repository has resolution disabled, the copy gets a null resolvedAs,
                // whatever the request asked for.
                if (!abuseReportRepository.isResolutionEnabled()) {
                    resolvedAs = null;
                }
                // The forwarded argument is true if the report was already forwarded or if flag is
                // set. This call can therefore turn forwarding on but never turn it off.
                return AdminReport.copy(report, null, null, DrawerUtils.equalsNullSafe(report.forwarded, Boolean.TRUE) || this.flag, null, resolvedAs, null, 1556477);
        }
    }

    /**
     * Builds the report callback. Unlike the pane constructor, it leaves secondary holding the
     * repository that is read on each call.
     */
    public ActionFunction2(ResolveRequest resolveRequest, boolean flag, AbuseReportRepository abuseReportRepository) {
        this.kind = (byte) 1;
        this.primary = resolveRequest;
        this.flag = flag;
        this.secondary = abuseReportRepository;
    }
}
