package com.fenbevex.tusky.components.admin.ui.federation;

/**
 * What the restriction editor shows at the domain (AdminRestrictionEditorActivity.showProblem):
 * the typed domain's failure (DomainFailure), a restriction of that domain already made
 * (AlreadyRestricted), or a token that lacks the scope a change needs (MissingScope).
 */
public interface RestrictionProblem {
}
