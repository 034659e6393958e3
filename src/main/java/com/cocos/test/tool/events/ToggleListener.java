/*
 * Callbacks for a View switching to on, off or disabled.
 */
package com.cocos.test.tool.events;

import android.view.View;

public interface ToggleListener {

	public void toggleOn(View v);

	public void toggleOff(View v);

	public void toggleDisable(View v);

}
