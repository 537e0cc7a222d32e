package unnamed;

/**
 * A feature that a server may or may not offer; ServerCapabilities.supports answers for each.
 * Some callers name this enum ServerFeature.
 *
 * supports() picks its check by ordinal (cases 0 to 160), so each constant sits at the ordinal
 * of the case whose check fits its meaning, read from the check (feature strings, versions,
 * software) and from what its callers do with it. Cases that no caller names hold fillers named
 * after their check. Constants on cases with the same check are interchangeable.
 * Fixed by the checks: QUOTE_POSTS, MASTODON_QUOTE_POLICY, SCHEDULED_POSTS, STREAMING (the
 * recursive cases name them), EMOJI_REACTIONS, CHATS, SOCIAL_TIMELINE, DIRECTORY, PERMANENT_POSTS,
 * FILTERS_V2, ADMIN_PLEROMA_PRIVILEGED_STAFF, ADMIN_PLEROMA_MEDIA_PROXY, and the admin blocks by
 * software (Mastodon 91-100, Pleroma/Akkoma 101-115, GoToSocial 116-125, Misskey 126-158,
 * Mitra 159-160: each block has exactly as many cases as named constants, less two fillers for
 * Mastodon). Likelier of two or more (guesses):
 * - RESCHEDULE_POSTS (57) / EDIT_SCHEDULED_MEDIA (58);
 * - the markdown flags 11-18 (which Pleroma, Akkoma or Mitra check each takes);
 * - CONTENT_WARNINGS (8, not Mitra) / POST_TITLES (9, Mitra 5.6);
 * - DEFAULT_POST_LANGUAGE (15) / DEFAULT_SENSITIVE_MEDIA (59); MUTE_OPTIONS / POST_NOTIFICATIONS
 *   (Mastodon 3.3); TRENDS (3.5); FOLLOWED_TAGS (4.0);
 * - TRACK_CONVERSATIONS (37), GROUPS (34), EXACT_URL_SEARCH (6), JSON_PROFILE_FIELDS (26),
 *   BACKDATED_POSTS (5), OUTGOING_FOLLOW_REQUESTS (29);
 * - SESSIONS (77) / DELETE_ACCOUNT (82) among the Mitra account settings 75-83;
 * - ADMIN_NOTIFIES_PENDING_SIGN_UPS (86) / ADMIN_NOTIFIES_EVERY_REPORT (87) / ADMIN_PUSHES_REPORTS (89);
 * - ADMIN_MODERATION (159) / ADMIN_MITRA_ACCOUNTS (160);
 * - inside each admin block, which version threshold each constant takes, except
 *   ADMIN_PLEROMA_PRIVILEGES (101), ADMIN_PLEROMA_STAFF_TIERS (102), ADMIN_MISSKEY_ROLES (126) and
 *   the Misskey sign-up ones (129-131), which are likely.
 */
