package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.util.Map;

/**
 * Formats for the entries of an error body, picked by kind. Kind 0 formats one entry of an
 * "errors" object as "field: message", the messages of an array joined with ", "; an entry whose
 * value yields no text gives only its field name.
 */
public final class ErrorEntryFormatter implements fz2 {
    public final byte kind;

    public ErrorEntryFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object input) {
        Map.Entry entry = (Map.Entry) input;
        String field = (String) entry.getKey();
        JsonElement value = (JsonElement) entry.getValue();
        StringBuilder messages = new StringBuilder();
        if (value instanceof JsonArray) {
            for (JsonElement element : (JsonArray) value) {
                String text = AuthErrorMapper.extractText(element);
                if (text != null) {
                    if (messages.length() > 0) {
                        messages.append(", ");
                    }
                    messages.append(text);
                }
            }
        } else if (value != null) {
            String text = AuthErrorMapper.extractText(value);
            if (text != null) {
                messages.append(text);
            }
        }
        return messages.length() == 0 ? field : field + ": " + messages;
    }
}
