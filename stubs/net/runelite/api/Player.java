// Stand-in for the client (RuneLite API): a player in the game world.
package net.runelite.api;

public class Player extends Actor
{
}
