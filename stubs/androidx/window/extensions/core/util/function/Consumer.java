// Stand-in for the device-side window extensions core library (androidx.window.extensions.core), which no registry serves here; the device provides the real one. Only what androidx.window's Consumer2 extends.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T value);
}
