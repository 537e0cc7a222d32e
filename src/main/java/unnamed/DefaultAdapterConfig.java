/*
 * Final subclass of AdapterConfig that adds no members of its own.
 */
package unnamed;

public final class DefaultAdapterConfig extends AdapterConfig {}
