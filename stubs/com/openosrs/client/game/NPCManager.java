// Stand-in for the client (OpenOSRS): the NPCs' base health, which the client loads from its NPC data.
package com.openosrs.client.game;

import java.util.HashMap;
import java.util.Map;
import javax.inject.Singleton;

@Singleton
public class NPCManager
{
	public final Map<Integer, Integer> health = new HashMap<>();

	public Integer getHealth(int npcId)
	{
		return health.get(npcId);
	}
}
