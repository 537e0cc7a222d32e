package unnamed

/** Whether the splash screen found an active account; LOADING until it has looked. */
enum class UserState {
    LOADING,
    USER,
    NO_USER
}
