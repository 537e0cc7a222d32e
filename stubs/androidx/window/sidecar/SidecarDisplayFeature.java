// Stand-in for the device-side window sidecar library (androidx.window.sidecar), which no registry serves; the device provides the real one. Only the type the app names.
package androidx.window.sidecar;

public class SidecarDisplayFeature {
}
