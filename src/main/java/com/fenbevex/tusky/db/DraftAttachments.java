/*
 * Builds draft attachments from two stored JSON lists, one of URIs and one of descriptions, paired
 * by position. A list that fails to parse or parses to null is treated as empty.
 */
package com.fenbevex.tusky.db;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyList;
import unnamed.WrappedRuntimeException;
import unnamed.CollectionUtils;
import unnamed.GsonConverter;

public abstract class DraftAttachments {
    public static ArrayList buildDraftAttachments(GsonConverter converter, String serializedAttachments, String attachmentDescriptions) {
        List descriptions = EmptyList.INSTANCE;
        Iterable uris;
        try {
            // A failed or null URI list yields no attachments at all.
            uris = converter.parseTypedList(serializedAttachments);
            if (uris == null) {
                uris = descriptions;
            }
        } catch (WrappedRuntimeException e) {
            uris = descriptions;
        }
        try {
            List parsedDescriptions = converter.parseTypedList(attachmentDescriptions);
            if (parsedDescriptions != null) {
                descriptions = parsedDescriptions;
            }
        } catch (WrappedRuntimeException e) {
            // unreadable descriptions leave every attachment without one
        }
        ArrayList draftAttachments1 = new ArrayList();
        int index = 0;
        // Null or empty URIs are skipped but still advance the index, so descriptions stay aligned
        // with their original positions. For example, URIs a, empty, b with descriptions x, y, z
        // give a with x and b with z.
        for (String uri : (Iterable<String>) uris) {
            if (uri != null && uri.length() != 0) {
                int index2 = index;
                String description = (String) CollectionUtils.getOrNull(index2, descriptions);
                // Every rebuilt attachment gets type UNKNOWN and nulls for the other two fields.
                draftAttachments1.add(new DraftAttachment(uri, description, DraftAttachment.Type.UNKNOWN, null, null, 56));
            }
            index += 1;
        }
        return draftAttachments1;
    }
}
