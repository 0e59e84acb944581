// Stand-in for the client (RuneLite API): holds the game state a client holds and records each action sent to the game.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RuneLite's Client is an interface, while here it is a class with public fields, and act only
 * appends to actions.
 */
public class Client
{
	public Player localPlayer = new Player();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public int health;
	public boolean poisoned;
	public int runEnergy;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public boolean moving;
	public boolean insideHouse;
	public boolean poolUseful;
	public boolean dialogOpen;
	public String dialogName = "";
	public String dialogText = "";
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean dialogCanContinue;
	public boolean enterInputOpen;
	public final List<String> actions = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public boolean act(String action)
	{
		return actions.add(action);
	}
}
