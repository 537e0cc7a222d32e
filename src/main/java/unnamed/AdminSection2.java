package unnamed;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import social.ree.chudsky.R;

/**
 * A section of the server-admin console, as the hub lists it and as admin routes and intents name
 * it. Reports and sign-ups come first: their ordinals (0 and 1) pick the hub's counter wording and
 * the admin notification channels.
 */
public enum AdminSection2 {
    REPORTS(R.string.admin_section_reports, GoogleMaterial.Icon.gmd_flag),
    SIGN_UPS(R.string.admin_section_sign_ups, GoogleMaterial.Icon.gmd_how_to_reg),
    ACCOUNTS(R.string.admin_section_accounts, GoogleMaterial.Icon.gmd_people),
    INSTANCES(R.string.admin_section_instances, GoogleMaterial.Icon.gmd_dns),
    FEDERATION(R.string.admin_section_federation, GoogleMaterial.Icon.gmd_public),
    DOMAIN_SUBSCRIPTIONS(R.string.admin_section_domain_subscriptions, GoogleMaterial.Icon.gmd_playlist_add_check),
    ACCESS_BLOCKS(R.string.admin_section_access_blocks, GoogleMaterial.Icon.gmd_block),
    RELAYS(R.string.admin_section_relays, GoogleMaterial.Icon.gmd_swap_horiz),
    DASHBOARD(R.string.admin_section_dashboard, GoogleMaterial.Icon.gmd_dashboard),
    TRENDS(R.string.admin_section_trends, GoogleMaterial.Icon.gmd_trending_up),
    MODERATION_LOG(R.string.admin_section_moderation_log, GoogleMaterial.Icon.gmd_history),
    ANNOUNCEMENTS(R.string.admin_section_announcements, GoogleMaterial.Icon.gmd_campaign),
    EMOJIS(R.string.admin_section_emojis, GoogleMaterial.Icon.gmd_emoji_emotions),
    RULES(R.string.admin_section_rules, GoogleMaterial.Icon.gmd_gavel),
    ROLES(R.string.admin_section_roles, GoogleMaterial.Icon.gmd_badge),
    INVITES(R.string.admin_section_invites, GoogleMaterial.Icon.gmd_mail),
    SETTINGS(R.string.admin_section_settings, GoogleMaterial.Icon.gmd_settings),
    MAINTENANCE(R.string.admin_section_maintenance, GoogleMaterial.Icon.gmd_build);

    /** The section's title. */
    public final int titleRes;
    /** The section's icon in the hub. */
    public final IIcon icon;

    AdminSection2(int titleRes, IIcon icon) {
        this.titleRes = titleRes;
        this.icon = icon;
    }
}
