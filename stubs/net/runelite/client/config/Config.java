// Stand-in for the client (RuneLite): the base of a plugin's settings interface.
package net.runelite.client.config;

public interface Config
{
}
