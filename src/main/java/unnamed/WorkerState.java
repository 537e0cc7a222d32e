/*
 * Five states a worker can be in, ordered from holding a CPU, through blocking, parking and
 * dormancy, to termination.
 */
package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    WorkerState() {
    }
}
