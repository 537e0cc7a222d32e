package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

/**
 * Implementations that leave e() as is all return the same bj6.r value.
 */
public interface gk2 {
    default List e() {
        // Reading the field makes sure its class is initialized first.
        qg3 ignored = sg3.o;
        return bj6.r;
    }

    void a();

    int b(hk2 input, dq2 position) throws IOException;

    boolean c(hk2 input) throws EOFException;

    void f(ik2 output);

    void d(long position, long time);
}
