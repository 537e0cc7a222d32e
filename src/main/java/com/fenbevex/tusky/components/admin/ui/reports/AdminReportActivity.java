/*
 * Pins the pane to the REPORTS section at construction; getSection returns that same value on
 * every call.
 */
package com.fenbevex.tusky.components.admin.ui.reports;

import unnamed.AdminSection2;
import unnamed.AdminSectionActivity;

/**
 * Detail pane for the Reports section.
 */
public final class AdminReportActivity extends AdminSectionActivity {

    public final AdminSection2 pane = AdminSection2.REPORTS;

    @Override
    public final AdminSection2 getSection() {
        return pane;
    }
}
