/*
 * One shared ValueHolder object, built with ValueHolder's no-argument constructor.
 */
package unnamed

object EmptyValueHolder : ValueHolder()
