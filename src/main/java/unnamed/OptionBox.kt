package unnamed

/** The posting options a [StatusFactory] draft is made with; [kind] is the number its maker passes with them. */
class OptionBox(val options: StatusVisibilityOptions, val kind: Byte)
