/*
 * Prepares platform SSLSockets for a TLS handshake in one of two modes, set by the mode byte: mode
 * 0 is supported from API 29, and any other value from API 37. configureSocket calls
 * ApiHelper.enableSessionTickets, then writes the filtered ALPN protocol list into the socket's
 * parameters; only the non-zero mode also installs an ECH config list when both a hostname and
 * config bytes are given. After the handshake, getSelectedProtocol reads the negotiated protocol
 * and reports null or an empty string as null. isSupported is what tells callers whether the mode
 * fits the running SDK level.
 */
package unnamed;

import android.net.ssl.EchConfigList;
import android.net.ssl.InvalidEchDataException;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnSocketAdapter implements TlsSocketAdapter {
    public final byte mode;

    public AlpnSocketAdapter(byte mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isSupported() {
        switch (this.mode) {
            case 0: {
                PlatformInfo platform = PlatformInfo.INSTANCE;
                return Build.VERSION.SDK_INT >= 29;
            }
            default: {
                PlatformInfo platform = PlatformInfo.INSTANCE;
                return Build.VERSION.SDK_INT >= 37;
            }
        }
    }

    @Override
    public final void configureSocket(SSLSocket sslSocket, String hostname, List list,
            ColorValue colorValue) {
        // The IOException is rethrown unchecked because the interface does not declare it.
        try {
            switch (this.mode) {
                case 0:
                    try {
                        ApiHelper.enableSessionTickets(sslSocket);
                        SSLParameters sslParameters = sslSocket.getSSLParameters();
                        PlatformInfo platform = PlatformInfo.INSTANCE;
                        // getSSLParameters hands back a copy, so the protocol list takes effect
                        // only because the edited parameters are written back with
                        // setSSLParameters on the next line.
                        sslParameters.setApplicationProtocols((String[]) ProtocolLists.filterProtocols(list).toArray(new String[0]));
                        sslSocket.setSSLParameters(sslParameters);
                        return;
                    } catch (IllegalArgumentException e) {
                        throw new IOException("Android internal error", e);
                    }
                default: {
                    ApiHelper.enableSessionTickets(sslSocket);
                    SSLParameters sslParameters;
                    try {
                        sslParameters = sslSocket.getSSLParameters();
                    } catch (IllegalArgumentException e) {
                        throw new IOException("Android internal error", e);
                    }
                    PlatformInfo platform = PlatformInfo.INSTANCE;
                    sslParameters.setApplicationProtocols((String[]) ProtocolLists.filterProtocols(list).toArray(new String[0]));
                    sslSocket.setSSLParameters(sslParameters);
                    // ECH is tried only when both a hostname and config bytes are present. Bytes
                    // that do not parse as an ECH config list are dropped without error, and the
                    // socket simply goes on without ECH.
                    if (hostname != null && colorValue != null) {
                        EchConfigList echConfigList = null;
                        try {
                            echConfigList = EchConfigList.fromBytes(colorValue.toByteArray());
                        } catch (InvalidEchDataException ignored) {
                        }
                        if (echConfigList != null) {
                            SSLSockets.setEchConfigList(sslSocket, echConfigList);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Each Throwable, the IOException built above included, reaches the caller as its own
            // type rather than wrapped, so callers that catch IOException still see it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isSupportedSocket(SSLSocket sslSocket) {
        // Both modes give the same answer.
        switch (this.mode) {
            case 0:
                return SSLSockets.isSupportedSocket(sslSocket);
            default:
                return SSLSockets.isSupportedSocket(sslSocket);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        switch (this.mode) {
            case 0: {
                // Mode 0 also reads an UnsupportedOperationException as "no protocol", whereas the
                // other mode lets that exception propagate.
                String protocol = null;
                try {
                    String applicationProtocol = sslSocket.getApplicationProtocol();
                    if (applicationProtocol != null && !applicationProtocol.equals("")) {
                        protocol = applicationProtocol;
                    }
                } catch (UnsupportedOperationException ignored) {
                }
                return protocol;
            }
            default: {
                String applicationProtocol = sslSocket.getApplicationProtocol();
                if (applicationProtocol == null || applicationProtocol.equals("")) {
                    return null;
                }
                return applicationProtocol;
            }
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be rethrown without a throws clause. The
     * RuntimeException return type lets callers write "throw sneakyThrow(x)", so the compiler
     * treats that branch as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
