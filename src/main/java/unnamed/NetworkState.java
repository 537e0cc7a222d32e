package unnamed;

import android.net.Network;

import java.util.Objects;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * What NetworkMonitor knows of the default network, under this object's lock: the network, whether
 * it is usable (null while unknown), the last network that was connected, and the connected flag,
 * which the monitor's input reads. Each new session (startTimer: a connection after none, or a
 * switch to another network while connected) counts one up on the output, which screens follow to
 * refresh (CoroutineFlowUtils.launchCoroutine). lastDisconnect is when the last session started;
 * disconnectAt when a later switch came too soon after it to count.
 */
public final class NetworkState {
    /** The clock the session times are read from. */
    public interface TimeSource {
        Object now();
    }

    /** Told when the network changes or becomes usable again. */
    public interface Listener {
        void onChange();
    }

    /** A state flow's value, set the way StateFlowImpl sets it: a null expected value sets it always. */
    public static final class Value {
        public final MutableStateFlow flow;

        public Value(Object initial) {
            this.flow = StateFlowKt.MutableStateFlow(initial);
        }

        public Object getValue() {
            return flow.getValue();
        }

        public boolean update(Object expected, Object value) {
            if (expected != null && !Objects.equals(expected, flow.getValue())) {
                return false;
            }
            flow.setValue(value);
            return true;
        }
    }

    public Network network;
    public Boolean usable;
    public Network lastNetwork;
    public final Value connected = new Value(Boolean.FALSE);
    public final Value sessions = new Value(0);
    public Long disconnectAt;
    public Long lastDisconnect;
    public boolean disconnectPending;
    public final TimeSource clock;
    public final Listener listener;
    public final DashboardHolder input;
    public final DashboardHolder output;

    public NetworkState(TimeSource clock, Listener listener) {
        this.clock = clock;
        this.listener = listener;
        this.input = new DashboardHolder(connected.flow, null);
        this.output = new DashboardHolder(sessions.flow, null);
    }

    /** A new session starts now. Called under this object's lock. */
    public void startTimer() {
        lastDisconnect = ((Number) clock.now()).longValue();
        disconnectAt = null;
        disconnectPending = false;
        sessions.update(null, ((Integer) sessions.getValue()) + 1);
    }

    /** Forgets the session times, so the next switch of network starts a new session. */
    public void release() {
        synchronized (this) {
            lastDisconnect = null;
            disconnectAt = null;
        }
    }
}
