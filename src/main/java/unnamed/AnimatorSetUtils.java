package unnamed;

import android.graphics.drawable.Drawable;

/** Helpers; also the base class of the atomic updaters. */
public abstract class AnimatorSetUtils {
    public AnimatorSetUtils() {
    }

    /** The one controller shared by every host of this animated drawable. */
    public static DrawableAnimationController createAnimation(Drawable drawable) {
        DrawableAnimationController controller = (DrawableAnimationController) DrawableAnimationController.animatableMap.get(drawable);
        if (controller == null) {
            controller = new DrawableAnimationController(drawable);
            DrawableAnimationController.animatableMap.put(drawable, controller);
        }
        return controller;
    }

    /**
     * Binds a report row of the admin reports list: the reported account, who reported it with the
     * category and state, and the comment (hidden when there is none). The adapter sets the
     * selected look itself; query, selectable and mask (the caller's default-argument bits) leave
     * the row as it is.
     */
    public static void bindItem(ItemBinding binding, AdminReport report, String query, boolean selectable, int mask) {
        android.content.Context context = binding.root.getContext();
        binding.target.setText(reportAccountName(report.target));
        StringBuilder meta = new StringBuilder();
        if (report.reporter != null) {
            meta.append(context.getString(social.ree.chudsky.R.string.admin_report_by, reportAccountName(report.reporter)));
        }
        if (report.category != null && !report.category.isEmpty()) {
            if (meta.length() > 0) {
                meta.append(" · ");
            }
            meta.append(report.category);
        }
        if (report.state != null) {
            if (meta.length() > 0) {
                meta.append(" · ");
            }
            meta.append(report.state.name().toLowerCase(java.util.Locale.ROOT));
        }
        binding.meta.setText(meta);
        boolean hasComment = report.comment != null && !report.comment.isEmpty();
        binding.comment.setText(hasComment ? report.comment : null);
        binding.comment.setVisibility(hasComment ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** An account's name and address (`name (@user@domain)`), or nothing for no account. */
    private static String reportAccountName(Account2 account) {
        if (account == null) {
            return "";
        }
        String address = account.domain != null ? account.username + "@" + account.domain : account.username;
        return account.displayName.isEmpty() || account.displayName.equals(account.username)
                ? "@" + address : account.displayName + " (@" + address + ")";
    }

    /** The drawable of a resource, as AppCompat loads it (the announcement editor's icon chips). */
    public static Drawable loadDrawable(android.content.Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }

    /**
     * A sign-up notification's Approve action: a broadcast to AdminSignUpActionReceiver with the
     * admin account, the sign-up's id and handle, and the notification's tag.
     */
    public static android.app.PendingIntent createApproveIntent(android.content.Context context, Account account, String id,
            String acct, String tag) {
        android.content.Intent intent = new android.content.Intent(context,
                com.fenbevex.tusky.components.admin.notifications.AdminSignUpActionReceiver.class)
                .putExtra("adminAccountId", account.id)
                .putExtra("signUpAccountId", id)
                .putExtra("signUpAcct", acct)
                .putExtra("notificationTag", tag);
        return android.app.PendingIntent.getBroadcast(context, tag.hashCode(), intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * An announcement row's title: its own, else (a server without titles) the first line of a
     * text of several lines; null when it has neither.
     */
    public static String displayTitle(Announcement announcement) {
        if (announcement.title != null && !StringUtils2.isBlank(announcement.title)) {
            return announcement.title.trim();
        }
        String text = announcement.text.trim();
        int end = text.indexOf('\n');
        return end > 0 ? text.substring(0, end).trim() : null;
    }

    /** What an announcement's menu is named for: its title, else its text. */
    public static String labelOf(Announcement announcement) {
        String title = displayTitle(announcement);
        return title != null ? title : announcement.text.trim();
    }

    /** The icon an announcement names (AnnouncementIcon's key) for its title; null for none or an unknown one. */
    public static com.mikepenz.iconics.IconicsDrawable iconFor(android.content.Context context, String key) {
        com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon icon;
        if ("info".equals(key)) {
            icon = com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_info;
        } else if ("warning".equals(key)) {
            icon = com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_warning;
        } else if ("error".equals(key)) {
            icon = com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_error;
        } else if ("success".equals(key)) {
            icon = com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial.Icon.gmd_check_circle;
        } else {
            return null;
        }
        com.mikepenz.iconics.IconicsDrawable drawable = new com.mikepenz.iconics.IconicsDrawable(context, icon);
        com.mikepenz.iconics.utils.IconicsConvertersKt.setSizeDp(drawable, 18);
        return drawable;
    }
    /**
     * A restriction row's badges (FederationCallbacks): its severity (blocked for a suspension, limited
     * for a silence; a restriction of no severity reads limited on GoToSocial and media silenced on
     * Misskey, and has no severity badge elsewhere), then each option it rejects that the server does
     * not always apply at that severity ([defaults], null when the server is not known yet). An empty
     * list means nothing is restricted.
     */
    public static java.util.List buildBadges(android.content.Context context, AdminApiScope scope, Severity severity,
            java.util.Set rejectTypes, java.util.Set defaults) {
        java.util.ArrayList badges = new java.util.ArrayList();
        Integer label = null;
        if (severity == Severity.SUSPEND) {
            label = social.ree.chudsky.R.string.admin_federation_badge_blocked;
        } else if (severity == Severity.SILENCE) {
            label = social.ree.chudsky.R.string.admin_federation_badge_limited;
        } else {
            int mapped = scope == null ? -1 : SoftwareMappings.$SwitchMap$unnamed$uo[scope.ordinal()];
            if (mapped == 1) {
                label = social.ree.chudsky.R.string.admin_federation_badge_limited;
            } else if (mapped == 2) {
                label = social.ree.chudsky.R.string.admin_federation_badge_media_silenced;
            }
        }
        if (label != null) {
            badges.add(BadgeFactory.createBadge(context, label, severity == Severity.SUSPEND ? BadgeSeverity.BAD : BadgeSeverity.WARNING));
        }
        if (rejectTypes != null) {
            for (Object type : rejectTypes) {
                RestrictionOption option = (RestrictionOption) type;
                if (defaults != null && defaults.contains(MediaFlag.valueOf(option.name()))) continue;
                badges.add(BadgeFactory.createBadge(context, option == RestrictionOption.REJECT_MEDIA
                        ? social.ree.chudsky.R.string.admin_federation_option_reject_media
                        : social.ree.chudsky.R.string.admin_federation_option_reject_reports, BadgeSeverity.WARNING));
            }
        }
        return badges;
    }

    /** Why the server's restrictions are read-only, as the restriction editor's notice tells it (null: the role's rights). */
    public static String sourceMessage(android.content.Context context, ConfigSourceState source) {
        if (source == null) {
            return context.getString(social.ree.chudsky.R.string.admin_federation_read_only_role);
        }
        switch (source) {
            case CONFIGURED_IN_FILES:
                return context.getString(social.ree.chudsky.R.string.admin_server_settings_configured_in_files);
            case NOT_IN_DATABASE:
                return context.getString(social.ree.chudsky.R.string.admin_server_settings_not_in_database);
            default:
                return context.getString(social.ree.chudsky.R.string.admin_federation_read_only_admins);
        }
    }

    /** The command that makes the server's configuration writable, which the notice offers to copy, or none. */
    public static String copyableValue(ConfigSourceState source) {
        if (source == ConfigSourceState.CONFIGURED_IN_FILES) {
            return "config :pleroma, configurable_from_database: true";
        }
        if (source == ConfigSourceState.NOT_IN_DATABASE) {
            return "pleroma_ctl config migrate_to_db";
        }
        return null;
    }

    /** The text of a typed domain's problem, or none. */
    public static String problemMessage(android.content.Context context, DomainProblem problem) {
        return problem instanceof DomainTextProblem ? context.getString(((DomainTextProblem) problem).message) : null;
    }

    /** The name an account shows when it has no resolved profile: its full handle ("@user@domain"). */
    public static String buildDisplayName(android.content.Context context, Account2 account) {
        return context.getString(social.ree.chudsky.R.string.status_username_format, account.fullHandle());
    }
}
