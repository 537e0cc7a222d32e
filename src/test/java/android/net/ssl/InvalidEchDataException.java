/*
 * Test-only stand-in for an API 37 framework class that the sdk 35 runtime of the Robolectric tests
 * (android-all 15) lacks. OkHttp's Android10Platform names it, so without it no OkHttpClient can be
 * made in a Robolectric test. Same signature as the framework class; the app compiles against the real one.
 */
package android.net.ssl;

import javax.net.ssl.SSLException;

public class InvalidEchDataException extends SSLException {
    public InvalidEchDataException(String message) {
        super(message);
    }
}
