package unnamed

/** Which reports a list shows by where their reporter is: all of them, local ones or remote ones. */
enum class ReportOrigin {
    ANY,
    LOCAL,
    REMOTE,
}
