package unnamed;

/** Gets the outcome of a runtime permission request. */
public interface PermissionCallback {
    void onResult(String[] permissions, int[] grantResults);
}
