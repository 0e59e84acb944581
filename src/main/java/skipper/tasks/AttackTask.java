package skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

/**
 * Task run by the plugin framework; each call to run walks a fixed chain of checks and returns at
 * the first branch that applies, so the next call starts again from the top.
 */
@TaskDesc(
	name = "Attacking"
)
public class AttackTask extends Task
{
	//region Fields
	//region Private
	private final SquireSkipperPlugin plugin;
	private final SquireSkipperConfig config;
	//endregion
	//endregion

	@Inject
	public AttackTask(SquireSkipperPlugin plugin, SquireSkipperConfig squireSkipperConfig)
	{
		this.plugin = plugin;
		config = squireSkipperConfig;
	}

	@Override
	public boolean run()
	{
		// Returning early while the local player is already interacting means no other step runs
		// until that interaction ends.
		if (Players.getLocal().getInteracting() != null)
		{
			return false;
		}

		// The dialog branches are tried only for the MINOTAURS target and before every other step,
		// so an open dialog is handled ahead of item use, movement and combat.
		if (this.plugin.getCurrentTask() == CombatTarget.MINOTAURS)
		{
			if (Dialog.isOpen() && Dialog.getName().contains(stringConstants[intConstants[0]]) && Dialog.canContinue())
			{
				System.out.println(stringConstants[intConstants[1]]);
				Dialog.continueSpace();
				return true;
			}
			else if (Dialog.hasOption(option -> option.contains(stringConstants[intConstants[20]])))
			{
				Dialog.chooseOption(option -> option.contains(stringConstants[intConstants[19]]));
				return true;
			}
			else if (Dialog.hasOption(option -> option.contains(stringConstants[intConstants[18]])))
			{
				Dialog.chooseOption(option -> option.contains(stringConstants[intConstants[17]]));
				return true;
			}
			else if (Dialog.hasOption(option -> option.contains(stringConstants[intConstants[5]])))
			{
				Dialog.chooseOption(option -> option.contains(stringConstants[intConstants[16]]));
				return true;
			}
		}

		// An inventory item matching the table string is acted on before any movement or combat
		// checks, and true is returned so the next call re-evaluates from the top.
		if (Inventory.contains(stringConstants[intConstants[2]]))
		{
			Inventory.getFirst(stringConstants[intConstants[3]]).interact(stringConstants[intConstants[4]]);
			return true;
		}

		// While the plugin reports itself active, nothing further is done on this call.
		if (this.plugin.isActive())
		{
			return false;
		}

		if (!Movement.shouldWalk())
		{
			return false;
		}

		// getCurrentTask is read again here; the null check below guards every later use of
		// target.
		final CombatTarget target = this.plugin.getCurrentTask();

		if (target == null)
		{
			return false;
		}

		// Run is switched on only when energy is at least the table threshold and run is off; the
		// toggle is this call's whole step.
		if (Movement.getRunEnergy() >= intConstants[5] && !Movement.isRunEnabled())
		{
			Movement.toggleRun();
			return true;
		}

		// Until the target reports prepared, each of its item ids present in the inventory is
		// acted on when the item offers either of two actions; items lacking both are passed over
		// by the early return inside the lambda. True is returned even when no item was acted on.
		if (!target.isPrepared())
		{
			target.getItemIds().forEach(itemId ->
			{
				if (Inventory.contains(itemId))
				{
					final Item item = Inventory.getFirst(itemId);
					if (!item.hasAction(stringConstants[intConstants[12]]) && !item.hasAction(stringConstants[intConstants[13]]))
					{
						return;
					}

					item.interact(stringConstants[intConstants[14]], stringConstants[intConstants[15]]);
				}
			});

			return true;
		}

		// Matching is a case-insensitive substring test of each NPC's name against the target's
		// NPC name, and dead NPCs are excluded.
		final NPC attackableNpc = Combat.getAttackableNPC(npc ->
			npc.getName().toLowerCase().contains(target.getNpcName().toLowerCase())
			&& !npc.isDead());

		// No NPC found while already inside the area: the task logs and waits by returning false.
		if (attackableNpc == null && this.isPlayerInArea(target))
		{
			Log.info(stringConstants[intConstants[6]]);
			return false;
		}
		else if (attackableNpc == null && !this.isPlayerInArea(target))
		{
			// Outside the area with no NPC, the player walks toward the area's center; shouldWalk
			// is checked again right before walking.
			Log.info(stringConstants[intConstants[7]]);
			if (Movement.shouldWalk())
			{
				Movement.walkTo(target.getArea().getCenter());
			}
			return true;
		}
		else if (Players.getLocal().getWorldLocation().distanceTo(target.getArea().getCenter()) < intConstants[8]
			&& (attackableNpc == null || Reachable.isInteractable(attackableNpc)))
		{
			// Reached when the player is within the table distance of the area center and the
			// found NPC can be interacted with; checkModulo receives the current streak before any
			// swap or attack.
			this.plugin.checkModulo(this.plugin.getStreak());
			// If the equipped weapon differs from the plugin's weapon id and that weapon is in the
			// inventory, it is acted on and the plugin's running flag is cleared instead of
			// attacking. An empty weapon slot gives null here and skips the swap.
			final Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			if (item != null && item.getId() != this.plugin.getWeaponId() && Inventory.contains(this.plugin.getWeaponId()))
			{
				System.out.println(this.plugin.getWeaponId());
				Inventory.getFirst(this.plugin.getWeaponId()).interact(stringConstants[intConstants[10]]);
				this.plugin.setRunning(false);
				return true;
			}
			else if (attackableNpc == null)
			{
				return false;
			}
			attackableNpc.interact(stringConstants[intConstants[11]]);
			return true;
		}
		else
		{
			// Any other case, such as an NPC found but too far from the center or not
			// interactable, logs and walks back toward the center.
			Log.info(stringConstants[intConstants[9]]);
			if (Movement.shouldWalk())
			{
				Movement.walkTo(target.getArea().getCenter());
			}
			return true;
		}
	}

