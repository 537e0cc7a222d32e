/*
 * Wraps another Provider2 and adapts its result according to kind.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class FallbackSupplier implements Provider2 {

	public final byte kind;
	@NotNull
	public final Provider2 source;

	public FallbackSupplier(@NotNull Provider2 source, byte kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public Object invoke() {
		byte kind = this.kind;
		Provider2 source = this.source;
		switch (kind) {
			// Kind 0 is a list lookup in which an SSLPeerUnverifiedException yields an empty list,
			// while every other exception propagates unchanged.
			case 0: {
				List entries;
				try {
					entries = (List) source.get();
				} catch (Exception e) {
					// the source may throw this checked exception without declaring it
					if (!(e instanceof SSLPeerUnverifiedException)) {
						throw e;
					}
					entries = EmptyList.INSTANCE;
				}
				return entries;
			}
			// Any other kind calls the source only for its effect and returns the unit object.
			default: {
				source.get();
				return UnitObject.instance;
			}
		}
	}
}
