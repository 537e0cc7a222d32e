/*
 * Runs the shared admin section screen for the instances section by returning
 * AdminSection2.INSTANCES from getSection.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import unnamed.AdminSection2;
import unnamed.AdminSectionActivity;

public final class AdminInstanceActivity extends AdminSectionActivity {
    public final AdminSection2 section = AdminSection2.INSTANCES;

    @Override
    public final AdminSection2 getSection() {
        return section;
    }
}
