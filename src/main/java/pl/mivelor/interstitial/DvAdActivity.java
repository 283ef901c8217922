/*
 * A full-screen activity that shows either an apps wall or an interstitial, chosen by the intent
 * action. For the apps wall it reads a JSON file from the cache directory, builds a header and a
 * list of ad items from it, and deletes the file. For the interstitial it loads cached images into
 * the parcelled DvInterstitial and lays an InterstitialView over the content frame. Back presses
 * finish the activity and broadcast the result action with extras telling which mode was
 * dismissed. handleAppClick also launches a matching item's intent and, in apps wall mode,
 * broadcasts the click.
 */
package pl.mivelor.interstitial;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DvAdActivity extends ListActivity {
    public String logTag = "AppWallActivity";
    private String title;
    int accentColor = -12171706;
    /**
     * Packed ARGB ints; backgroundColor is applied to the list after the adapter is set.
     */
    int backgroundColor = -14474461;
    /**
     * Set only in the apps wall branch, so later methods use null here to tell interstitial mode
     * apart.
     */
    ListView listView;
    /**
     * Stays -1 until read from the JSON (apps wall) or from the client_id extra (interstitial).
     */
    long clientId = -1;
    RelativeLayout layout;

    /**
     * Filled from the interstitials array; handleAppClick searches it by id.
     */
    private ArrayList<AdItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String action = intent.getAction();

        // The two branches share no setup; an action matching neither leaves the activity empty
        // apart from the superclass call.
        if (action.equals(MivelorInterstitial.appsWallAction)) {
            this.listView = this.getListView();
        
            JSONObject json;
            Bitmap icon = null;
            try {
                // The apps wall data comes from this cache file, which is deleted after a
                // successful parse, so a second launch finds nothing and finishes.
                File file = new File(getCacheDir(),"appswall.txt");
                InputStreamReader fis = new InputStreamReader(new FileInputStream(file), "UTF-8");
                StringBuffer sb = new StringBuffer("");
                char[] buf = new char[1024];

                int read = 0;
                // Reads in 1024-char chunks until read returns -1 at the end of the stream.
                while ((read = fis.read(buf)) != -1) {
                    String chunk = new String(buf, 0, read);
                    sb.append(chunk);
                }
                fis.close();

                json = new JSONObject(sb.toString());
                file.delete();
            } catch (Exception e) {
                // A missing or unreadable file finishes the activity; super.onCreate must still
                // run before returning, because Android throws when an activity skips it.
                this.finish();
                super.onCreate(savedInstanceState);
                return;
            }
        
            try {
                // A missing close image or client id finishes the activity but, unlike the other
                // failures, does not return, so the layout setup continues.
                icon = decodeBase64Bitmap(json.getString(JsonKeys.closeImageKey));
                clientId = json.getLong(JsonKeys.clientIdKey);
            } catch (JSONException e1) {
                this.finish();
            }

            try {
                title = json.getString("Title");
            } catch (JSONException e1) {
                e1.printStackTrace();
                // Fallback header title when the JSON has no Title.
                title = "You may also like";
            }

            // Defaults are kept when the key is absent. The long is cast to int, which keeps its
            // low 32 bits, so a colour sent as an unsigned ARGB number maps to the same packed
            // int.
            Integer secondary = -5789785;
        
            try {
                secondary = (int) json.getLong(JsonKeys.upColorKey);
                Log.d(logTag, "dupa: " + Integer.toHexString(secondary));
            } catch (Exception e) {
            	secondary = -5789785;
            }
        
            Integer textColor = -1447447;
            try {
                textColor = (int) json.getLong(JsonKeys.downColorKey);
                Log.d(logTag, "dupa2: " + Integer.toHexString(textColor));
            } catch (Exception e) {
                textColor = -1447447;
            }
            // The header carries the title, close icon and both colours; its icon gets the close
            // listener below.
            ButtonLayout buttonLayout = new ButtonLayout(this, title, icon, secondary, textColor);
            this.listView.addHeaderView(buttonLayout.root);
        
            try {
                JSONArray interstitials = json.getJSONArray(JsonKeys.interstitialsKey);
                items = new ArrayList<AdItem>();
                // A single item with a missing field throws JSONException, which discards the
                // whole list and finishes the activity.
                for (int i = 0; i < interstitials.length(); ++i) {
                    JSONObject interstitialObj = interstitials.getJSONObject(i);
                    long id = interstitialObj.getLong("id");
                    Bitmap interstitialImage = decodeBase64Bitmap(interstitialObj.getString(JsonKeys.interstitialImageKey));
                    Log.d(logTag, "icon size w: " + interstitialImage.getWidth() + " h: " + interstitialImage.getHeight());
                    Bitmap downloadImage = decodeBase64Bitmap(interstitialObj.getString(JsonKeys.downloadImageKey));
                    String name = interstitialObj.getString("name");
                    String description = interstitialObj.getString("description");
                    JSONArray map = interstitialObj.getJSONArray("actions");
                    InterstitialAction interstitialAction = new InterstitialAction(map);
                    // Only the action's nextAction is stored; handleAppClick calls createIntent on
                    // it.
                    items.add(new AdItem(interstitialImage, downloadImage, name, description, interstitialAction.nextAction, id));
                }
            } catch (JSONException e2) {
                this.finish();
                super.onCreate(savedInstanceState);
                return;
            }
            Log.d(logTag, "apps: " + items.size());
            this.listView.setAdapter(new ActionListAdapter(this, this, items));
            this.listView.setBackgroundColor(backgroundColor);

            // Flips the list in from 90 degrees to flat over 300 ms.
            RequestSender.animateIn(this.listView,getWindowManager());
            this.listView.setOnItemClickListener(new InterstitialItemClickListener(this));
            buttonLayout.icon.setOnClickListener(new AdActivityClickListener(this));
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Logs the screen density bucket; densities without a case log nothing.
            switch (displaymetrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_HIGH");
                    break;
                case DisplayMetrics.DENSITY_LOW:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_LOW");
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_MEDIUM");
                    break;
                case DisplayMetrics.DENSITY_TV:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_TV");
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_XHIGH");
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_XXHIGH");
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    Log.d(logTag, "DisplayMetrics: " + displaymetrics.densityDpi + " Name: DENSITY_XXXHIGH");
                    break;
            }
        
        } else if (action.equals(MivelorInterstitial.interstitialAction)) {
            // The overlay is added on top of the activity's content frame rather than set as the
            // content view.
            ViewGroup view = (ViewGroup)getWindow().getDecorView();
            final FrameLayout contentActivity = (FrameLayout)view.findViewById(android.R.id.content);
        
            layout = new RelativeLayout(this);
            // Translucent red backdrop: alpha 100 of 255.
            layout.setBackgroundColor(Color.argb(100, 255, 0, 0));
            // Clickable, so touches on the backdrop are taken here instead of passing to the views
            // beneath.
            layout.setClickable(true);
        
            // The parcel carries only id, slot and actions, not bitmaps, so the images are
            // restored from cache files below.
            final DvInterstitial interstitial = intent.getParcelableExtra("DvInterstitial");
            try {
                File file = new File(getCacheDir(),"closeIcon.png");
                FileInputStream fis = new FileInputStream(file);
              	// The close icon is required: a missing file finishes the activity.
              	interstitial.closeIcon = BitmapFactory.decodeStream(fis);
              	fis.close();
              	file.delete();
            } catch (Exception e) {
              	this.finish();
              	super.onCreate(savedInstanceState);
              	return;
            }
        
            try {
                File file = new File(getCacheDir(),"frameImage.png");
                FileInputStream fis = new FileInputStream(file);
              	// The frame image is optional; a failure leaves the field null and setup
              	// continues.
              	interstitial.frameImage = BitmapFactory.decodeStream(fis);
              	fis.close();
              	file.delete();
            } catch (Exception e) {}
        
            try {
                // Required like the close icon; each file is deleted once decoded.
                File file = new File(getCacheDir(),"interstisialImage.png");
                FileInputStream fis = new FileInputStream(file);
              	interstitial.interstitialImage = BitmapFactory.decodeStream(fis);
              	fis.close();
              	file.delete();
        
              	// In this mode the client id comes from the intent extra, and is -1 when the extra
              	// is absent.
              	clientId = getIntent().getLongExtra("client_id", -1);
            } catch (Exception e) {
              	this.finish();
              	super.onCreate(savedInstanceState);
              	return;
            }
        
            InterstitialEventReporter eventReporter = new InterstitialEventReporter(this);
        
            InterstitialView interstitialView = new InterstitialView(this, interstitial, eventReporter);
        
            layout.addView(interstitialView);
        
            layout.setClickable(true);
        
            RequestSender.animateIn(layout,getWindowManager());
        
            contentActivity.addView(layout);
        }
    
        // Reached on the success paths of both modes and when the action matches neither.
        super.onCreate(savedInstanceState);
    }

    /**
     * Decodes a base64 image into an ARGB_8888 bitmap without dithering. BitmapFactory returns
     * null for bytes that are not an image, and malformed base64 makes Base64.decode throw
     * IllegalArgumentException to the caller.
     */
    private static Bitmap decodeBase64Bitmap(String imageAsBase64) {
        try {
            byte[] decodedString = Base64.decode(
                                                 imageAsBase64.getBytes("UTF-8"), Base64.DEFAULT);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inDither = false;

            return BitmapFactory.decodeByteArray(decodedString,
                                                 0, decodedString.length,opts);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Starts the intent of each item whose id matches and whose action yields a non-null intent;
     * createIntent is called once for the null test and again to start. In apps wall mode it then
     * broadcasts the click with the item id and client id.
     */
    public final void handleAppClick(long id, long clientId) {
        for (int i = 0; i < items.size(); i++) {
            if (id == items.get(i).id && items.get(i).action != null && items.get(i).action.createIntent() != null) {
                this.finish();
                this.startActivity(items.get(i).action.createIntent());
            }
        }
        // listView is non-null only in apps wall mode, so interstitial mode sends no click
        // broadcast here.
        if (this.listView != null) {
            Intent intent = new Intent();
            intent.setAction(MivelorInterstitial.resultAction);
            intent.putExtra("appswall_click", id);
            intent.putExtra("client_id", clientId);
            this.sendBroadcast(intent);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result broadcast carries a different boolean extra per mode, so the receiver can
        // tell which view was dismissed.
        if (this.listView != null) {
            Intent intent = new Intent();
            intent.setAction(MivelorInterstitial.resultAction);
            intent.putExtra("appswall_dissmis", true);
            this.sendBroadcast(intent);
            this.finish();
        } else {
            Intent intent = new Intent();
            intent.setAction(MivelorInterstitial.resultAction);
            intent.putExtra("interstitial_dissmis", true);
            this.sendBroadcast(intent);
            this.finish();
        }

        // The superclass call also finishes the activity, which is already finishing.
        super.onBackPressed();
    }
}
