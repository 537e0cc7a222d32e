/*
 * Immutable successful CIDR parse result holding the input text and the values derived from it.
 * equals and hashCode cover all eight fields, and getCidr rebuilds slash notation from network and
 * prefix.
 */
package unnamed;

import java.math.BigInteger;

public final class ValidCidr implements CidrParseResult {
	public final String text;
	public final String network;
	public final int prefix;
	public final boolean ipv6;
	public final boolean hostBitsSet;
	public final BigInteger size;
	public final String first;
	public final String last;

	public ValidCidr(String text, String network, int prefix, boolean ipv6, boolean hostBitsSet, BigInteger size, String first, String last) {
		super();
		// Only text is null-checked at construction.
		text.getClass();
		this.text = text;
		this.network = network;
		this.prefix = prefix;
		this.ipv6 = ipv6;
		this.hostBitsSet = hostBitsSet;
		this.size = size;
		this.first = first;
		this.last = last;
	}

	public final String getCidr() {
		return new StringBuilder(this.network).append("/").append(this.prefix).toString();
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof ValidCidr)) {
				return false;
			}
			final ValidCidr that = (ValidCidr) other;
			if (!Objects2.isEqual(this.text, that.text) || !this.network.equals(that.network) || this.prefix != that.prefix || this.ipv6 != that.ipv6 || this.hostBitsSet != that.hostBitsSet || !this.size.equals(that.size) || !this.first.equals(that.first) || !this.last.equals(that.last)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The fields are folded in declaration order with a multiplier of 31, so equal values
		// always hash equally.
		final int networkHash = Strings.hashWith(this.text.hashCode() * 31, 31, this.network);
		final int flagsHash = HashFold.mixBoolean(HashFold.mixBoolean(HashFold.mixInt(this.prefix, networkHash, 31), 31, this.ipv6), 31, this.hostBitsSet);
		final int firstHash = Strings.hashWith((this.size.hashCode() + flagsHash) * 31, 31, this.first);
		return this.last.hashCode() + firstHash;
	}

	@Override
	public final String toString() {
		return Strings.builderOf("Valid(text=", this.text, ", network=", this.network, ", prefix=").append(this.prefix).append(", ipv6=").append(this.ipv6).append(", hostBitsSet=").append(this.hostBitsSet).append(", size=").append(this.size).append(", first=").append(this.first).append(", last=")
				.append(this.last).append(")").toString();
	}
}