	/**
	 * Membership is decided by the target's area containing the local player.
	 */
	public boolean isPlayerInArea(CombatTarget combatTarget)
	{
		return combatTarget.getArea().contains(Players.getLocal());
	}

	// Decoded string table, indexed through the integer table below
	private static String[] stringConstants;
	/**
	 * Holds the indices into stringConstants plus numeric thresholds used by run; it must be
	 * filled before stringConstants because that array's size and slots are read from it.
	 */
	private static int[] intConstants;

	static {
	    // Order matters: initStringConstants reads intConstants for the array length and every
	    // slot index, so reversing these calls would fail with a NullPointerException.
	    AttackTask.initIntConstants();
	    AttackTask.initStringConstants();
	}

	private static void initIntConstants()
	{
	    intConstants = new int[22];
	    intConstants[0] = (0xDD ^ 0x84) & ~(0x78 ^ 0x21);
	    intConstants[1] = " ".length();
	    intConstants[2] = "  ".length();
	    intConstants[3] = "   ".length();
	    intConstants[4] = 22 + 1 - -65 + 61 ^ 101 + 95 - 168 + 117;
	    intConstants[5] = 0x9D ^ 0xB4 ^ (0x11 ^ 0x37);
	    intConstants[6] = 0x74 ^ 0x71;
	    intConstants[7] = 0x2E ^ 0x2 ^ (0xB9 ^ 0x93);
	    intConstants[8] = 0x4E ^ 0x24 ^ (0xD4 ^ 0xA7);
	    intConstants[9] = 0x4E ^ 0x49;
	    intConstants[10] = 0xC8 ^ 0xC0;
	    intConstants[11] = 28 + 69 - -24 + 11 ^ 114 + 134 - 193 + 86;
	    intConstants[12] = 93 + 29 - 96 + 112 ^ 51 + 75 - 13 + 15;
	    intConstants[13] = 2 + 65 - 50 + 156 ^ 91 + 110 - 139 + 104;
	    intConstants[14] = 0x31 ^ 0x3D;
	    intConstants[15] = 0x75 ^ 0x78;
	    intConstants[16] = 0x10 ^ 0x70 ^ (0x1D ^ 0x73);
	    intConstants[17] = 109 + 105 - 195 + 123 ^ 42 + 104 - 110 + 122;
	    intConstants[18] = 0x8B ^ 0x9A;
	    intConstants[19] = 0x2F ^ 0x3D;
	    intConstants[20] = 0xBA ^ 0xC3 ^ (0xD2 ^ 0xB8);
	    intConstants[21] = 102 + 98 - 122 + 107 ^ 96 + 38 - 103 + 142;
	}

	private static void initStringConstants()
	{
		// The array length comes from entry 21; each slot is then filled by one of three decoders,
		// and a cipher decoder that fails leaves null in its slot.
		stringConstants = new String[intConstants[21]];

		stringConstants[intConstants[0]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[1]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[2]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[3]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[4]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[6]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[7]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[9]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[10]] = AttackTask.decryptDes("", "");
        stringConstants[intConstants[11]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[12]] = AttackTask.decryptDes("", "");
        stringConstants[intConstants[13]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[14]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[15]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[16]] = AttackTask.xorDecode("", "");
        stringConstants[intConstants[5]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[17]] = AttackTask.decryptDes("", "");
        stringConstants[intConstants[18]] = AttackTask.decryptAes("", "");
        stringConstants[intConstants[19]] = AttackTask.decryptDes("", "");
        stringConstants[intConstants[20]] = AttackTask.decryptAes("", "");
	}

	private static String xorDecode(String encodedText, String key) {
		// The input is Base64-decoded and read as UTF-8 text first; each char is then XORed with a
		// key char chosen by keyPosition modulo the key length, so with a three-char key, chars 0,
		// 1, 2, 3 use key chars 0, 1, 2, 0.
		encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();

		char[] charKey = key.toCharArray();
		int keyPosition = intConstants[0];
		char[] charArray;

		for (int length = (charArray = encodedText.toCharArray()).length, i = intConstants[0]; AttackTask.isLessThan(i, length); ++i) {
			final char c = charArray[i];
			sb.append((char) (c ^ charKey[keyPosition % charKey.length]));
			++keyPosition;
		}

		return String.valueOf(sb);
	}

	private static String decryptAes(String ciphertext, String key) {
		try {
			// The key bytes are the digest of the UTF-8 key, the cipher mode comes from
			// intConstants[2], and any exception is printed and turned into a null return rather
			// than thrown to the caller.
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ignored) {
			ignored.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String ciphertext, String key) {
		try {
			// Unlike decryptAes, the digest is cut to its first intConstants[10] bytes with
			// Arrays.copyOf before being used as the DES key; failures are likewise printed and
			// returned as null.
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ignored) {
			ignored.printStackTrace();
			return null;
		}
	}

	private static boolean isIsZero(final int n) {
		return n == 0;
	}

	private static boolean isNotEqual(final int n, final int n2) {
		return n != n2;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}

	/**
	 * Bounds the character loop in xorDecode.
	 */
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}
}
