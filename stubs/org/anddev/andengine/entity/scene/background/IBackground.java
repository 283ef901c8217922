/* Stand-in for AndEngine's IBackground. */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}
