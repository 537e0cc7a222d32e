/*
 * Holds an immutable set of job conditions (network, charging, idle, battery, storage and
 * content-URI triggers with their delays) and gives it value semantics. Instances come from the
 * all-fields constructor, the copy constructor, or the no-argument constructor that DEFAULT uses.
 * equals and hashCode both cover every field, reading the network request through
 * getNetworkRequest, so a new field has to be added to both for equal objects to keep hashing
 * alike.
 */
package unnamed;

import android.net.NetworkRequest;

import java.util.Set;
import androidx.work.impl.utils.NetworkRequestCompat;

public final class Constraints
{

	/**
	 * Built by the no-argument constructor, so it requires nothing: no network type, every flag
	 * false, no URI triggers.
	 */
	public static final Constraints DEFAULT = new Constraints();
	public final NetworkRequestCompat networkRequestWrapper;
	public final NetworkType requiredNetworkType;
	public final boolean requiresCharging;
	public final boolean requiresDeviceIdle;
	public final boolean requiresBatteryNotLow;
	public final boolean requiresStorageNotLow;
	public final long contentTriggerUpdateDelayMillis;
	public final long contentTriggerMaxDelayMillis;
	/**
	 * Raw set; equals compares it with its own equals, after all the scalar fields have matched.
	 */
	public final Set contentUriTriggers;

	/**
	 * Copies references only: the new instance shares the same wrapper and trigger-set objects as
	 * the source.
	 */
	public Constraints(final Constraints constraints) {
		this.requiresCharging = constraints.requiresCharging;
		this.requiresDeviceIdle = constraints.requiresDeviceIdle;
		this.networkRequestWrapper = constraints.networkRequestWrapper;
		this.requiredNetworkType = constraints.requiredNetworkType;
		this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
		this.requiresStorageNotLow = constraints.requiresStorageNotLow;
		this.contentUriTriggers = constraints.contentUriTriggers;
		this.contentTriggerUpdateDelayMillis = constraints.contentTriggerUpdateDelayMillis;
		this.contentTriggerMaxDelayMillis = constraints.contentTriggerMaxDelayMillis;
	}

	public Constraints(
		final NetworkRequestCompat networkRequestWrapper,
		final NetworkType requiredNetworkType,
		final boolean requiresCharging,
		final boolean requiresDeviceIdle,
		final boolean requiresBatteryNotLow,
		final boolean requiresStorageNotLow,
		final long contentTriggerUpdateDelayMillis,
		final long contentTriggerMaxDelayMillis,
		final Set contentUriTriggers) {
		this.requiresCharging = requiresCharging;
		this.requiresDeviceIdle = requiresDeviceIdle;
		this.networkRequestWrapper = networkRequestWrapper;
		this.requiredNetworkType = requiredNetworkType;
		this.requiresBatteryNotLow = requiresBatteryNotLow;
		this.requiresStorageNotLow = requiresStorageNotLow;
		this.contentUriTriggers = contentUriTriggers;
		this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
		this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
	}

	/**
	 * equals and hashCode use this unwrapped request rather than the wrapper object, so two
	 * distinct wrappers that yield equal requests still compare equal.
	 */
	public final NetworkRequest getNetworkRequest() {
		return (NetworkRequest) this.networkRequestWrapper.getNetworkRequest();
	}

	/**
	 * The wrapper here is created around null, and hashCode counts a null request as 0.
	 */
	public Constraints() {
		this.requiresCharging = false;
		this.requiresDeviceIdle = false;
		this.networkRequestWrapper = new NetworkRequestCompat(null);
		this.requiredNetworkType = NetworkType.NOT_REQUIRED;
		this.requiresBatteryNotLow = false;
		this.requiresStorageNotLow = false;
		this.contentUriTriggers = EmptySets.INSTANCE;
		this.contentTriggerUpdateDelayMillis = -1L;
		this.contentTriggerMaxDelayMillis = -1L;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// Requires the exact class, not a subclass, so that equality stays symmetric.
		if (o != null && Constraints.class.equals(o.getClass())) {
			final Constraints constraints = (Constraints) o;
			if (this.requiresCharging == constraints.requiresCharging && this.requiresDeviceIdle == constraints.requiresDeviceIdle && this.requiresBatteryNotLow == constraints.requiresBatteryNotLow && this.requiresStorageNotLow == constraints.requiresStorageNotLow && this.contentTriggerUpdateDelayMillis == constraints.contentTriggerUpdateDelayMillis && this.contentTriggerMaxDelayMillis == constraints.contentTriggerMaxDelayMillis && DrawerUtils.equalsNullSafe(
				this.getNetworkRequest(),
				constraints.getNetworkRequest()) && this.requiredNetworkType == constraints.requiredNetworkType) {
				// The set comparison comes last, so it only runs once every cheaper field has
				// already matched.
				return this.contentUriTriggers.equals(constraints.contentUriTriggers);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Each boolean adds 1 or 0 before the next multiplication by 31, so flag order matters:
		// swapping two flags' values changes the hash.
		final int hashCode = ((((this.requiredNetworkType.hashCode() * 31 + (this.requiresCharging ? 1 : 0)) * 31 + (this.requiresDeviceIdle ? 1 : 0)) * 31 + (
			this.requiresBatteryNotLow ? 1 : 0)) * 31 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
		final long updateDelay = this.contentTriggerUpdateDelayMillis;
		final long maxDelay = this.contentTriggerMaxDelayMillis;
		// Each long is folded to an int as its high 32 bits XOR its low 32 bits; for the default
		// -1, -1 ^ (-1 >>> 32) is 0xFFFFFFFF00000000, which casts to 0.
		final int combined = Strings.addHash(
			this.contentUriTriggers,
			((hashCode + (int) (updateDelay ^ updateDelay >>> 32)) * 31 + (int) (maxDelay ^ maxDelay >>> 32)) * 31,
			31);
		final NetworkRequest networkRequest = this.getNetworkRequest();
		// A null request contributes 0, so the default instance hashes without touching the
		// platform request.
		return combined + ((networkRequest != null) ? networkRequest.hashCode() : 0);
	}

	@Override
	public final String toString() {
		// The network request is left out of this text even though equals compares it.
		final StringBuilder sb = new StringBuilder("Constraints{requiredNetworkType=");
		sb.append(this.requiredNetworkType);
		sb.append(", requiresCharging=");
		sb.append(this.requiresCharging);
		sb.append(", requiresDeviceIdle=");
		Strings.appendParts(sb, this.requiresDeviceIdle, ", requiresBatteryNotLow=", this.requiresBatteryNotLow, ", requiresStorageNotLow=");
		sb.append(this.requiresStorageNotLow);
		sb.append(", contentTriggerUpdateDelayMillis=");
		sb.append(this.contentTriggerUpdateDelayMillis);
		Strings.appendLongField(sb, ", contentTriggerMaxDelayMillis=", this.contentTriggerMaxDelayMillis, ", contentUriTriggers=");
		return sb.append(this.contentUriTriggers).append(", }").toString();
	}
}
