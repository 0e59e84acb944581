// Stand-in for the client (RuneLite): a line of a panel, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

public record LineComponent(String left, String right)
{
	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
