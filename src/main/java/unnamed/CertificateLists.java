package unnamed;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CertificateLists {

    /** An unmodifiable copy of the certificates; null gives an empty list. */
    public static List<Certificate> toCertificateList(Certificate[] certificates) {
        return certificates != null ? Collections.unmodifiableList(Arrays.asList(certificates.clone())) : Collections.emptyList();
    }
}
