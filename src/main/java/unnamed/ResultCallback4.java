/*
 * Callback interface with onResponse for a request and its response, and onFailure for a
 * RequestError.
 */
package unnamed;

public interface ResultCallback4 {

    public void onResponse(ApiRequest request, MediaTrackOutput response, IdGenerator2 failure);

    public void onFailure(RequestError error);

}
