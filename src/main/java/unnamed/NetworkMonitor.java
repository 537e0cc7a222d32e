/*
 * Tracks the default network and whether it is usable, and publishes the result into a shared
 * NetworkState. The constructor takes a synchronous snapshot, writes it into the state, then
 * registers a default-network callback. Each callback report is queued on a single-thread
 * executor, where network, networkValidated and unvalidated are updated. updateState folds those
 * fields into the state under its lock, notifying the listener and starting the timer on some
 * transitions. close unregisters the callback and shuts the executor down, after which enqueue
 * drops new work.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkMonitor implements StreamHandle, Closeable {
    public final ConnectivityManager connectivityManager;
    public final NetworkState state;
    public final ExecutorService executor;
    public final ConnectivityManager.NetworkCallback networkCallback;
    public Network network;
    /**
     * null while the tracked network's capabilities are unknown; otherwise it holds the isUsable
     * result for the latest capabilities.
     */
    public Boolean networkValidated;
    /**
     * Set from blocked-status reports for the tracked network and cleared when the tracked network
     * changes. When true, updateState treats the network as not usable.
     */
    public boolean unvalidated;
    public volatile boolean registered;

    public NetworkMonitor(ConnectivityManager connectivityManager, NetworkState state) {
        // A single thread runs the queued reports one at a time, in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor(new NetworkThreadFactory((byte) 1));
        this.connectivityManager = connectivityManager;
        this.state = state;
        // NetworkCallbackDispatcher's kind 0 (its lines there wait on NetworkUpdateTask and
        // BlockedStatusTask), written out: each
        // report is queued on the executor. Capabilities are looked up only below API 26.
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network available) {
                NetworkCapabilities capabilities = null;
                if (Build.VERSION.SDK_INT < 26) {
                    try {
                        capabilities = NetworkMonitor.this.connectivityManager.getNetworkCapabilities(available);
                    } catch (Throwable e) {
                        capabilities = null;
                    }
                }
                NetworkCapabilities found = capabilities;
                enqueue(() -> {
                    onNetworkChanged(available, found);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onCapabilitiesChanged(Network changed, NetworkCapabilities capabilities) {
                enqueue(() -> {
                    onNetworkChanged(changed, capabilities);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onBlockedStatusChanged(Network changed, boolean blocked) {
                // A blocked network counts as unvalidated (BlockedStatusTask has no file).
                enqueue(() -> {
                    if (changed.equals(NetworkMonitor.this.network)) {
                        unvalidated = blocked;
                        updateState();
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onLost(Network lost) {
                // AdminActionTask's kind 25: only losing the tracked network clears it.
                enqueue(new AdminActionTask(lost, NetworkMonitor.this, (byte) 25));
            }
        };
        Network network;
        try {
            // A lookup that throws or yields null falls back to null, which leaves the snapshot
            // without a network or without capabilities.
            Object network_obj = connectivityManager.getActiveNetwork();
            if (network_obj instanceof Result.Failure) {
                network_obj = null;
            }
            network = (Network)network_obj;
        } catch (Throwable _e) {
            network = null;
        }

        NetworkCapabilities nc;
        if (network != null) {
            try {
                Object nc_obj = this.connectivityManager.getNetworkCapabilities(network);
                if (nc_obj instanceof Result.Failure) {
                    nc_obj = null;
                }
                nc = (NetworkCapabilities)nc_obj;
            } catch (Throwable _e) {
                nc = null;
            }
        } else {
            nc = null;
        }

        NetworkCapabilities nc2 = nc;
        Boolean networkValidated;
        if (nc2 != null) {
            networkValidated = isUsable(nc2);
        } else {
            networkValidated = null;
        }

        // Unknown capabilities count as usable in this first snapshot. For example, an active
        // network whose capabilities lookup threw is published as connected.
        Boolean v = networkValidated;
        boolean usable;
        if (v != null) {
            usable = v;
        } else {
            usable = true;
        }

        synchronized (state) {
            state.network = network;
            state.usable = usable;
            boolean connected = network != null && usable;
            if (connected) {
                state.lastNetwork = network;
            }
            state.connected.update(null, connected);
        }
        // ConnectivityTask's kind 0 (that class is out of the build), written out.
        Network found = network;
        // This task is queued before the callback is registered, so it runs ahead of any callback
        // report.
        executor.execute(() -> {
            this.network = found;
            this.networkValidated = v;
        });
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            // Set only after registration succeeds, so close skips unregistering a callback whose
            // registration threw.
            registered = true;
        } catch (RuntimeException e) {
            Log.INSTANCE.getClass();
        }
    }

    // Internet capable and validated, and on API 28+ also not suspended
    public static boolean isUsable(NetworkCapabilities nc) {
        return nc.hasCapability(12) && nc.hasCapability(16) && !(Build.VERSION.SDK_INT >= 28 && !nc.hasCapability(21));
    }

    @Override
    public DashboardHolder openInput() {
        return state.input;
    }

    @Override
    public DashboardHolder openOutput() {
        return state.output;
    }

    @Override
    public void release() {
        state.release();
    }

    @Override
    public void close() {
        // registered is cleared before unregistering, so a second close skips the unregister call.
        if (registered) {
            registered = false;
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException e) {
                Log.INSTANCE.getClass();
            }
        }
        executor.shutdown();
    }

    public final void onNetworkChanged(Network network, NetworkCapabilities capabilities) {
        // A different network resets validation and the blocked flag. Null capabilities, as
        // onAvailable passes on API 26 and above, leave networkValidated unchanged, so a new
        // network stays unknown until its capabilities arrive.
        if (!network.equals(this.network)) {
            this.network = network;
            networkValidated = null;
            unvalidated = false;
        }
        if (capabilities != null) {
            networkValidated = Boolean.valueOf(isUsable(capabilities));
        }
        updateState();
    }

    public final void updateState() {
        Network network = this.network;
        Boolean usable;
        // usable is three-valued: FALSE with no network, null while validation is unknown, and
        // otherwise validated and not blocked.
        if (network == null) {
            usable = Boolean.FALSE;
        } else {
            Boolean bool = this.networkValidated;
            if (bool != null) {
                usable = bool.booleanValue() && !this.unvalidated ? Boolean.TRUE : Boolean.FALSE;
            } else {
                usable = null;
            }
        }

        synchronized (this.state) {
            // A changed network clears the stored usable flag and notifies the listener before any
            // usability handling.
            if (!Util.equalsNullSafe(network, this.state.network)) {
                this.state.network = network;
                this.state.usable = null;
                Log.INSTANCE.getClass();
                this.state.listener.onChange();
            }
            if (network == null) {
                this.state.connected.update(null, Boolean.FALSE);
                this.state.disconnectAt = null;
                return;
            }

            Boolean boolean2 = usable;
            // When usability is unknown, connected and the timer are left untouched until
            // capabilities arrive.
            if (boolean2 == null) {
                return;
            }

            if (boolean2.booleanValue()) {
                // The listener hears of a recovery only when the stored value was FALSE, not when
                // it was null after a network change.
                if (Util.equalsNullSafe(this.state.usable, Boolean.FALSE)) {
                    this.state.listener.onChange();
                }
            }
            this.state.usable = usable;

            boolean z = usable.booleanValue();
            // Both flags read connected before it is updated below, and lastNetwork is compared
            // before it is overwritten. Moving those updates earlier would make both flags false.
            boolean z2 = z && !((Boolean)this.state.connected.getValue()).booleanValue();

            // True when a usable network replaces a different one while already connected.
            boolean disconnectedSameNetwork = z && ((Boolean)this.state.connected.getValue()).booleanValue() && !Util.equalsNullSafe(this.state.lastNetwork, network);

            if (z) {
                this.state.lastNetwork = network;
            }

            this.state.connected.update(null, usable);
            if (z2) {
                this.state.startTimer();
            } else if (disconnectedSameNetwork) {
                long now = ((Number)this.state.clock.now()).longValue();
                Long last = this.state.lastDisconnect;
                // Example: lastDisconnect is 100000, now is 120000 and no disconnect is pending.
                // The gap of 20000 is under 30000, so only disconnectAt is recorded; at now 130000
                // the timer would start instead.
                if (last == null || now - ((Number)last).longValue() >= 30000L || this.state.disconnectPending) {
                    this.state.startTimer();
                } else {
                    Log.INSTANCE.getClass();
                    this.state.disconnectAt = now;
                }
            }
        }
    }

    public final void enqueue(Provider2 supplier) {
        // Work is dropped after close, and a rejection that races with shutdown is caught below.
        if (executor.isShutdown()) {
            return;
        }
        try {
            executor.execute(new SupplierTask(supplier));
        } catch (RuntimeException e) {
            Log.INSTANCE.getClass();
        }
    }
}
