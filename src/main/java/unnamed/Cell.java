package unnamed;

/**
 * One entry of a ScanBuffer.
 */
public class Cell {
}
