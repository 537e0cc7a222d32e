package unnamed;

/**
 * A part of the admin console's server backend that needs one moderation right: the rule list
 * (ServerRuleActions) names the right it requires.
 */
public interface RuleSection {
    ModerationPermission requiredPermission();
}
