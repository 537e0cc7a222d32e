package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem

/** The typed domain already has a restriction ([existing]), which the editor's notice offers to edit (AdminRestrictionEditorHandler). */
class AlreadyRestricted(@JvmField val existing: InstanceBlock) : RestrictionProblem
