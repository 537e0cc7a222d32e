package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Hands a session's peer certificates to OkHttp's Handshake, which asks for them when first read. */
public final class CertificateList implements Function0<List<Certificate>> {
    public final List<Certificate> certificates;
    public final byte kind;

    public CertificateList(List<Certificate> certificates, byte kind) {
        this.certificates = certificates;
        this.kind = kind;
    }

    @Override
    public List<Certificate> invoke() {
        return this.certificates;
    }
}
