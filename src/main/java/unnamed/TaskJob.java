package unnamed;

/** A background task a TaskHandler runs or cancels. */
public interface TaskJob {
}
