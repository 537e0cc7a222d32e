package unnamed;

/** A request a RequestFactory builds from its RequestParams, ready to be made. */
public interface RequestCall {
}
