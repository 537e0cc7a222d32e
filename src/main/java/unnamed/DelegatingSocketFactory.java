/*
 * Socket factory whose four address-taking overloads pass their arguments unchanged to the
 * platform default factory, while the no-argument overload builds its own socket. Callers share
 * one INSTANCE, and the class keeps no state beyond its two static fields.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/** Delegates to the default socket factory; unconnected sockets are created as {@link TimeoutSocket}. */
public final class DelegatingSocketFactory extends SocketFactory {

  @Override
  public Socket createSocket(final String host, final int port) throws IOException {
    return defaultFactory.createSocket(host, port);
  }

  /**
   * This is the only overload that does not use defaultFactory, and it declares no IOException.
   */
  @Override
  public Socket createSocket() {
    return new TimeoutSocket();
  }

  @Override
  public Socket createSocket(
      String host, int port, InetAddress localHost, int localPort) throws IOException {
    return defaultFactory.createSocket(host, port, localHost, localPort);
  }

  @Override
  public Socket createSocket(
      InetAddress host, int port) throws IOException {
    return defaultFactory.createSocket(host, port);
  }

  @Override
  public Socket createSocket(
      InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    return defaultFactory.createSocket(address, port, localAddress, localPort);
  }

  /**
   * Declared before INSTANCE, and static fields initialize in textual order, so it is already set
   * when the singleton is built.
   */
  public static final SocketFactory defaultFactory = SocketFactory.getDefault();

  public static final DelegatingSocketFactory INSTANCE = new DelegatingSocketFactory();
}
