/*
 * Ties an admin screen to the accounts section: the section field is fixed at ACCOUNTS, and
 * getSection hands it to the AdminSectionActivity base.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import unnamed.AdminSection2;
import unnamed.AdminSectionActivity;

/**
 * Admin account screen, shown under the accounts section.
 */
public final class AdminAccountActivity extends AdminSectionActivity {

    public final AdminSection2 section = AdminSection2.ACCOUNTS;

    @Override
    public final AdminSection2 getSection() {
        return section;
    }

    public static final int UNUSED_CODE = 0;
}
