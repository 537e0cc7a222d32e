package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

public final class TimeoutSocket extends Socket {
    @Override
    public final void connect(SocketAddress socketAddress, int timeout) throws IOException {
        super.connect(socketAddress, timeout);
        // Use the connect timeout as read timeout unless a shorter one is already set.
        int soTimeout = getSoTimeout();
        // Connect timeout 5000 with read timeout 0 or 8000 sets 5000, while 3000 stays. A zero
        // connect timeout changes nothing.
        if (timeout > 0 && (soTimeout == 0 || soTimeout > timeout)) {
            setSoTimeout(timeout);
        }
    }
}
