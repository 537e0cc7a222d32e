/*
 * OkHttp certificate-chain cleaner that passes the peer's chain and host to Android's
 * X509TrustManagerExtensions.checkServerTrusted and returns the chain that call gives back. A
 * CertificateException becomes an SSLPeerUnverifiedException that keeps the original as its cause
 * and is thrown without being declared. Equality and hashing depend only on the identity of the
 * wrapped trust manager.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class TrustManagerWrapper extends CertificateChainCleaner {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public TrustManagerWrapper(X509TrustManager trustManager,
                               X509TrustManagerExtensions trustManagerExtensions) {
        this.trustManager = trustManager;
        this.trustManagerExtensions = trustManagerExtensions;
    }

    @Override
    public final List clean(List list, String host) {
        try {
            // The auth type passed is always "RSA", whatever the certificates' key type.
            return trustManagerExtensions.checkServerTrusted(
                    (X509Certificate[]) list.toArray(new X509Certificate[0]),
                    "RSA",
                    host
            );
        } catch (CertificateException e) {
            SSLPeerUnverifiedException cause = new SSLPeerUnverifiedException(e.getMessage());
            cause.initCause(e);
            // sneakyThrow always throws, so this throw is never reached. It only lets the method
            // end without a return statement.
            throw sneakyThrow(cause);
        }
    }

    @Override
    public final int hashCode() {
        // Identity hashing matches equals, which compares trust managers by reference. The
        // extensions field plays no part in either.
        return System.identityHashCode(trustManager);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TrustManagerWrapper
                && ((TrustManagerWrapper) obj).trustManager == trustManager;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
