/*
 * Actions on a report: state, assignment, notes, forwarding, resolving and filtering.
 */
package unnamed;

public enum ModerationAction {
   ASSIGN,
   REOPEN,
   CLOSE,
   CATEGORY,
   RULES,
   NOTES,
   MODERATION_NOTE,
   FORWARD,
   RESOLVE_COMMENT,
   RESOLVE_AS,
   FILTER_TARGET,
   FILTER_REPORTER,
   FILTER_ORIGIN,
   FILTER_RULE,
   FILTER_ASSIGNEE;
}
