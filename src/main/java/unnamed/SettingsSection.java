package unnamed;

import java.util.Arrays;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The headed sections of the server settings screen, in the order shown: each with its heading
 * and the settings it holds, in the order they are listed within it.
 */
public enum SettingsSection {
    ABOUT(R.string.admin_server_settings_section_about, AdminCategory.NAME, AdminCategory.SHORT_DESCRIPTION, AdminCategory.DESCRIPTION,
            AdminCategory.TERMS, AdminCategory.TERMS_URL, AdminCategory.PRIVACY_POLICY_URL, AdminCategory.CONTACT_EMAIL,
            AdminCategory.CONTACT_ACCOUNT, AdminCategory.MAINTAINER_NAME),
    REGISTRATIONS(R.string.admin_server_settings_section_registrations, AdminCategory.REGISTRATIONS_OPEN, AdminCategory.APPROVAL_REQUIRED,
            AdminCategory.INVITES_ONLY, AdminCategory.EMAIL_REQUIRED),
    APPEARANCE(R.string.admin_server_settings_section_appearance, AdminCategory.ICON, AdminCategory.BANNER, AdminCategory.ICON_DESCRIPTION,
            AdminCategory.CUSTOM_CSS),
    CONTENT(R.string.admin_server_settings_section_content, AdminCategory.SENSITIVE_WORDS, AdminCategory.PROHIBITED_WORDS,
            AdminCategory.BANNED_EMAIL_DOMAINS);

    public static final List ENTRIES = Arrays.asList(values());

    public final int titleRes;
    public final List keys;

    SettingsSection(int titleRes, AdminCategory... keys) {
        this.titleRes = titleRes;
        this.keys = Arrays.asList(keys);
    }
}
