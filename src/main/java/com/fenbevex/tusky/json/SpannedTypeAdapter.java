package com.fenbevex.tusky.json;

import android.text.Spanned;
import android.text.SpannedString;

import androidx.core.text.HtmlCompat;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Reads HTML text (a post's content) into a Spanned and writes a Spanned back as HTML. A JSON
 * null or an empty string reads as an empty Spanned.
 */
public final class SpannedTypeAdapter implements JsonDeserializer<Spanned>, JsonSerializer<Spanned> {
    @Override
    public Spanned deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return new SpannedString("");
        }
        String html = json.getAsString();
        if (html.isEmpty()) {
            return new SpannedString("");
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    @Override
    public JsonElement serialize(Spanned src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(HtmlCompat.toHtml(src, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
    }
}
