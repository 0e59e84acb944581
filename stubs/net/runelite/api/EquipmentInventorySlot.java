// Stand-in for the client (RuneLite API): the equipment slots the plugin reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
