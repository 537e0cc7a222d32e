package unnamed;

/** What a RequestFactory builds a RequestCall from. */
public class RequestParams {
}
