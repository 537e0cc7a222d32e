package unnamed;

public interface ResultCallback {
    void onResult(int code, Object data);
}
