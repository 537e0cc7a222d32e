/*
 * Converts an InteractionRule to and from JSON by hand with Gson's streaming reader and writer.
 * write emits an object holding the two lists and writes JSON null for a null rule or a null list.
 * read accepts either null or an object, fills each known list through readList and skips every
 * other key, so extra fields do not fail the parse.
 */
package com.fenbevex.tusky.entity

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import unnamed.InteractionRule

/**
 * The JSON form of an interaction rule: its two lists under "always" and "with_approval" (the names
 * its fields carry). A missing list reads as empty; modernNames, which the JSON does not carry, reads
 * as false.
 */
class InteractionRuleAdapter : TypeAdapter<InteractionRule>() {
    override fun write(out: JsonWriter, value: InteractionRule?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        out.name("always")
        writeList(out, value.always)
        out.name("with_approval")
        writeList(out, value.approvalRequired)
        out.endObject()
    }

    override fun read(reader: JsonReader): InteractionRule? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Start empty so that a key absent from the object leaves its list empty.
        var always: List<String> = emptyList()
        var approvalRequired: List<String> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "always" -> always = readList(reader)
                "with_approval" -> approvalRequired = readList(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return InteractionRule(always, approvalRequired, false)
    }

    private fun writeList(out: JsonWriter, list: List<String>?) {
        // A null list is written as JSON null, which readList turns into an empty list, so it does
        // not come back null.
        if (list == null) {
            out.nullValue()
            return
        }
        out.beginArray()
        list.forEach { out.value(it) }
        out.endArray()
    }

    private fun readList(reader: JsonReader): List<String> {
        // Consumes the null token so the reader moves on to the next key.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return emptyList()
        }
        val list = ArrayList<String>()
        reader.beginArray()
        while (reader.hasNext()) {
            // Gson's nextString also accepts a number and returns its text; any other element type
            // throws.
            list.add(reader.nextString())
        }
        reader.endArray()
        return list
    }
}
