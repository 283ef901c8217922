/*
 * Checks rules that need no server replies. The two TripleDesCipher classes must agree with each
 * other for one key and fail with another. InterstitialAction and BannerAction must turn each
 * click-action type into the same intent, or into none where it cannot run. Intents are compared
 * as one-line strings built by describe().
 */
package pl.mivelor.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.mivelor.Ads;
import pl.mivelor.banner.BannerAction;
import pl.mivelor.banner.BannerView;
import pl.mivelor.server.AdServer;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private BannerView banner;

	@Test
	public void cipherRoundTripsBetweenBothPartsAndNotWithAnotherKey() {
		// Non-ASCII letters must come back unchanged.
		String text = "{\"name\":\"Zażółć\",\"id\":7}";
		String sealed = new TripleDesCipher(Ads.KEY).encrypt(text);
		assertNotEquals(text, sealed);
		assertEquals(text, new TripleDesCipher(Ads.KEY).decrypt(sealed));
		assertEquals(text, new pl.mivelor.banner.TripleDesCipher(Ads.KEY).decrypt(sealed));
		// Encrypting the same text gives the same sealed string in both classes, so encryption
		// here is deterministic.
		assertEquals(sealed, new pl.mivelor.banner.TripleDesCipher(Ads.KEY).encrypt(text));
		// Decrypting with another key gives null, not garbage text.
		assertNull(new TripleDesCipher("another-twenty-four-key!").decrypt(sealed));
	}

	@Test
	public void eachClickActionGivesItsIntentWhereItCanRun() throws Exception {
		AdServer server = new AdServer(Ads.KEY);
		Activity host = Ads.host(server, Ads.KEY, new ArrayList<String>());
		// The server is needed only for Ads.host's setup, so it is stopped at once.
		server.stop();
		banner = new BannerView(host);
		PackageInfo app = new PackageInfo();
		app.packageName = "pl.mivelor.sample";
		PackageManager packages = host.getPackageManager();
		shadowOf(packages).installPackage(app);
		// bare is installed with no launcher activity, while sample gets a MAIN/LAUNCHER filter on
		// pl.mivelor.sample.Main, so only sample can be launched.
		PackageInfo bare = new PackageInfo();
		bare.packageName = "pl.mivelor.bare";
		shadowOf(packages).installPackage(bare);
		ComponentName main = new ComponentName(app.packageName, "pl.mivelor.sample.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(packages).addActivityIfNotPresent(main);
		shadowOf(packages).addIntentFilterForActivity(main, launcher);
		TelephonyManager phone = host.getSystemService(TelephonyManager.class);
		shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);

		// Each case runs once with a SIM ready and once without. Only the SMS and call intents
		// depend on the SIM, and they give null when it is absent.
		for (boolean simReady : new boolean[] { true, false }) {
			shadowOf(phone).setSimState(simReady ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
			check("CLICK2WEB", "{webUrl:'http://127.0.0.1/site'}", "android.intent.action.VIEW http://127.0.0.1/site");
			check("CLICK2MARKET", "{webUrl:'market://details?id=a.b'}", "android.intent.action.VIEW market://details?id=a.b");
			// The action's values come along as extras on the launch intent for the app's launcher
			// activity.
			check("CLICK2APP", "{application_intenet:'pl.mivelor.sample',level:'3'}",
					"android.intent.action.MAIN pl.mivelor.sample.Main application_intenet=pl.mivelor.sample level=3");
			check("CLICK2APP", "{application_intenet:'pl.mivelor.absent'}", null);
			check("CLICK2APP", "{application_intenet:'pl.mivelor.bare'}", null); // installed, no launcher activity
			check("CLICK2SMS", "{sms_number:'500100200',sms_message:'Hi'}", simReady ? "android.intent.action.SENDTO smsto:500100200 sms_body=Hi" : null);
			// An SMS action without sms_message gives no intent, even with a SIM.
			check("CLICK2SMS", "{sms_number:'500100200'}", null);
			check("CLICK2CALL", "{call_number:'500100200'}", simReady ? "android.intent.action.DIAL tel:500100200" : null);
		}
		// An empty action array gives no intent.
		assertNull(new BannerAction(new JSONArray(), banner).createIntent());
	}

	/** The same action through the interstitial's and the banner's parsers. */
	private void check(String type, String values, String expected) throws JSONException {
		JSONArray actions = new JSONArray().put(new JSONObject().put("actionType", type).put("values", new JSONObject(values)));
		// nextAction may be null, and that is treated as no intent.
		InterstitialAction action = new InterstitialAction(actions).nextAction;
		// The type is the assertion message, so a failure names the case.
		assertEquals(type, expected, describe(action == null ? null : action.createIntent()));
		assertEquals(type, expected, describe(new BannerAction(actions, banner).createIntent()));
	}

	private static String describe(Intent intent) {
		if (intent == null)
			return null;
		// For example, SENDTO with data smsto:500100200 and the extra sms_body=Hi becomes
		// "android.intent.action.SENDTO smsto:500100200 sms_body=Hi". A component, when set,
		// replaces the data.
		String text = intent.getAction() + " " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
		// Extras are listed in key order through a TreeSet, so the string does not depend on the
		// bundle's order.
		if (intent.getExtras() != null)
			for (String key : new TreeSet<String>(intent.getExtras().keySet()))
				text += " " + key + "=" + intent.getExtras().get(key);
		return text;
	}
}
