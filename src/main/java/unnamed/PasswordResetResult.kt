package unnamed

import com.google.gson.annotations.SerializedName

/** Answer of an admin password reset: the link the user sets a new password at. */
class PasswordResetResult(@SerializedName("link") val temporaryPassword: String? = null)
