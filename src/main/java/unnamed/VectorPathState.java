/*
 * Named vector path state whose segment array can be copied and updated. Both the copy constructor
 * and setPathData build new PathSegment objects from their input, so this state holds its own
 * array. setPathData writes values into the existing segments when the new data has the same
 * shape, and otherwise replaces the array.
 */
package unnamed;

public abstract class VectorPathState extends VectorStateBase {
    public String pathName;
    public PathSegment[] pathData = null;
    public int state = 0;

    public VectorPathState(VectorPathState other) {
        this.pathName = other.pathName;
        PathSegment[] source = other.pathData;
        // The source array must be non-null; state is not copied and keeps its default of 0.
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i]);
        }
        this.pathData = copy;
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] nodes) {
        PathSegment[] current = this.pathData;
        // Shapes match only when the lengths are equal and every segment has the same type and the
        // same number of values; the first mismatch breaks out to the reallocating path.
        if (current != null && nodes != null && current.length == nodes.length) {
            int i = 0;
            while (true) {
                if (i >= current.length) {
                    // Same shape: copy the values in place
                    PathSegment[] target = this.pathData;
                    // Example: two segments with 2 values each, replaced by segments of the same
                    // types with new coordinates, are overwritten in place; a segment with 6
                    // values in their place forces a fresh array.
                    for (int j = 0; j < nodes.length; j++) {
                        target[j].type = nodes[j].type;
                        int k = 0;
                        while (true) {
                            float[] values = nodes[j].values;
                            if (k >= values.length) {
                                break;
                            }
                            target[j].values[k] = values[k];
                            k++;
                        }
                    }
                    return;
                } else if (current[i].type != nodes[i].type || current[i].values.length != nodes[i].values.length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // Reached when there is no current array, the lengths differ, or a segment differs. A null
        // nodes throws NullPointerException here.
        PathSegment[] fresh = new PathSegment[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            fresh[i] = new PathSegment(nodes[i]);
        }
        this.pathData = fresh;
    }

    public VectorPathState() {
    }
}
