/*
 * Builds a RequestCall from the given RequestParams.
 */
package unnamed;

public interface RequestFactory {
    RequestCall create(RequestParams requestParams);
}
