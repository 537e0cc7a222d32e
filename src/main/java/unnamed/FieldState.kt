package unnamed

/** The profile editor's fields as edited (ShoutboxAdapter mode 1), in their order. */
class FieldState(@JvmField val fields: MutableList<EditableField>)
