/*
 * Rebuilds a peer certificate chain from the first presented certificate toward a trusted root, as
 * an OkHttp CertificateChainCleaner. For each step, clean asks the transform for a trusted
 * certificate matching the current top of the chain. If there is none, it searches the remaining
 * presented certificates for one that passes isSignedBy. The chain ends at a self-signed trusted
 * certificate, or at an unresolvable top once a trusted certificate has been added. Otherwise
 * clean fails, or gives up after 9 steps.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    public final CertificateTransform transform;

    public BasicCertificateChainCleaner(CertificateTransform transform) {
        this.transform = transform;
    }

    /** Returns true if {@code toVerify} names {@code signingCert} as issuer and its signature checks out. */
    public static boolean isSignedBy(X509Certificate toVerify, X509Certificate signingCert, int minIntermediates) {
        // getBasicConstraints must be at least minIntermediates, so the signer has to permit that
        // many certificates below it; a leaf's direct signer is checked with 0.
        if (jl3.c(toVerify.getIssuerDN(), signingCert.getSubjectDN())
                && signingCert.getBasicConstraints() >= minIntermediates) {
            try {
                toVerify.verify(signingCert.getPublicKey());
                return true;
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final List clean(List list, String str) {
        try {
            // clean works on a copy, so the caller's list is left unchanged. An empty list makes
            // removeFirst throw, and the catch rethrows that exception.
            ArrayDeque arrayDeque = new ArrayDeque<>(list);
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(arrayDeque.removeFirst());
            boolean foundTrustedCertificate = false;
            // Follows the chain upward, at most 9 signers deep.
            nextSigner:
            for (int i = 0; i < 9; i++) {
                X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
                X509Certificate trustedCert = this.transform.transform(x509Certificate);
                // A null transform result means no trusted match, so the presented certificates
                // are searched for a signer instead.
                if (trustedCert == null) {
                    Iterator it = arrayDeque.iterator();
                    while (it.hasNext()) {
                        X509Certificate signingCert = (X509Certificate) it.next();
                        // size()-1 counts the certificates above the leaf; for example, with a
                        // leaf and one intermediate in the chain, a new signer needs basic
                        // constraints of at least 1.
                        if (isSignedBy(x509Certificate, signingCert, arrayList.size() - 1)) {
                            it.remove();
                            arrayList.add(signingCert);
                            continue nextSigner;
                        }
                    }
                    // An unresolvable top is accepted only if a trusted certificate was appended
                    // on an earlier pass; the chain is then returned as is.
                    if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "
                                + x509Certificate);
                    }
                    return arrayList;
                }
                // The trusted certificate is not appended when the leaf itself is that trusted
                // certificate, so it is not listed twice.
                if (arrayList.size() > 1 || !x509Certificate.equals(trustedCert)) {
                    arrayList.add(trustedCert);
                }
                // A self-signed trusted certificate ends the chain; size()-2 is the number of
                // certificates between it and the leaf.
                if (isSignedBy(trustedCert, trustedCert, arrayList.size() - 2)) {
                    return arrayList;
                }
                foundTrustedCertificate = true;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof BasicCertificateChainCleaner) && jl3.c(((BasicCertificateChainCleaner) obj).transform, this.transform));
    }

    @Override
    public final int hashCode() {
        // hashCode uses only the transform, as equals compares only the transform.
        return this.transform.hashCode();
    }

    // Lets checked exceptions pass without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
