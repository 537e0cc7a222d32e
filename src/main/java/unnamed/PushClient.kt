package unnamed

/** The type under which the network module also stores PushClientImpl's definition (RegistryBuilder kind 3). */
interface PushClient

/** The network module's [PushClient] (RegistryBuilder kind 3). */
class PushClientImpl : PushClient
