package unnamed;

/**
 * The server settings the admin settings screen edits. AppHelpers2.getServerSettingName and
 * getServerSettingHint pick each setting's label and hint by ordinal, which fixes this order.
 */
public enum AdminCategory {
    NAME,
    SHORT_DESCRIPTION,
    DESCRIPTION,
    TERMS,
    TERMS_URL,
    PRIVACY_POLICY_URL,
    CONTACT_EMAIL,
    CONTACT_ACCOUNT,
    MAINTAINER_NAME,
    REGISTRATIONS_OPEN,
    APPROVAL_REQUIRED,
    INVITES_ONLY,
    EMAIL_REQUIRED,
    ICON,
    BANNER,
    ICON_DESCRIPTION,
    CUSTOM_CSS,
    SENSITIVE_WORDS,
    PROHIBITED_WORDS,
    BANNED_EMAIL_DOMAINS;
}
