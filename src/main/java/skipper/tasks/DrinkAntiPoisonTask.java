package skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class DrinkAntiPoisonTask extends Task
{
	@Override
	public boolean run()
	{
		if (!Combat.isPoisoned())
		{
			return false;
		}

		if (!Inventory.contains(r -> {
			if (!r.getName().toLowerCase().contains(descriptions[2]) || !r.hasAction(descriptions[3]))
			{
				return false;
			}

			return true;
		}))
		{
			return false;
		}

		Inventory.getFirst(r -> r.getName().toLowerCase().contains(descriptions[1])).interact(descriptions[0]);

		return true;
	}

	private static String[] descriptions;
	private static int[] constants;

	private static void initConstants() {
		constants = new int[6];
		constants[0] = (0x51 ^ 0x14) & ~(0x40 ^ 0x5);
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0xB ^ 0xF;
		constants[5] = 0x1A ^ 0x12;
	}

	private static void initStrings() {
		descriptions = new String[DrinkAntiPoisonTask.constants[4]];
		DrinkAntiPoisonTask.descriptions[DrinkAntiPoisonTask.constants[0]] = decryptDes("", "");
		DrinkAntiPoisonTask.descriptions[DrinkAntiPoisonTask.constants[1]] = decryptDes("", "");
		DrinkAntiPoisonTask.descriptions[DrinkAntiPoisonTask.constants[2]] = decryptDes("", "");
		DrinkAntiPoisonTask.descriptions[DrinkAntiPoisonTask.constants[3]] = decryptDes("", "");
	}

	private static String decryptDes(final String s, final String s2) {
		try {
			final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DrinkAntiPoisonTask.constants[5]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(DrinkAntiPoisonTask.constants[2], key);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	static {
		initConstants();
		initStrings();
	}
}
