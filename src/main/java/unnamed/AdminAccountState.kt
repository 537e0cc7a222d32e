package unnamed

/** What the moderation screen holds of the account it shows (a step of DispatchContinuation's kind 0 carries it). */
interface AdminAccountState

/** What the moderation screen holds of the account's reports (DispatchContinuation's other kind carries it). */
interface ReportState
