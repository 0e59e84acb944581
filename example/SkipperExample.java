/*
 * Places the local player on the tile TaskMaster.TURAEL gives, with a worn weapon and 10 health,
 * binds that client and the plugin into one Guice injector, then drives the plugin through the
 * EventBus and prints what its tasks sent through client.act.
 */
import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.slayer.SquireSkipperPlugin;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

// Does the client's part: loads the plugin, starts it, runs a few ticks and one chat message, then stops it
public class SkipperExample
{
	public static void main(String[] args)
	{
		Client client = new Client();
		client.localPlayer.worldLocation = new WorldPoint(2930, 3536, 0);
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1277, "Bronze sword", "Wield"));
		client.health = 10;
		// This must come before the plugin starts, because Inventory, Combat, Movement and the
		// other API helpers read game state through Static.getClient().
		Static.setClient(client);

		SquireSkipperPlugin plugin = new SquireSkipperPlugin();
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(SquireSkipperPlugin.class).toInstance(plugin);
			binder.install(plugin);
		});
		// The injector must exist first, because Guice fills the bound plugin instance's @Inject
		// fields while it builds the injector, and startUp uses them.
		plugin.startUp();
		EventBus eventBus = injector.getInstance(EventBus.class);
		// Without this, the GameTick posts below never reach onGameTick, so no task would run.
		eventBus.register(plugin);
		for (int tick = 0; tick < 3; tick++)
		{
			eventBus.post(new GameTick());
		}
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Welcome to the game."));
		plugin.shutDown();
		System.out.println("Sent to the game: " + client.actions);
	}
}
