package unnamed

/** The access-block backends name the access-block kinds [DomainFilterKind] under this name. */
typealias FeatureFlag = DomainFilterKind
