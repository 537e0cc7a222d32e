package unnamed;

import java.util.function.Function;

public final class StringMapper implements Function {
    public final byte mode;
    public final ServerInfoRepository target;

    public StringMapper(ServerInfoRepository target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object in) {
        // Mode 0 gives a domain's capabilities once known (else null) and any other mode those
        // loaded so far (an unidentified server's until then). A null input throws
        // NullPointerException.
        switch (this.mode) {
            case 0:
                ServerInfoRepository repo = this.target;
                in.getClass();
                return repo.getCachedCapabilities((String) in);
            default:
                ServerInfoRepository repo2 = this.target;
                in.getClass();
                return repo2.getLoadedCapabilities((String) in);
        }
    }
}