public enum Capability {
    /** Case 0: "editing" feature; Mastodon 3.5, Mitra, GoToSocial 0.18, new-API Misskey forks. No caller names it. */
    EDITING,
    /** Case 1: not Pleroma/Akkoma/Mitra, Misskey only as a new-API fork. No caller names it. */
    NOT_PLEROMA_MITRA_OR_PLAIN_MISSKEY,
    QUOTE_POSTS,
    MASTODON_QUOTE_POLICY,
    /** Case 4: GoToSocial 0.17. No caller names it. */
    GOTOSOCIAL_0_17,
    BACKDATED_POSTS,
    EXACT_URL_SEARCH,
    /** Case 7: Mitra. No caller names it. */
    MITRA,
    CONTENT_WARNINGS,
    POST_TITLES,
    SCHEDULED_POSTS,
    MARKDOWN_HARD_BREAKS,
    EARMARK_MARKDOWN,
    MARKDOWN_LITE,
    /** Case 14: Mastodon 4.6 (version or API version). No caller names it. */
    MASTODON_4_6,
    DEFAULT_POST_LANGUAGE,
    LINKS_IN_WRITTEN_HTML,
    MARKDOWN_SMART_PUNCTUATION,
    PLAIN_TEXT_PARAGRAPHS,
    /** Case 19: Mastodon. No caller names it. */
    MASTODON,
    /** Case 20: Akkoma 3.20. No caller names it. */
    AKKOMA_3_20,
    PERMANENT_POSTS,
    BLOCKS,
    /** Case 23: Pleroma, Akkoma or Misskey. No caller names it. */
    PLEROMA_OR_MISSKEY,
    REPORTS,
    FILTERS,
    JSON_PROFILE_FIELDS,
    /** Case 27: Mitra. No caller names it. */
    MITRA_2,
    /** Case 28: Mitra 5.8. No caller names it. */
    MITRA_5_8,
    OUTGOING_FOLLOW_REQUESTS,
    /** Case 30: Pleroma or Akkoma; reactions with another server's emoji posted to the outbox. */
    FEDERATED_EMOJI_OUTBOX,
    EMOJI_REACTIONS,
    /** Case 32: "pleroma_custom_emoji_reactions" / "custom_emoji_reactions", or Misskey. No caller names it. */
    CUSTOM_EMOJI_REACTIONS,
    /** Case 33: custom emoji reaction features plus Pleroma, Akkoma 3.2, Mitra 3.4, "iceshrimp.net". No caller names it. */
    CUSTOM_EMOJI_REACTIONS_BY_VERSION,
    GROUPS,
    /** Case 35: nodeinfo name "pleroma", 2.6. No caller names it. */
    PLEROMA_2_6,
    MUTE_CONVERSATIONS,
    TRACK_CONVERSATIONS,
    /** Case 38: Mitra. No caller names it. */
    MITRA_3,
    /** Case 39: not Mitra. No caller names it. */
    NOT_MITRA,
    /** Case 40: Misskey without "misskey:no_url_preview". No caller names it. */
    URL_PREVIEWS,
    CHATS,
    /** Case 42: "shout" / "chat" features on Pleroma, Akkoma or other software. No caller names it. */
    SHOUTBOX,
    /** Case 43: "bubble_timeline" feature, not Misskey. No caller names it. */
    BUBBLE_TIMELINE,
    SOCIAL_TIMELINE,
    /** Case 45: every server. No caller names it. */
    ALWAYS,
    /** Case 46: every server. No caller names it. */
    ALWAYS_2,
    /** Case 47: Pleroma, Akkoma, Mitra, Misskey. No caller names it. */
    PLEROMA_MITRA_OR_MISSKEY,
    /** Case 48: not Mitra, not Misskey. No caller names it. */
    NOT_MITRA_OR_MISSKEY,
    FILTERS_V2,
    TRENDS,
    MUTE_OPTIONS,
    /** Case 52: Mastodon 4.4 (version or API version). No caller names it. */
    MASTODON_4_4,
    /** Case 53: Mastodon 3.5 (version or API version). No caller names it. */
    MASTODON_3_5,
    /** Case 54: Mastodon 3.5 (version or API version). No caller names it. */
    MASTODON_3_5_2,
    POST_NOTIFICATIONS,
    /** Case 56: Mastodon 4.2 (version or API version). No caller names it. */
    MASTODON_4_2,
    RESCHEDULE_POSTS,
    EDIT_SCHEDULED_MEDIA,
    DEFAULT_SENSITIVE_MEDIA,
    STREAMING,
    /** Case 61: Misskey, or STREAMING. No caller names it. */
    MISSKEY_OR_STREAMING,
    /** Case 62: not Mitra. No caller names it. */
    NOT_MITRA_2,
    /** Case 63: not Mitra. No caller names it. */
    NOT_MITRA_3,
    /** Case 64: not Mitra. No caller names it. */
    NOT_MITRA_4,
    /** Case 65: not Mitra. No caller names it. */
    NOT_MITRA_5,
    /** Case 66: not Mitra; Misskey from 13.12. No caller names it. */
    NOT_MITRA_MISSKEY_13_12,
    /** Case 67: not Mitra, not Misskey. No caller names it. */
    NOT_MITRA_OR_MISSKEY_2,
    FOLLOWED_TAGS,
    /** Case 69: Mastodon 4.3 (version or API version). No caller names it. */
    MASTODON_4_3,
    /** Case 70: not Mitra, not Misskey. No caller names it. */
    NOT_MITRA_OR_MISSKEY_3,
    /** Case 71: not Mitra, not Misskey. No caller names it. */
    NOT_MITRA_OR_MISSKEY_4,
    /** Case 72: Mastodon 3.5, Pleroma 2.5, Mitra, Misskey. No caller names it. */
    MASTODON_3_5_PLEROMA_2_5_MITRA_MISSKEY,
    /** Case 73: Mitra 4.19. No caller names it. */
    MITRA_4_19,
    DIRECTORY,
    CHANGE_PASSWORD,
    /** Case 76: Mitra. No caller names it. */
    MITRA_4,
    SESSIONS,
    ACCOUNT_ALIASES,
    MOVE_FOLLOWERS,
    IMPORT_EXPORT_FOLLOWS,
    /** Case 81: Mitra. No caller names it. */
    MITRA_5,
    DELETE_ACCOUNT,
    /** Case 83: Mitra. No caller names it. */
    MITRA_6,
    /** Case 84: Mastodon, Pleroma, Akkoma, GoToSocial 0.19, plain Misskey 2023.12. No caller names it. */
    MASTODON_PLEROMA_GOTOSOCIAL_0_19_MISSKEY_2023_12,
    /** Case 85: GoToSocial 0.16. No caller names it. */
    GOTOSOCIAL_0_16,
    ADMIN_NOTIFIES_PENDING_SIGN_UPS,
    ADMIN_NOTIFIES_EVERY_REPORT,
    /** Case 88: Pleroma or Akkoma. No caller names it. */
    PLEROMA_2,
    ADMIN_PUSHES_REPORTS,
    /** Case 90: Pleroma or Akkoma. No caller names it. */
    PLEROMA_3,
    ADMIN_MASTODON_ALL_REPORTS,
    /** Case 92: GoToSocial 0.16. No caller names it. */
    GOTOSOCIAL_0_16_2,
    ADMIN_MASTODON_DISLIKE_REPORTS,
    ADMIN_MASTODON_TRENDS_REVIEW,
    /** Case 95: Mastodon 4.2 with nodeinfo name "hometown". No caller names it. */
    HOMETOWN_4_2,
    ADMIN_MASTODON_TAGS,
    ADMIN_MASTODON_LEGAL_REPORTS,
    ADMIN_MASTODON_EMAIL_DOMAIN_APPROVAL,
    ADMIN_MASTODON_TAG_IDS,
    ADMIN_MASTODON_IP_BLOCK_UPDATE_ERRORS,
    ADMIN_PLEROMA_PRIVILEGES,
    ADMIN_PLEROMA_STAFF_TIERS,
    ADMIN_PLEROMA_PRIVILEGED_STAFF,
    ADMIN_PLEROMA_ANNOUNCEMENTS,
    ADMIN_PLEROMA_SHORT_DESCRIPTION,
    ADMIN_PLEROMA_REPORT_ASSIGNMENT,
    ADMIN_PLEROMA_OBFUSCATE_DOMAINS,
    ADMIN_PLEROMA_POST_STATISTICS,
    ADMIN_PLEROMA_PURGE_INSTANCE,
    ADMIN_PLEROMA_REJECT_BACKGROUNDS,
    ADMIN_PLEROMA_QUARANTINE,
    ADMIN_PLEROMA_CONFIG_OVER_FILES,
    ADMIN_PLEROMA_RULES,
    ADMIN_PLEROMA_CONTACT_ACCOUNT,
    ADMIN_PLEROMA_MEDIA_PROXY,
    ADMIN_GOTOSOCIAL_ACCOUNTS,
    ADMIN_GOTOSOCIAL_EDIT_DOMAIN_PERMISSIONS,
    ADMIN_GOTOSOCIAL_DOMAIN_SUBSCRIPTIONS,
    ADMIN_GOTOSOCIAL_REMOVE_RETRACTED,
    ADMIN_GOTOSOCIAL_REPORT_FILTER_FLAGS,
    ADMIN_GOTOSOCIAL_DOMAIN_LIMITS,
    ADMIN_GOTOSOCIAL_PURGE_MEDIA,
    ADMIN_GOTOSOCIAL_INSTANCES,
    ADMIN_GOTOSOCIAL_RELAYS,
    ADMIN_GOTOSOCIAL_CUSTOM_CSS,
    ADMIN_MISSKEY_ROLES,
    ADMIN_MISSKEY_ROLE_EXPIRY,
    ADMIN_MISSKEY_MEDIA_SILENCED_HOSTS,
    ADMIN_MISSKEY_APPROVE_SIGNUPS,
    ADMIN_MISSKEY_DECLINE_SIGNUPS,
    ADMIN_MISSKEY_PENDING_STATE,
    ADMIN_MISSKEY_SILENCE_USERS,
    ADMIN_MISSKEY_SILENCED_USERS_STATE,
    ADMIN_MISSKEY_NSFW_USERS,
    ADMIN_MISSKEY_BANNED_EMAIL_DOMAINS,
    ADMIN_MISSKEY_UNSET_MFA,
    ADMIN_MISSKEY_PROTECTED_ADMINS,
    ADMIN_MISSKEY_SILENCED_HOSTS,
    ADMIN_MISSKEY_FIND_BY_EMAIL,
    ADMIN_MISSKEY_INVITE_CODES,
    ADMIN_MISSKEY_QUEUES,
    ADMIN_MISSKEY_ANNOUNCEMENT_OPTIONS,
    ADMIN_MISSKEY_REPORT_RESOLUTION,
    ADMIN_MISSKEY_INSTANCE_NOTES,
    ADMIN_MISSKEY_SILENT_ANNOUNCEMENTS,
    ADMIN_MISSKEY_UNSET_AVATAR,
    ADMIN_MISSKEY_EMOJI_OPTIONS,
    ADMIN_MISSKEY_LOG_SEARCH,
    ADMIN_MISSKEY_SENSITIVE_WORDS,
    ADMIN_MISSKEY_LOG_TYPES,
    ADMIN_MISSKEY_PROHIBITED_WORDS,
    ADMIN_MISSKEY_SERVER_RULES,
    ADMIN_MISSKEY_ADMINS_READ_LOG,
    ADMIN_MISSKEY_EMOJI_LICENSE,
    ADMIN_MISSKEY_FEDERATION_HOSTS,
    ADMIN_MISSKEY_SENSITIVE_INSTANCES,
    ADMIN_MISSKEY_INSTANCE_REPORTS,
    ADMIN_MISSKEY_INSTANCE_QUOTES,
    ADMIN_MODERATION,
    ADMIN_MITRA_ACCOUNTS
}
