package unnamed;

/** What a resumable body keeps of the step it suspended in (ResumableContinuation.frame). */
public class Frame {
}
