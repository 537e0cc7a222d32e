/*
 * Finds a certificate's issuer among a fixed set. The constructor groups certificates by subject
 * name. transform takes the group whose subject equals the argument's issuer name and returns the
 * first member whose public key verifies the argument's signature, or null when no subject matches
 * or no key verifies.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertificateIndex implements CertificateTransform {
    public final LinkedHashMap certsBySubject;


    public IssuerCertificateIndex(X509Certificate... foxes) {
        LinkedHashMap setsBySubject = new LinkedHashMap();
        for (X509Certificate crt : foxes) {
            X500Principal subject = crt.getSubjectX500Principal();
            // Certificates sharing a subject keep insertion order in a LinkedHashSet, and equal
            // duplicates collapse into one entry.
            Set locBySubjectSet = (Set) setsBySubject.get(subject);
            if (locBySubjectSet == null) {
                locBySubjectSet = new LinkedHashSet();
                setsBySubject.put(subject, locBySubjectSet);
            }
            locBySubjectSet.add(crt);
        }
        this.certsBySubject = setsBySubject;
    }

    @Override
    public final X509Certificate transform(X509Certificate arg) {
        X500Principal issuer = arg.getIssuerX500Principal();
        Set s = (Set) this.certsBySubject.get(issuer);
        if (s == null) {
            return null;
        }
        X509Certificate locCandidate = null;
        for (Object loc : s) {
            X509Certificate crt = (X509Certificate) loc;
            // A failed verification throws. The exception is swallowed and the next candidate is
            // tried, so a wrong key under a shared subject name does not end the search.
            try {
                arg.verify(crt.getPublicKey());
                locCandidate = crt;
                break;
            } catch (Exception e) {
            }
        }
        return locCandidate;
    }

    @Override
    public final boolean equals(Object o) {
        // Two indexes are equal when their subject-to-certificates maps are equal.
        return (o == this) || (o instanceof IssuerCertificateIndex) && ((IssuerCertificateIndex) o).certsBySubject.equals(this.certsBySubject);
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
