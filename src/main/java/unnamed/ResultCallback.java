package unnamed;

public interface ResultCallback {
    void onResult(RequestContext context, ResponseData result);
}
