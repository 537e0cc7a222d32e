package unnamed

/** One profile field in the editor: its name (key) and value, changed as they are typed. */
class EditableField(@JvmField var key: String, @JvmField var value: String)
