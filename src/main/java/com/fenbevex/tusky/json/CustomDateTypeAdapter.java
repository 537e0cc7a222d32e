package com.fenbevex.tusky.json;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes dates as the servers' ISO 8601 text (UTC, "2024-05-01T12:30:00.000Z"; the
 * fraction and the zone may vary on reading). With lenient set, text that no pattern reads gives
 * null; otherwise it throws JsonParseException.
 */
public final class CustomDateTypeAdapter extends TypeAdapter<Date> {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
    };

    private final boolean lenient;

    public CustomDateTypeAdapter(boolean lenient) {
        this.lenient = lenient;
    }

    public CustomDateTypeAdapter() {
        this(true);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        out.value(format.format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return parse(in.nextString());
    }

    private Date parse(String text) {
        // More than three fraction digits (microseconds) are cut to three.
        String normalized = text.replaceFirst("(\\.\\d{3})\\d+", "$1");
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(normalized);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        if (lenient) {
            return null;
        }
        throw new JsonParseException("Unparseable date: \"" + text + "\"");
    }
}
