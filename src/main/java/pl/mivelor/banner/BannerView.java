/*
 * Decides on each attach or refresh whether to ask the server at once or wait for another refresh
 * period. After a successful answer it swaps in a single ImageView and reports statistics to
 * <adUnitId>/stats. The server address, key and application id are static, so every banner shares
 * one configuration. The delegate, when set, can veto a request or a display and is told of each
 * display and click.
 */
package pl.mivelor.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import pl.mivelor.interstitial.JsonKeys;

/**
 * A banner, placed from a layout or from code: once in a window it asks the ad server for a banner,
 * shows its image, runs its action on a tap and asks again after the refresh time. The server
 * settings come from MivelorInterstitial.configure.
 */
public class BannerView extends RelativeLayout {
	public static String MAIN_URL;
	public static String cipherKey;
	/**
	 * Stays -1 until MivelorInterstitial.configure sets it.
	 */
	public static long applicationId = -1L;
	static final int libVersion = 1;

	/**
	 * Set only when the view is built with an Activity, and null otherwise. A weak reference does
	 * not keep the activity alive after it closes.
	 */
	WeakReference<Activity> activityRef;
	BannerDelegate delegate;
	DeviceIdProvider deviceIdProvider;
	/**
	 * Holds the image shown now. displayBanner removes it before adding a new one, so these calls
	 * leave at most one image in the view.
	 */
	View overlayView;
	boolean isLoading;
	long lastClickedId = -1L;
	long clientId = -1L;
	String errorMessage = "Server Error";
	String adUnitId = "banner";
	String bannerSize = BannerSize.SMARTPHONE_STATIC_WIDE_BANNER;
	String bannerType = "IMAGE";
	/**
	 * The refresh period is in milliseconds, so 30000 is 30 seconds.
	 */
	long refreshTime = 30000L;
	private BannerRefreshTask refreshTask = new BannerRefreshTask(this);

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof Activity)
			activityRef = new WeakReference<Activity>((Activity) context);
		deviceIdProvider = new DeviceIdProvider(context);
	}

	public void setDelegate(BannerDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Formed from libVersion and the device's Android release.
	 */
	static String userAgent() {
		return "Mivelor/" + libVersion + " (Android " + Build.VERSION.RELEASE + ")";
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach asks with refresh false, so the isShown check in requestBanner does not
		// apply to it.
		requestBanner(false);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the pending refresh here keeps a detached banner from asking again.
		removeCallbacks(refreshTask);
		super.onDetachedFromWindow();
	}

	/** A refresh while the banner is off screen, or a request the delegate refuses, waits for the next refresh time. */
	void requestBanner(boolean refresh) {
		if ((refresh && !isShown()) || (delegate != null && !delegate.shouldRequestBanner()))
			scheduleRefresh();
		else
			new InterstitialRequestTask(this).run();
	}

	void scheduleRefresh() {
		// Removing first leaves at most one refresh queued, however often this is called.
		removeCallbacks(refreshTask);
		postDelayed(refreshTask, refreshTime);
	}

	JSONObject buildRequest(long appId, String size, String type) {
		JSONObject json = new JSONObject();
		try {
			json.put(JsonKeys.avDeviceIdKey, String.valueOf(DeviceIdProvider.getDeviceId()));
			json.put(JsonKeys.serviceApplicationIdKey, appId);
			json.put(JsonKeys.clientIdKey, clientId);
			json.put(JsonKeys.bannerSizeKey, size);
			json.put("bannerType", type);
		} catch (JSONException e) {
		}
		return json;
	}

	void displayBanner(BannerData data) {
		// A delegate that refuses leaves the current image in place and sends no statistics.
		if (delegate != null && !delegate.shouldDisplayBanner())
			return;
		if (overlayView != null)
			removeView(overlayView);
		ImageView image = new ImageView(getContext());
		image.setImageBitmap(data.bitmap);
		image.setOnClickListener(new BannerClickListener(this, data));
		addView(image);
		overlayView = image;
		sendStats(data.id, JsonKeys.statsNotifiedKey, BannerResponseType.RESPONSE_SHOWED_DTO);
		if (delegate != null)
			delegate.showBanner();
	}

	void sendClick(long id) {
		sendStats(id, JsonKeys.statsClickedKey, BannerResponseType.RESPONSE_CLICKED_DTO);
		if (delegate != null)
			delegate.clickBanner();
	}

	private void sendStats(long id, String actionType, BannerResponseType type) {
		JSONObject json = buildRequest(applicationId, bannerSize, bannerType);
		try {
			json.put(JsonKeys.notificationIdKey, id);
			json.put(JsonKeys.actionTypeKey, actionType);
		} catch (JSONException e) {
		}
		BannerRequest request = new BannerRequest(json, type, adUnitId + "/stats");
		request.setPayload(Long.valueOf(id));
		// Creating the sender is the only step taken here; its result is not kept.
		new BannerRequestSender(request, this);
	}
}
