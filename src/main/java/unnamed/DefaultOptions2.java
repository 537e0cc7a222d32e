/*
 * Options type that adds nothing to OptionsBase; it only gives the base a distinct concrete class.
 */
package unnamed;

public final class DefaultOptions2 extends OptionsBase {
}
