/* Stand-in for AndEngine's RectangleVertexBuffer: an empty type, nothing is drawn. */
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
}
