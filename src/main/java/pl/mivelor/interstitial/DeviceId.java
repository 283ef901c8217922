/*
 * Keeps one process-wide device UUID, computed on the first constructor call and then read through
 * the static getter. The value is a name-based UUID of ANDROID_ID, or of the telephony device id
 * when ANDROID_ID is null or equals one fixed value.
 */
package pl.mivelor.interstitial;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Przechowuje UUID urządzenia.
 * 
 */
public class DeviceId {

    /**
     * UUID.
     */
    private static volatile UUID deviceUuid;

    public DeviceId(Context context) {
        // Initialize the id once, using ANDROID_ID or, when it is missing or its known fixed value, the telephony device id
        if (deviceUuid == null) {
            // Double-checked locking on the class; the volatile field makes the second check see a
            // value written by another thread.
            synchronized (DeviceId.class) {
                if (deviceUuid == null) {
                    deviceUuid = loadUuid(context);
                }
            }
        }
    }

    /**
     * Writes the static field as well as returning it, so the same UUID ends up stored either way.
     * Name-based UUIDs are deterministic: the same id string always yields the same UUID.
     */
    private static UUID loadUuid(Context context) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return deviceUuid;
    }

    /**
     * Returns null until a DeviceId has been constructed at least once.
     */
    public static UUID getDeviceUuid() {
        return deviceUuid;
    }

}
