/* Stand-in for AndEngine's IMenuItem: a shape with an ID that shows being selected. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape {
	int getID();
	void onSelected();
	void onUnselected();
}
