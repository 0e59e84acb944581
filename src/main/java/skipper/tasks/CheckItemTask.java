package skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Checking for Task", priority = Integer.MAX_VALUE, blocking = true)
public class CheckItemTask extends Task
{
	private final SquireSkipperPlugin plugin;

	@Inject
	public CheckItemTask(SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		CombatTarget task = plugin.getCurrentTask();
		plugin.setStreak(Static.getClient().getVarbitValue(4069));

		// Check if the player has a task.
		if (task == null && plugin.isSkipPending() == false)
		{
			// If they don't, use the matching equipped item, or else the item in the inventory.
			Item equipped = Equipment.getFirst(r -> r.getName().toLowerCase().contains(descriptions[2]));
			if (equipped != null)
			{
				equipped.interact(descriptions[0]);
				return true;
			}

			Item item = Inventory.getFirst(4155);
			if (item != null)
			{
				item.interact(descriptions[1]);
				return true;
			}
		}

		return false;
	}

	private static String[] descriptions;
	private static int[] constants;
	private static final Logger log;

	private static void initConstants() {
		constants = new int[7];
		constants[0] = -(~0x4ab6 & 0x5abf) & (~0x4000 & 0x5fed);
		constants[1] = (0x25 ^ 0x6b ^ (0xa2 ^ 0xba)) & (3 ^ 0x34 ^ (0xd ^ 0x6c) ^ -" ".length());
		constants[2] = " ".length();
		constants[3] = -(~0x581e & 0x7c5f) & (~0x4380 & 0x77fb);
		constants[4] = "  ".length();
		constants[5] = "   ".length();
		constants[6] = 0x2c ^ 2 ^ (0x2b ^ 0xd);
	}

	private static void initStrings() {
		descriptions = new String[CheckItemTask.constants[5]];
		CheckItemTask.descriptions[CheckItemTask.constants[1]] = xorDecode("", "");
		CheckItemTask.descriptions[CheckItemTask.constants[2]] = decryptDes("", "");
		CheckItemTask.descriptions[CheckItemTask.constants[4]] = decryptWithKey("", "");
	}

	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), CheckItemTask.constants[6]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(CheckItemTask.constants[4], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptWithKey(final String s, final String s2) {
		try {
			final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(CheckItemTask.constants[4], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String s, final String s2) {
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = CheckItemTask.constants[1];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = CheckItemTask.constants[1]; isLessThan(i, length); ++i) {
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			"".length();
			++n;
			"   ".length();
			if ((0x37 ^ 0x7) == (0xa8 ^ 0xae ^ (0x87 ^ 0xa5))) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	static {
		initConstants();
		initStrings();
		log = LoggerFactory.getLogger(CheckItemTask.class);
	}
}
