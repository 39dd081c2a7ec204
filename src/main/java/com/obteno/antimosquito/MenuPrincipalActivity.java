/*
 * Shows a single toggle button for an on/off mode that is saved in shared preferences under the
 * key "mosquitoMode". When the activity is created, the saved flag picks the button background and
 * a toast. Each click reads the flag, flips it, starts or stops MyService, and posts or cancels a
 * notification with a fixed id. Activity start and stop are reported to EasyTracker.
 */
package com.obteno.antimosquito;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

public class MenuPrincipalActivity extends Activity {

	private Button mBtnMosquito;
	public static final String PREFS_NAME = "IsBtnMosquitoOn";
	private static final String TAG = "MenuPrincipalActivity";
	/**
	 * The same id is used to post and to cancel, so cancelling removes only the notification
	 * posted by setNotificationMosquitoOn.
	 */
	static final int NOTIFICATION_CODE = 654785;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_principal);

		mBtnMosquito = findViewById(R.id.btnMosquito);

		// The stored flag defaults to false, so on a first run the button shows the off drawable
		// and the off toast.
		if (isMosquitoOn()) {
			mBtnMosquito.setBackgroundResource(R.drawable.btn_mosquito_on);
			Toast.makeText(getApplicationContext(),
					getString(R.string.antimosquito_on), Toast.LENGTH_LONG)
					.show();
		} else {
			mBtnMosquito.setBackgroundResource(R.drawable.btn_mosquito_off);
			Toast.makeText(getApplicationContext(),
					getString(R.string.antimosquito_off), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 
	}

	public void onClickMosquito(View view) {

		// The branch is chosen from the stored flag, not from the button's look, so the two stay
		// in step only because each branch updates the flag, the service and the drawable
		// together.
		if (isMosquitoOn()) {

			setNotificationMosquitoOff();
			setMosquitoMode(false);

			Log.d(TAG, "onClick: stopping srvice");
			stopService(new Intent(this, MyService.class));

			mBtnMosquito.setBackgroundResource(R.drawable.btn_mosquito_off);
		} else {

			setNotificationMosquitoOn();
			setMosquitoMode(true);

			Log.d(TAG, "onClick: starting srvice");
			startService(new Intent(this, MyService.class));

			mBtnMosquito.setBackgroundResource(R.drawable.btn_mosquito_on);
		}
	}

	private void setMosquitoMode(Boolean mode) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("mosquitoMode", mode);
		// commit() writes synchronously, so the next isMosquitoOn() call already sees the new
		// value.
		editor.commit();
	}

	private Boolean isMosquitoOn() {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				Activity.MODE_PRIVATE);
		return settings.getBoolean("mosquitoMode", false);
	}

	/**
	 * Cancel notification 
	 */
	private void setNotificationMosquitoOff() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_CODE);
	}

	/**
	 * Show the notification that the anti-mosquito sound is on
	 */
	private void setNotificationMosquitoOn() {

		Intent intentNotification = new Intent(this,
				MenuPrincipalActivity.class);
		// With request code 0 and no flags, tapping the notification opens this activity again.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intentNotification, 0);

		NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(
				this)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.antimosquito_on))
				.setTicker(getString(R.string.antimosquito_on))
				.setSmallIcon(R.drawable.icon)
				.setSound(
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Posting again with the same id replaces an earlier notification instead of adding a
		// second one.
		notificationManager.notify(NOTIFICATION_CODE, notificationCompat.build());
	}

}
