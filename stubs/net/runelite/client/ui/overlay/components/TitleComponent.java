// Stand-in for the client (RuneLite): the title of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public record TitleComponent(String text, Color color)
{
	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String text;
		/**
		 * An unset colour stays null, while RuneLite's builder defaults to white.
		 */
		private Color color;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
