/*
 * Sends interstitial requests and runs the overlay flip animations. The EventRequest constructor
 * encrypts the request JSON with triple DES, sets the shared client's user agent and version
 * header, and picks a response handler by request type. Interstitial, clicked, showed and apps
 * wall requests go out as POST, and image requests as GET. The static animate methods rotate a
 * view about the screen centre, and the out animation calls a removal callback when done.
 */
package pl.mivelor.interstitial;

import android.annotation.SuppressLint;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public final class RequestSender {
	
	/**
	 * Checks a status reply against OK; JSON errors are caught and ignored.
	 */
	public RequestSender(JSONObject json , long requestId) {
		try{
		String status = json.getString("status");
        if( status.equals("OK")){
            StringBuilder sb = new StringBuilder("OK :").append(requestId);
        }
		}catch(JSONException e){
			
		}
		 
	 }

    /**
     * Any exception, including an encryption failure, is dropped and no handler runs.
     */
    public RequestSender(EventRequest request, MivelorInterstitial mivelorInterstitial) {
        try {
            StringEntity entity = null;
            // Without JSON the entity stays null. That skips the three POST branches that require
            // it, while the image and apps wall branches still proceed.
            if (request.getJson() != null) {
                TripleDesCipher cipher = new TripleDesCipher(MivelorInterstitial.cipherKey);
                String encrypted = cipher.encrypt(request.getJson().toString());
                entity = new StringEntity(encrypted);
            }

            // Set on the shared static client, so these headers also go with its later requests.
            UrlBuilder.client.setUserAgent(MivelorInterstitial.getClientHeader());
            UrlBuilder.client.addHeader("libVersion", new StringBuilder().append(MivelorInterstitial.libVersion).toString());

            if (request.getResponseType() == InterstitialResponseType.RESPONSE_INTERSTISIAL_DTO && entity != null) {
                ResponseHolder holder = new ResponseHolder();
                // The extra travels through the holder to the handler; for example,
                // showInterstitial attaches the interstitial id here.
                holder.setResponse(request.getExtra());

                IntResponseHandler handler = new IntResponseHandler(holder, mivelorInterstitial);
                UrlBuilder.client.post(MivelorInterstitial.getInstance().getContext(), UrlBuilder.buildUrl(request.getKey()), entity, "text/plain", handler);
            } else if (request.getResponseType() == InterstitialResponseType.RESPONSE_CLICKED_DTO && entity != null) {
                ResponseHolder holder = new ResponseHolder();
                holder.setResponse(request.getExtra());

                ShowResponseHandler handler = new ShowResponseHandler(holder);
                UrlBuilder.client.post(MivelorInterstitial.getInstance().getContext(), UrlBuilder.buildUrl(request.getKey()), entity, "text/plain", handler);

            } else if (request.getResponseType() == InterstitialResponseType.RESPONSE_SHOWED_DTO && entity != null) {
                ResponseHolder holder = new ResponseHolder();
                holder.setResponse(request.getExtra());

                LongResponseHandler handler = new LongResponseHandler(holder);
                UrlBuilder.client.post(MivelorInterstitial.getInstance().getContext(), UrlBuilder.buildUrl(request.getKey()), entity, "text/plain", handler);

            } else if (request.getResponseType() == InterstitialResponseType.RESPONSE_INTERSITIAL_IMAGE_DTO) {

                ResponseHolder holder = new ResponseHolder();
                holder.setResponse(request.getExtra());
                ImageResponseHandler handler = new ImageResponseHandler(holder,
                                                                        mivelorInterstitial);
                // The image fetch is a plain GET of the built URL, with no body or context.
                UrlBuilder.client.get(UrlBuilder.buildUrl(request.getKey()),
                                              handler);
            } else if (request.getResponseType() == InterstitialResponseType.RESPONSE_APPWALL_DTO) {

                ResponseHolder holder = new ResponseHolder();

                holder.setResponse(request.getExtra());
                InterstitialLoadHandler handler = new InterstitialLoadHandler(holder,
                                                                              mivelorInterstitial);

                UrlBuilder.client.post(MivelorInterstitial.getInstance().getContext(), UrlBuilder.buildUrl(request.getKey()), entity, "text/plain", handler);
            }
        } catch (Exception e) {
            return;
        }
    }
    
	/**
	 * Rotates from 90 degrees to 0, so the view swings into place.
	 */
	public static  void animateIn(View view, WindowManager wm) {
        startSlideAnimation(90, 0, false, view,wm, null, true);
	 }

	/**
	 * Rotates from 0 to -90 with rotateDown set, then runs the callback when the animation ends.
	 */
	public static  void animateOut(View view, WindowManager wm, ViewRemovalCallback callback) {
		startSlideAnimation(0, -90, true, view,wm,callback, true);
		}

    private static void startSlideAnimation(float startDegrees, float endDegrees, boolean rotateDown, View view, WindowManager wm,ViewRemovalCallback callback, boolean slideUp)
    {
         // find the center point of the container
         final Display dis = wm.getDefaultDisplay();
         // The pivot is the display centre, not the view's own centre; on a 1080 by 1920 display
         // it is (540, 960).
         final float centerX = dis.getWidth() / 2.0f;
         final float centerY = dis.getHeight() / 2.0f;

         // create a rotation animation from the specified starting point to the specified ending point,
         // reset any existing animation, and apply our new animation
         Animation rotation = new FlipAnimation(startDegrees, endDegrees,centerX, centerY, rotateDown);
         rotation.reset();
         // Lasts 300 ms; setFillAfter keeps the final rotation after the end, so an animated-out
         // view stays turned away until it is removed.
         rotation.setDuration(300);
         rotation.setFillAfter(true);
         rotation.setInterpolator(new AccelerateInterpolator());

         // notify the callback when the animation ends
         if (callback != null) {
        	 // The listener forwards the end event to the removal callback.
        	 rotation.setAnimationListener(new AnimationEndListener(callback));
         }
         // perform the animation
         view.clearAnimation();
         // Any running animation was cleared just above, so the new flip starts from its own start
         // angle.
         view.startAnimation(rotation);
    }

}
