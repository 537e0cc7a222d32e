/*
 * Abstract receiver that is passed values of any type through accept.
 */
package unnamed;

public abstract class ValueSink {
    public abstract void accept(Object value);
}
