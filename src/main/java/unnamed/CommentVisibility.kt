package unnamed

/** The fields of a domain restriction that a server's admin API lets the console write: the first commit's ComposeAnnotationType. */
typealias CommentVisibility = ComposeAnnotationType
