/*
 * Wraps a mesh's vertex and normal arrays in float buffers and maps its mode to a draw-mode code:
 * 1 gives 5, 2 gives 6, and any other mode gives 4.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class MeshBuffers
{
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer normalBuffer;
    public final int vertexCount;
    public final byte drawMode;
    
    public MeshBuffers(final MeshData v) {
        super();
        final float[] vertices = (float[]) v.vertices;
        // Three floats per vertex, so 9 floats give 3 vertices; any leftover floats are dropped by
        // the integer division.
        this.vertexCount = vertices.length / 3;
        this.vertexBuffer = Preconditions.toFloatBuffer(vertices);
        this.normalBuffer = Preconditions.toFloatBuffer((float[]) v.normals);
        switch (v.mode) {
            default: {
                this.drawMode = 4;
                break;
            }
            case 2: {
                this.drawMode = 6;
                break;
            }
            case 1: {
                this.drawMode = 5;
                break;
            }
        }
    }
}
