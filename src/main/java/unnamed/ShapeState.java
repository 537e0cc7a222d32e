package unnamed;

import java.util.ArrayList;

/**
 * The frames of a frame animation: its bitmaps, each frame's delay in milliseconds, and how many
 * times it plays (below 1: for ever).
 */
public final class ShapeState {
    public ArrayList frames = new ArrayList();
    public ArrayList delays = new ArrayList();
    public int loopCount;
}
