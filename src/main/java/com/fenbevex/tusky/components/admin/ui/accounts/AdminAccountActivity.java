package com.fenbevex.tusky.components.admin.ui.accounts;

import unnamed.AdminSection;
import unnamed.AdminSectionActivity;

/**
 * Admin account screen, shown under the accounts section.
 */
public final class AdminAccountActivity extends AdminSectionActivity {

    /**
     * Fixed to ACCOUNTS for every instance. getSection returns this value.
     */
    public final AdminSection section = AdminSection.ACCOUNTS;

    @Override
    public final AdminSection getSection() {
        return section;
    }

    public static final int UNUSED_CODE = 0;
}
