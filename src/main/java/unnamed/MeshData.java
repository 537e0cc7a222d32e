package unnamed;

/** A mesh's vertices and normals (three floats each) and its draw mode (1 strip, 2 fan, else triangles), as MeshBuffers reads them. */
public final class MeshData {
    public final float[] vertices;
    public final float[] normals;
    public final int mode;

    public MeshData(float[] vertices, float[] normals, int mode) {
        this.vertices = vertices;
        this.normals = normals;
        this.mode = mode;
    }
}
