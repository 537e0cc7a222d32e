/*
 * Adapts sockets from the Bouncy Castle JSSE provider for application protocol negotiation. It
 * reads the protocol a socket negotiated and writes the list of protocols to offer back through
 * the socket's parameters. Whether the provider exists is checked once, when the class loads.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements wd7 {
   public static final BouncyCastleHelper helper = new BouncyCastleHelper();
   public static final boolean available;

   @Override
   public boolean isSocketSupported(SSLSocket sslSocket) {
      return false;
   }

   @Override
   public String getApplicationProtocol2(SSLSocket sslSocket) {
      String protocol = ((BCSSLSocket)sslSocket).getApplicationProtocol();
      // An empty protocol string is treated like null, so callers get null whenever nothing was
      // negotiated.
      if (protocol != null && !protocol.equals("")) {
         return protocol;
      }
      return null;
   }

   @Override
   public void configureApplicationProtocols(SSLSocket sslSocket, String hostname, List protocols, ColorValue scope) {
      if (this.isSocketSupported(sslSocket)) {
         BCSSLSocket bcSocket = (BCSSLSocket)sslSocket;
         // The parameters are read, changed, and then written back with setParameters, so the new
         // protocol list is applied as part of the full parameter set.
         BCSSLParameters parameters = bcSocket.getParameters();
         ClientConstants platform = ClientConstants.DEFAULT;
         parameters.setApplicationProtocols((String[])ApiHelper.filterProtocols(protocols).toArray(new String[0]));
         bcSocket.setParameters(parameters);
      }
   }

   @Override
   public boolean isAvailable() {
      return available;
   }

   static {
      boolean found = false;

      try {
         // Passing false means the provider class is only located, and its static initializers are
         // not run; the lookup uses the class loader that loaded ThemeUtils.
         Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, ThemeUtils.class.getClassLoader());
         found = true;
      } catch (ClassNotFoundException e) {
         // provider not on the classpath
      }

      // Set once here, and this is the value isAvailable reports.
      available = found;
   }
}
