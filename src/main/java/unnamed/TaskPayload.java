package unnamed;

/** What a TaskHandler's task is run with. */
public interface TaskPayload {
}
