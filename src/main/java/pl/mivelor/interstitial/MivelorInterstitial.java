/*
 * Keeps one shared instance that holds the host activity, the delegate and the request state.
 * requestInterstitial and requestAppsWall send JSON requests through RequestSender and set
 * loading, so further requests are ignored while it is true. An interstitial's image is fetched
 * with loadInterstitial. showDvInterstitial then either overlays it on the host or saves the
 * images to the cache and opens DvAdActivity. The apps wall answer goes to the cache the same way.
 * Clicks and views are reported as stats requests. Results come back through a receiver that init
 * registers on the application context.
 */
package pl.mivelor.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import pl.mivelor.banner.BannerView;

/**
 * The interstitial and the apps wall. A host gives the server settings once (configure), starts it
 * with its activity (init), sets a delegate and asks for an interstitial or the apps wall.
 */
public final class MivelorInterstitial {
	/**
	 * Events and results arrive under these two actions, which init filters for. The other two
	 * actions tell DvAdActivity which screen to show.
	 */
	static final String broadcastAction = "pl.mivelor.interstitial.EVENT";
	static final String resultAction = "pl.mivelor.interstitial.RESULT";
	static final String appsWallAction = "pl.mivelor.interstitial.APPS_WALL";
	static final String interstitialAction = "pl.mivelor.interstitial.INTERSTITIAL";
	static final String statsPath = "stats";
	static final int libVersion = 1;
	static String MAIN_URL;
	static String cipherKey;
	static long applicationId = -1L;
	private static MivelorInterstitial instance;

	/**
	 * Replaced on every init, so interstitials show over the activity that called init last.
	 */
	Activity activity;
	private Context context;
	MivelorDelegate delegate;
	InterstitialActionListener eventReporter = new InterstitialCallbacks(this);
	AppsWallController appsWallCallback = new AppsWallController(this);
	InterstitialEvents actionListener;
	RelativeLayout overlayLayout;
	DvInterstitial currentInterstitial;
	DeviceId deviceId;
	long clientId = -1L;
	boolean canDisplay = true;
	boolean isShowing;
	/**
	 * Set by both request methods; while it is true, neither sends anything.
	 */
	boolean loading;
	String failMessage = "Server Error";

	/**
	 * Created on first use, and the same object is returned afterwards.
	 */
	public static MivelorInterstitial getInstance() {
		if (instance == null)
			instance = new MivelorInterstitial();
		return instance;
	}

	/**
	 * The ad server's address (ending in '/'), the 24-character key of its messages and the
	 * application id, for interstitials, the apps wall and banners.
	 */
	public static void configure(String serverUrl, String key, long appId) {
		// The chained assignments give interstitials and banners the same server, key and
		// application id.
		MAIN_URL = BannerView.MAIN_URL = serverUrl;
		cipherKey = BannerView.cipherKey = key;
		applicationId = BannerView.applicationId = appId;
	}

	/** Interstitials show over this activity; the events come back through the application. */
	public void init(Activity activity) {
		this.activity = activity;
		// A second init from the same application only swaps the activity, so the receiver is
		// registered once.
		if (context == activity.getApplicationContext())
			return;
		context = activity.getApplicationContext();
		deviceId = new DeviceId(context);
		IntentFilter filter = new IntentFilter(broadcastAction);
		filter.addAction(resultAction);
		InterstitialBroadcastReceiver receiver = new InterstitialBroadcastReceiver(this);
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out of this
		// receiver; older releases use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	public void setDelegate(MivelorDelegate delegate) {
		this.delegate = delegate;
	}

	public MivelorDelegate getDelegate() {
		return delegate;
	}

	/**
	 * Gives the same delegate as getDelegate.
	 */
	MivelorDelegate getListener() {
		return delegate;
	}

	public Context getContext() {
		return context;
	}

	public void requestInterstitial() {
		if (loading || (delegate != null && !delegate.shouldRequestInterstitial()))
			return;
		// loading is set before the send, so a second call that comes before the answer returns
		// early.
		loading = true;
		EventRequest request = new EventRequest(requestJson(applicationId, clientId), InterstitialResponseType.RESPONSE_INTERSTISIAL_DTO, "interstitial");
		request.setExtra(Integer.valueOf(0));
		new RequestSender(request, this);
	}

