// Stand-in for the client (RuneLite): a panel of lines.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	/**
	 * Takes any object, while RuneLite's takes only renderable entities.
	 */
	private final List<Object> children = new ArrayList<>();
	private Dimension preferredSize;

	public List<Object> getChildren()
	{
		return children;
	}

	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}
}
