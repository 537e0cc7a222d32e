package unnamed;

import com.google.gson.Gson;

/** Holds the federation JSON codec; reading it makes sure it is set up before the JSON helpers run. */
public final class FederationJson {
    public static final JsonCodec codec = new JsonCodec(new Gson());

    private FederationJson() {
    }
}
