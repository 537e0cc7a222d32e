package unnamed

/** A media file to upload to the drive ([file]) with the caption it was given. */
class VisibilityDestination(val file: FilePart, val caption: String?)
