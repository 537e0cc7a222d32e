/*
 * Reads a UDP stream as a media3 data source, using the host and port from the request URI. open
 * binds a socket to that address, joining the group first when the host is a multicast address,
 * and sets an 8-second receive timeout. read works through one received datagram at a time,
 * handing its bytes out over as many calls as needed before it receives the next packet. close
 * leaves any joined group, closes the socket and clears the state, so the source can be opened
 * again.
 */
package unnamed;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {
    public DatagramSocket socket;
    public Uri uri;
    public InetAddress address;
    public boolean opened;
    public MulticastSocket multicastSocket;
    /**
     * Holds the bytes of the current packet that read has not yet returned; 0 means the next read
     * must receive a new packet.
     */
    public int packetBytesRemaining;
    /**
     * Received datagrams longer than 2000 bytes are truncated to this buffer's size.
     */
    public final byte[] packetBuffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(packetBuffer, 0, 2000);

    public UdpDataSource() {
        // true marks this source as network-backed for its transfer listeners.
        super(true);
    }

    @Override
    public final void close() {
        uri = null;
        MulticastSocket ms = multicastSocket;
        if (ms != null) {
            try {
                InetAddress ia = address;
                // getClass acts as a null check on the address before the group is left.
                ia.getClass();
                ms.leaveGroup(ia);
            } catch (IOException unused) {
            }
            multicastSocket = null;
        }
        DatagramSocket mySocket = socket;
        if (mySocket != null) {
            mySocket.close();
            socket = null;
        }
        address = null;
        packetBytesRemaining = 0;
        // transferEnded is reported once per successful open, so a second close does not report it
        // again.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws WrappedException {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // A URI without a host fails here, before transferInitializing is called.
        host.getClass();
        int port = uri.getPort();
        transferInitializing(dataSpec);
        try {
            InetAddress byName = InetAddress.getByName(host);
            address = byName;
            InetSocketAddress inetSocketAddress = new InetSocketAddress(byName, port);
            if (byName.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(inetSocketAddress);
                this.multicastSocket = multicastSocket;
                multicastSocket.joinGroup(address);
                socket = this.multicastSocket;
            } else {
                DatagramSocket datagramSocket = new DatagramSocket(inetSocketAddress);
                socket = datagramSocket;
            }
            // A read that waits 8000 ms without receiving a packet fails with the timeout code.
            socket.setSoTimeout(8000);
        } catch (SecurityException e) {
            // Security failures and other I/O failures are wrapped with different codes.
            throw new WrappedException(e, 2006);
        } catch (IOException e2) {
            throw new WrappedException(e2, 2001);
        }
        opened = true;
        transferStarted(dataSpec);
        // -1 is media3's unset length, because a UDP stream has no known end.
        return -1L;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) {
        try {
            if (readLength == 0) {
                return 0;
            }
            if (packetBytesRemaining == 0) {
                try {
                    DatagramSocket datagramSocket = socket;
                    datagramSocket.getClass();
                    datagramSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    throw new WrappedException(e, 2002);
                } catch (IOException e2) {
                    throw new WrappedException(e2, 2001);
                }
                // Every received byte is counted for listeners at receive time, not as read hands
                // the bytes out.
                packetBytesRemaining = packet.getLength();
                bytesTransferred(packetBytesRemaining);
            }
            int length = packet.getLength();
            int packetBytesRemaining = this.packetBytesRemaining;
            int minOf = Math.min(packetBytesRemaining, readLength);
            // Copying starts at the first unread byte. With a 1316-byte packet and 1000 bytes
            // already returned, 316 remain and the copy starts at index 1000.
            System.arraycopy(packetBuffer, length - packetBytesRemaining, buffer, offset, minOf);
            this.packetBytesRemaining -= minOf;
            return minOf;
        } catch (Throwable thrown) {
            // Rethrows the WrappedException unchanged, even though read does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Lets a checked exception leave a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
