/* Stand-in for AndEngine's RenderOptions: nothing is rendered, so its flags are ignored. */
package org.anddev.andengine.engine.options;

public class RenderOptions {
	public RenderOptions disableExtensionVertexBufferObjects() {
		return this;
	}
}
