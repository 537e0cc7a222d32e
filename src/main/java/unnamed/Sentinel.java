/*
 * Two distinct marker instances, FIRST and SECOND, with no state of their own.
 */
package unnamed;

public final class Sentinel implements Marker, HostState {
   public static final Sentinel FIRST = new Sentinel();
   public static final Sentinel SECOND = new Sentinel();
}
