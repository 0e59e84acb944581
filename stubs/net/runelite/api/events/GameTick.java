// Stand-in for the client (RuneLite API): posted once each game tick.
package net.runelite.api.events;

public class GameTick
{
}
