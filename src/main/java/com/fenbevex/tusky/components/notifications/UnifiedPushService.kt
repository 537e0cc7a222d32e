/*
 * Receives UnifiedPush callbacks and turns each into an event object whose dispatch handles it.
 * New endpoints, messages and unregistrations keep the instance; a registration failure keeps only
 * the reason, and temporary unavailability keeps nothing. onCreate publishes the running service
 * for the event handlers.
 */
package com.fenbevex.tusky.components.notifications

import org.koin.core.component.KoinComponent
import org.unifiedpush.android.connector.FailedReason
import org.unifiedpush.android.connector.PushService
import org.unifiedpush.android.connector.data.PushEndpoint
import org.unifiedpush.android.connector.data.PushMessage
import unnamed.AccountManager
import unnamed.EventHub
import unnamed.PushNewEndpoint
import unnamed.PushRegistrationFailed
import unnamed.PushTempUnavailable
import unnamed.PushUnregistered
import unnamed.ServerInfoRepository
import unnamed.UnifiedPushDependencies
import unnamed.UnifiedPushEvents

/**
 * The service the UnifiedPush distributor delivers to (declared in the manifest). Each instance is an
 * account id; each event is handed to PushNotificationHandler as its kind.
 */
class UnifiedPushService : PushService(), KoinComponent {
    @JvmField
    val accountRepository: Lazy<AccountManager> = lazy { UnifiedPushDependencies(this, 0).invoke() as AccountManager }

    @JvmField
    val actionBus: Lazy<EventHub> = lazy { UnifiedPushDependencies(this, 1).invoke() as EventHub }

    @JvmField
    val serverRepository: Lazy<ServerInfoRepository> = lazy { UnifiedPushDependencies(this, 2).invoke() as ServerInfoRepository }

    override fun onCreate() {
        super.onCreate()
        // Android runs onCreate before the service handles any delivery, so handlers find this
        // instance set.
        UnifiedPushEvents.service = this
    }

    override fun onNewEndpoint(endpoint: PushEndpoint, instance: String) {
        PushNewEndpoint(endpoint, instance).dispatch()
    }

    override fun onMessage(message: PushMessage, instance: String) {
        // Fully qualified because the connector's PushMessage shares the simple name; the message
        // content itself is not passed on.
        unnamed.PushMessage(instance).dispatch()
    }

    override fun onRegistrationFailed(reason: FailedReason, instance: String) {
        PushRegistrationFailed(reason).dispatch()
    }

    override fun onUnregistered(instance: String) {
        PushUnregistered(instance).dispatch()
    }

    override fun onTempUnavailable(instance: String) {
        PushTempUnavailable().dispatch()
    }
}
