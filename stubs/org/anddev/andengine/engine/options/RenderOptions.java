/* Stand-in for AndEngine's RenderOptions: flags held as given. */
package org.anddev.andengine.engine.options;

public class RenderOptions {
	private boolean mDisableExtensionVertexBufferObjects;

	public boolean isDisableExtensionVertexBufferObjects() {
		return mDisableExtensionVertexBufferObjects;
	}

	public RenderOptions disableExtensionVertexBufferObjects() {
		mDisableExtensionVertexBufferObjects = true;
		return this;
	}

	public RenderOptions enableExtensionVertexBufferObjects() {
		mDisableExtensionVertexBufferObjects = false;
		return this;
	}
}
