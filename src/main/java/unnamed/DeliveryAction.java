/*
 * Carries one delivery outcome: a request pair, response data, a compose result, a possible
 * IOException and a flag. accept hands all of it to a DeliveryListener, splitting the RequestPair
 * into its two parts as the first two arguments.
 */
package unnamed;

import java.io.IOException;

public final class DeliveryAction implements Parcelable2 {
    public final RequestPair first;
    public final ResponseData second;
    public final ComposeResult third;
    public final IOException fourth;
    public final boolean isMyCallResult;

    public DeliveryAction(RequestPair requestPair, ResponseData responseData, ComposeResult composeResult, IOException exception, boolean isMyCallResult) {
        this.first = requestPair;
        this.second = responseData;
        this.third = composeResult;
        this.fourth = exception;
        this.isMyCallResult = isMyCallResult;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException if obj is not a DeliveryListener.
        DeliveryListener deliveryListener = (DeliveryListener) obj;
        RequestPair requestPair = this.first;
        deliveryListener.deliver(requestPair.first, requestPair.second, this.second, this.third, this.fourth, this.isMyCallResult);
    }
}
