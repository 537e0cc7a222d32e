package unnamed;

import com.google.gson.Gson;

/** The Gson instance that the federation JSON helpers share. */
public final class JsonCodec {
    public final Gson gson;

    public JsonCodec(Gson gson) {
        this.gson = gson;
    }
}
