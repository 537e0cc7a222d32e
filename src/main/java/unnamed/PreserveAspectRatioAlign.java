/*
 * Alignment choices: none, or one of three x positions combined with one of three y positions.
 */
package unnamed;

public enum PreserveAspectRatioAlign {
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax
}
