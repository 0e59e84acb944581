// Stand-in for the client (RuneLite API): an item held or worn; interact and useOn are recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String... actions)
	{
		Static.getClient().act(name + ": " + String.join("/", actions));
	}

	public void useOn(NPC npc)
	{
		Static.getClient().act(name + " -> " + npc.getName());
	}
}
