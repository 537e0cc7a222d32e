package unnamed

/** The type under which the compose module also stores FederatedComposeViewModel's definition (RegistryBuilder kind 2). */
interface ComposeStateHolder
