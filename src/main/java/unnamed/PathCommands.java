/*
 * Records path-drawing calls into two growable arrays, one byte per command and a flat list of
 * floats for their coordinates, and replays them later. Each command adds a fixed number of
 * floats: 2 for move and line, 4 for quad, 5 for arc, 6 for cubic and none for close. Commands and
 * coordinates therefore stay aligned by order alone, with no index kept per command. enumerate has
 * to walk both arrays in the order they were filled.
 */
package unnamed;

import java.util.Arrays;

/**
 * A parsed path: the commands given to it as a PathBuilder2, in order, with their coordinates.
 * enumerate plays them back, in the same order, to another builder.
 */
public final class PathCommands implements PathBuilder2 {
    private static final byte MOVE_TO = 0;
    private static final byte LINE_TO = 1;
    private static final byte CUBIC_TO = 2;
    private static final byte QUAD_TO = 3;
    /** An arc's two flags are kept in its command's low bits: 2 for the large arc, 1 for sweep. */
    private static final byte ARC_TO = 4;
    private static final byte CLOSE = 8;

    /**
     * Starts with room for 8 commands and 16 floats. Both arrays grow on demand, and only the
     * first commandCount and coordCount entries are valid.
     */
    private byte[] commands = new byte[8];
    private int commandCount;
    private float[] coords = new float[16];
    private int coordCount;

    private void addCommand(int command) {
        if (commandCount == commands.length) {
            // Doubles when full: the ninth command grows the array from 8 to 16.
            commands = Arrays.copyOf(commands, commandCount * 2);
        }
        commands[commandCount++] = (byte) command;
    }

    private void addCoords(float... values) {
        if (coordCount + values.length > coords.length) {
            // Takes the larger of double the size and what this call needs, so even one large call
            // fits. With 14 floats used in 16, adding 6 grows the array to 32.
            coords = Arrays.copyOf(coords, Math.max(coords.length * 2, coordCount + values.length));
        }
        System.arraycopy(values, 0, coords, coordCount, values.length);
        coordCount += values.length;
    }

    @Override
    public void moveTo(float x, float y) {
        addCommand(MOVE_TO);
        addCoords(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        addCommand(LINE_TO);
        addCoords(x, y);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        addCommand(CUBIC_TO);
        addCoords(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        addCommand(QUAD_TO);
        addCoords(x1, y1, x2, y2);
    }

    @Override
    public void arcTo(float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep, float x, float y) {
        // Packs the two flags into the command byte, so arcs need no extra storage. A large
        // sweeping arc is 4|2|1 = 7, and a small non-sweeping one is plain 4.
        addCommand(ARC_TO | (largeArc ? 2 : 0) | (sweep ? 1 : 0));
        addCoords(radiusX, radiusY, rotation, x, y);
    }

    @Override
    public void close() {
        addCommand(CLOSE);
    }

    /** Gives every command, in the order it was added, to the builder. */
    public void enumerate(PathBuilder2 builder) {
        // c is the read position in coords, and each case advances it by exactly the count its
        // recording method added.
        int c = 0;
        for (int i = 0; i < commandCount; i++) {
            int command = commands[i];
            switch (command) {
                case MOVE_TO:
                    builder.moveTo(coords[c], coords[c + 1]);
                    c += 2;
                    break;
                case LINE_TO:
                    builder.lineTo(coords[c], coords[c + 1]);
                    c += 2;
                    break;
                case CUBIC_TO:
                    builder.cubicTo(coords[c], coords[c + 1], coords[c + 2], coords[c + 3], coords[c + 4], coords[c + 5]);
                    c += 6;
                    break;
                case QUAD_TO:
                    builder.quadTo(coords[c], coords[c + 1], coords[c + 2], coords[c + 3]);
                    c += 4;
                    break;
                // Close recorded no coordinates, so c stays where it is.
                case CLOSE:
                    builder.close();
                    break;
                // Only arcs are left here, with values 4 to 7, so the flags are read back from
                // bits 2 and 1. The five floats come back in arcTo's order: the radii, the
                // rotation, then the end point.
                default:
                    builder.arcTo(coords[c], coords[c + 1], coords[c + 2], (command & 2) != 0, (command & 1) != 0, coords[c + 3], coords[c + 4]);
                    c += 5;
                    break;
            }
        }
    }
}
