// Stand-in for the client (RuneLite API): a non-player character; interact is recorded on the client.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

/**
 * RuneLite's NPC is an interface, while here it is a class with public fields that are set
 * directly.
 */
public class NPC extends Actor
{
	public int id;
	public boolean dead;
	public boolean reachable = true;
	public int healthRatio = -1;
	public int healthScale = -1;
	public final List<String> actions = new ArrayList<>();

	public int getId()
	{
		return id;
	}

	public boolean isDead()
	{
		return dead;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		Static.getClient().act(name + ": " + action);
	}
}
