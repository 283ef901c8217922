/* Stand-in for AndEngine's RectangleVertexBuffer: an empty type, nothing is drawn. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
	public RectangleVertexBuffer() {
	}

	public RectangleVertexBuffer(int pDrawType, boolean pManaged) {
	}
}
