/* Stand-in for AndEngine's UpdateHandlerList: updates its handlers, last registered first. */
package org.anddev.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	public void onUpdate(float pSecondsElapsed) {
		IUpdateHandler[] handlers = toArray(new IUpdateHandler[0]);
		for(int i = handlers.length - 1; i >= 0; i--) {
			/* A handler unregistered earlier in this tick is skipped. */
			if(contains(handlers[i])) {
				handlers[i].onUpdate(pSecondsElapsed);
			}
		}
	}

	public void reset() {
		for(int i = size() - 1; i >= 0; i--) {
			get(i).reset();
		}
	}
}
