/*
 * Gson type token that captures ArrayList<Attachment>, so deserialization keeps the element type.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

public final class AttachmentListType extends TypeToken<ArrayList<Attachment>> {}
