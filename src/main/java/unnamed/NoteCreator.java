package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending createNote call whose state machine (DispatchContinuation3) resumes into
 * it: posts source as a note, target being the note it answers.
 */
public interface NoteCreator {
    Object createNote(MisskeyNote target, EditedStatus source, Continuation continuation);
}
