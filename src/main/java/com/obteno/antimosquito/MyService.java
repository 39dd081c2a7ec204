/*
 * A started service that loops the raw mosquito sound through one MediaPlayer, created in onCreate
 * and stopped and released in onDestroy, with a toast at each end.
 */
package com.obteno.antimosquito;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Plays the anti-mosquito sound in a loop from creation until destruction.
 */
public class MyService extends Service {

	private MediaPlayer mPlayer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Toast.makeText(this, getString(R.string.antimosquito_turning_on),
				Toast.LENGTH_LONG).show();

		mPlayer = MediaPlayer.create(this, R.raw.snd_mosquito);
		mPlayer.setLooping(true);
		mPlayer.start();
	}

	@Override
	public void onDestroy() {
		Toast.makeText(this, getString(R.string.antimosquito_turning_off),
				Toast.LENGTH_LONG).show();

		// Stop comes before release; the field is not cleared afterwards, so nothing may touch the
		// player after this.
		mPlayer.stop();
		mPlayer.release();
		super.onDestroy();
	}
}