	public void requestAppsWall() {
		if (loading || (delegate != null && !delegate.shouldRequestAppsWall()))
			return;
		loading = true;
		new RequestSender(new EventRequest(requestJson(applicationId, clientId), InterstitialResponseType.RESPONSE_APPWALL_DTO, "appswall"), this);
	}

	static String getClientHeader() {
		// Same form as BannerView.userAgent.
		return "Mivelor/" + libVersion + " (Android " + Build.VERSION.RELEASE + ")";
	}

	private static JSONObject requestJson(long appId, long clientId) {
		JSONObject json = new JSONObject();
		try {
			// JSON errors are ignored here and in createStatsJson, so a failed put leaves the
			// object with the keys added before it.
			json.put(JsonKeys.avDeviceIdKey, String.valueOf(DeviceId.getDeviceUuid()));
			json.put(JsonKeys.serviceApplicationIdKey, appId);
			json.put(JsonKeys.clientIdKey, clientId);
		} catch (JSONException e) {
		}
		return json;
	}

	static JSONObject createStatsJson(long appId, long id, String actionType, long clientId) {
		JSONObject json = requestJson(appId, clientId);
		try {
			json.put(JsonKeys.notificationIdKey, id);
			json.put(JsonKeys.actionTypeKey, actionType);
		} catch (JSONException e) {
		}
		return json;
	}

	static void loadInterstitial(DvInterstitial interstitial) {
		// The interstitial's own url is the request path. The interstitial goes along as the
		// extra, together with the request for its image.
		EventRequest request = new EventRequest(null, InterstitialResponseType.RESPONSE_INTERSITIAL_IMAGE_DTO, interstitial.url);
		request.setExtra(interstitial);
		new RequestSender(request, getInstance());
	}

	/** Display mode 0 lays the interstitial over the host activity, any other mode opens DvAdActivity. */
	void showDvInterstitial(DvInterstitial interstitial) {
		// In mode 0 the delegate check and the display belong to ShowInterstitialTask, which runs
		// on the UI thread.
		if (DvInterstitial.displayMode == 0) {
			activity.runOnUiThread(new ShowInterstitialTask(this, interstitial));
			return;
		}
		if (delegate != null && !delegate.shouldDisplayInterstitial())
			return;
		try {
			// The three bitmaps are written to the cache under fixed names before DvAdActivity
			// starts. If any write fails, failToLoadInterstitial is reported and nothing opens.
			saveImage(interstitial.closeIcon, "closeIcon.png");
			saveImage(interstitial.frameImage, "frameImage.png");
			saveImage(interstitial.interstitialImage, "interstisialImage.png");
		} catch (IOException e) {
			if (delegate != null)
				delegate.failToLoadInterstitial(failMessage);
			return;
		}
		activity.startActivity(new Intent(activity, DvAdActivity.class).setAction(interstitialAction)
				.putExtra("DvInterstitial", interstitial).putExtra("client_id", clientId));
		eventReporter.showInterstitial(interstitial.getInterstitialId());
	}

	private void saveImage(Bitmap image, String name) throws IOException {
		// A missing bitmap writes no file. PNG is lossless, so the quality value of 100 has no
		// effect.
		if (image == null)
			return;
		FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name));
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** The apps wall's answer goes to DvAdActivity through appswall.txt in the cache folder. */
	void handleResponse(JSONObject json) {
		// A delegate that refuses leaves the answer unwritten and DvAdActivity closed.
		if (delegate != null && !delegate.shouldDisplayAppsWall())
			return;
		try {
			FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "appswall.txt"));
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			if (delegate != null)
				delegate.failToLoadAppsWall();
			return;
		}
		activity.startActivity(new Intent(activity, DvAdActivity.class).setAction(appsWallAction));
		if (delegate != null)
			delegate.showAppsWall();
	}

	/** Reports a click; the view that was tapped has already run the ad's action. */
	void handleClick(long id) {
		// Sent to the stats path with the campaign id as the extra.
		EventRequest request = new EventRequest(createStatsJson(applicationId, id, JsonKeys.statsClickedKey, clientId),
				InterstitialResponseType.RESPONSE_CLICKED_DTO, statsPath);
		request.setExtra(Long.valueOf(id));
		new RequestSender(request, this);
	}

	void handleAppsWallClick(long id) {
		// Apps wall clicks are reported just like interstitial clicks.
		handleClick(id);
	}
}
