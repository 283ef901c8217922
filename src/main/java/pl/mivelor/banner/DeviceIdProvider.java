package pl.mivelor.banner;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * @file DeviceIdProvider
 * @brief Gives devise unique id
 *        After first call new id is generating. In next calls return old id
 * 
 */
public class DeviceIdProvider {

	private static volatile UUID deviceId;

	public DeviceIdProvider(Context context) {
		if (deviceId == null) {
			synchronized (DeviceIdProvider.class) {
				if (deviceId == null) {
					deviceId = generateDeviceId(context);
				}
			}

		}
	}

	/**
	 * return generated ID
	 * @param context - android context of class wich provides id
	 * @return generated UUID
	 */
	private static UUID generateDeviceId(Context context) {
		// for a missing or the default ANDROID_ID the telephony device id is used instead
		final String ID_ANDROID_DEFAULT =  "9774d56d682e549c";
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		try {
			
			if( androidId != null && !ID_ANDROID_DEFAULT.equals( androidId )  ) {
				
				deviceId = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
					
			}else {
				
				final String telephonyDeviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				deviceId = UUID.nameUUIDFromBytes(telephonyDeviceId.getBytes("utf8"));	
					
			}
			
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return deviceId;

	}
	

	/**
	 * Returns the id generated on first construction of this class.
	 * @return generated UUID
	 */
	public static UUID getDeviceId() {

		return deviceId;
	}

}
