package unnamed

import androidx.lifecycle.ViewModel

/** A compose screen's view model for a federated account, one per request (RegistryBuilder kind 2). */
class FederatedComposeViewModel : ViewModel(), ComposeStateHolder
