// Stand-in for the client (RuneLite API): text helpers.
package net.runelite.api.util;

public class Text
{
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
