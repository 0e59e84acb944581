package skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class DrinkStaminaTask extends Task
{
	private final SquireSkipperConfig config;

	@Inject
	public DrinkStaminaTask(SquireSkipperConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.sipStam())
		{
			return false;
		}

		if (Movement.getRunEnergy() > 15 && Movement.isStaminaBoosted())
		{
			return false;
		}

		Item potion = Inventory.getFirst(item -> item.getName().contains(descriptions[1]));
		if (potion == null)
		{
			return false;
		}

		potion.interact(descriptions[0]);
		return true;
	}

	private static String[] descriptions;
	private static int[] constants;

	private static void initConstants() {
		constants = new int[5];
		constants[0] = (0x77 ^ 0x54) & ~(0xCA ^ 0xAD);
		constants[1] = 0xa9 ^ 0xa6;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = 0x81 ^ 0x89;
	}

	private static void initStrings() {
		descriptions = new String[DrinkStaminaTask.constants[3]];
		DrinkStaminaTask.descriptions[DrinkStaminaTask.constants[0]] = decryptDes("", "");
		DrinkStaminaTask.descriptions[DrinkStaminaTask.constants[2]] = xorDecode("", "");
	}

	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DrinkStaminaTask.constants[4]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(DrinkStaminaTask.constants[3], key);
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
		int n = DrinkStaminaTask.constants[0];
		final char[] charArray2 = s.toCharArray();
		for (int length = charArray2.length, i = DrinkStaminaTask.constants[0]; isLessThan(i, length); ++i) {
			sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
			"".length();
			++n;
			"".length();
			if ((0x38 ^ 0x3E) == (0x47 ^ 0x32 ^ (0x4A ^ 0x1F))) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}

	private static boolean isGreaterThan(final int n, final int n2) {
		return n > n2;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	static {
		initConstants();
		initStrings();
	}
}
