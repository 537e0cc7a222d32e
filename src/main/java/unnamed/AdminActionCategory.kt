package unnamed

import social.ree.chudsky.R

/**
 * The groups of the moderation actions, in the order the action lists show them; [labelRes] heads
 * a group in the take-action dialog.
 */
enum class AdminActionCategory(@JvmField val labelRes: Int) {
    SIGN_UP(R.string.admin_section_sign_ups),
    RESTRICT(R.string.admin_federation_restrict),
    LIFT(R.string.admin_federation_lift),
    PROFILE(R.string.settings_category_profile),
    ACCESS(R.string.admin_section_access_blocks),
    ROLES(R.string.admin_section_roles),
    DELETE(R.string.action_delete),
}
