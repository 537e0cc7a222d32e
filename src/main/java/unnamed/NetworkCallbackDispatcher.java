package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.fenbevex.tusky.service.StreamingService;

/**
 * One callback class serves several owners, and kind picks both the target type and the behaviour:
 * 0 expects a NetworkMonitor, 1 a StreamingManager, 2 needs no target, and any other value a
 * StreamingService. A target of the wrong type fails with ClassCastException on the first
 * callback.
 */
public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    public final Object target;

    public NetworkCallbackDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(final Network network) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                final NetworkMonitor networkMonitor = (NetworkMonitor) target;
                // Throws NullPointerException on a null network before any work is queued.
                network.getClass();
                int i = Build.VERSION.SDK_INT;
                NetworkCapabilities capabilities = null;
                // Capabilities are looked up only below API 26; a failed lookup leaves them null
                if (i < 26) {
                    Object result;
                    try {
                        result = networkMonitor.connectivityManager.getNetworkCapabilities(network);
                    } catch (Throwable e) {
                        result = new ResultFailure(e);
                    }
                    // A failed lookup comes back as ResultFailure, and the update is still queued
                    // with null capabilities.
                    if (!(result instanceof ResultFailure)) {
                        capabilities = (NetworkCapabilities) result;
                    }
                }
                networkMonitor.enqueue(new NetworkUpdateTask(networkMonitor, network, capabilities, (byte) 0));
                return;
            case 1:
                network.getClass();
                final StreamingManager streamingManager = (StreamingManager) target;
                // Work is posted to the owner's main handler, so the owner's state is changed on
                // that handler's thread and not on the system callback thread.
                streamingManager.mainHandler.post(new CallbackRunnable(streamingManager, this, network, (byte) 2));
                return;
            case 2:
                // Kind 2 reports only an up or down flag, so the network is not null-checked or
                // passed on.
                // Coroutines.mainHandler().post(new NetworkStateRunnable(this, true)); (waits for NetworkStateRunnable)
                return;
            default:
                network.getClass();
                final StreamingService streamingService = (StreamingService) target;
                streamingService.mainHandler.post(new CallbackRunnable(streamingService, this, network, (byte) 4));
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onBlockedStatusChanged(Network network, boolean z) {
        switch (this.kind) {
            case 0:
                network.getClass();
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                // networkMonitor.enqueue(new BlockedStatusTask(network, networkMonitor, z)); (waits for BlockedStatusTask)
                break;
            default:
                // Only kind 0 reacts to blocked-status changes.
                super.onBlockedStatusChanged(network, z);
                break;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (this.kind) {
            case 0:
                network.getClass();
                capabilities.getClass();
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                networkMonitor.enqueue(new NetworkUpdateTask(networkMonitor, network, capabilities, (byte) 1));
                return;
            case 1:
                network.getClass();
                capabilities.getClass();
                StreamingManager streamingManager = (StreamingManager) this.target;
                // The network and capabilities are only null-checked here; the posted task
                // receives neither.
                // streamingManager.mainHandler.post(new TaskRunnable(streamingManager, this, (byte) 5)); (waits for TaskRunnable)
                // TaskRunnable kind 5's job, written out: the current callback refreshes streaming
                // only while the wifi-only preference is on.
                streamingManager.mainHandler.post(() -> {
                    if (streamingManager.networkCallback == this && streamingManager.preferences.getBoolean("liveUpdatesWifiOnly", false)) {
                        streamingManager.updateStreaming();
                    }
                });
                return;
            default:
                super.onCapabilitiesChanged(network, capabilities);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                network.getClass();
                NetworkMonitor networkMonitor = (NetworkMonitor) target;
                networkMonitor.enqueue(new AdminActionTask(network, networkMonitor, (byte) 25));
                return;
            case 1:
                network.getClass();
                StreamingManager streamingManager = (StreamingManager) target;
                // streamingManager.mainHandler.post(new DispatchRunnable(streamingManager, this, network, (byte) 16)); (waits for DispatchRunnable)
                // DispatchRunnable kind 16's job, written out: the current callback's loss of the
                // active network drops the socket and keeps the request for the network's return.
                streamingManager.mainHandler.post(() -> {
                    if (streamingManager.networkCallback == this && java.util.Objects.equals(streamingManager.activeNetwork, network)) {
                        streamingManager.activeNetwork = null;
                        RequestTarget request = streamingManager.streamRequest;
                        streamingManager.disconnect(true);
                        streamingManager.streamRequest = request;
                    }
                });
                return;
            case 2:
                // Coroutines.mainHandler().post(new NetworkStateRunnable(this, false)); (waits for NetworkStateRunnable)
                return;
            default:
                network.getClass();
                StreamingService streamingService = (StreamingService) target;
                // streamingService.mainHandler.post(new DispatchRunnable(streamingService, this, network, (byte) 22)); (waits for DispatchRunnable)
                // DispatchRunnable kind 22's job, written out: the current callback's loss of the
                // network in use stops every stream and gives the network 30 minutes to come back.
                streamingService.mainHandler.post(() -> {
                    if (streamingService.networkCallback == this && java.util.Objects.equals(streamingService.activeNetwork, network)) {
                        streamingService.activeNetwork = null;
                        streamingService.stopAllStreams();
                        streamingService.mainHandler.removeCallbacks(streamingService.networkTimeoutRunnable);
                        streamingService.mainHandler.postDelayed(streamingService.networkTimeoutRunnable, 1800000L);
                    }
                });
                return;
        }
    }
}
