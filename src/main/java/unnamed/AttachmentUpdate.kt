package unnamed

/** A media attachment's new description, as the Misskey adapter sends it to the drive file. */
class AttachmentUpdate(val description: String?)
