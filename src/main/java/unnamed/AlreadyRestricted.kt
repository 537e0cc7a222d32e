package unnamed

import com.fenbevex.tusky.components.admin.ui.federation.RestrictionProblem

/** The typed domain already has a restriction ([existing]), which the editor offers to edit instead. */
class AlreadyRestricted(@JvmField val existing: InstanceBlock) : ValidationResult, RestrictionProblem
