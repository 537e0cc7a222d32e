package unnamed

/** The file to upload does not say how large it is. */
class UnknownSizeError : Exception("The size of the file to upload is unknown")
