package unnamed;

import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<Attachment> as a full generic type at runtime, which erasure would
 * otherwise drop.
 */
public final class AttachmentListType extends TypeToken<ArrayList<Attachment>> {}
