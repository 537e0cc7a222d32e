// Stand-in for the device-side window extensions library (androidx.window.extensions), which no registry serves; the device provides the real one. Only the type the app names.
package androidx.window.extensions.layout;

public interface WindowLayoutComponent {
}
