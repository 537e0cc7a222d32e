package com.fenbevex.tusky.components.admin.ui.accounts

import unnamed.AdminAction
import unnamed.ApiError2
import unnamed.FailureReason

/** What the sign-ups screen tells the moderator about a decision on sign-ups (SignUpsCallback's kind 1). */
sealed interface SignUpsMessage

/** The action on a sign-up failed with [error]. */
class SignUpsFailureMessage(@JvmField val action: AdminAction, @JvmField val error: ApiError2) : SignUpsMessage

/**
 * A decision ([action], approve or reject) on several sign-ups: how many went through and how many
 * failed, and why where the failures share a reason.
 */
class SignUpsDecisionMessage(
    @JvmField val action: AdminAction,
    @JvmField val succeeded: Int,
    @JvmField val failed: Int,
    @JvmField val reason: FailureReason?,
) : SignUpsMessage
