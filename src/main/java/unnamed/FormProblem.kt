package unnamed

/** A problem of the subscription form (SubscriptionChanges.save), shown at its field. */
enum class FormProblem { NO_URI, BAD_URI, NO_CONTENT_TYPE, CREDENTIALS_NEED_HTTPS, BAD_PRIORITY }
