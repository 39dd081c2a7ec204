/*
 * Robolectric tests open the launcher activity and press its button, then check the button
 * background, the latest toast, the saved preference, the notification and the started or stopped
 * service. The last test runs the service's own lifecycle against a shadow media player. open must
 * run first in each test, because it sets mButton for assertShown.
 */
package com.obteno.antimosquito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The app opened from its launcher and its button pressed, and the sound its service plays.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private final Application mApp = RuntimeEnvironment.getApplication();
	private View mButton;

	/**
	 * The launch intent comes from the package manager, so this also proves that the manifest
	 * routes the launcher to MenuPrincipalActivity. setup() runs create, start and resume, after
	 * which the button and toast must reflect the saved mode.
	 */
	private void open(int drawable, int toast) {
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		mButton = Robolectric.buildActivity(MenuPrincipalActivity.class, launch).setup().get()
				.findViewById(R.id.btnMosquito);
		assertEquals(MenuPrincipalActivity.class.getName(), launch.getComponent().getClassName());
		assertShown(drawable);
		assertEquals(mApp.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	private void assertShown(int drawable) {
		// Compares the resource id that the background drawable was loaded from, so it checks
		// which drawable is shown, not its pixels.
		assertEquals(drawable, shadowOf(mButton.getBackground()).getCreatedFromResId());
	}

	private boolean savedMode() {
		// Reads the same preferences file as the activity; a missing key defaults to false,
		// meaning off.
		return mApp.getSharedPreferences(MenuPrincipalActivity.PREFS_NAME, 0).getBoolean("mosquitoMode", false);
	}

	private Notification notification() {
		// Looks the notification up by the activity's code; it is null when none is posted or it
		// was cancelled.
		return shadowOf((NotificationManager) mApp.getSystemService(Application.NOTIFICATION_SERVICE))
				.getNotification(MenuPrincipalActivity.NOTIFICATION_CODE);
	}

	@Test
	public void opensInTheSavedMode() {
		open(R.drawable.btn_mosquito_off, R.string.antimosquito_off);
		// commit writes synchronously, so the second open sees true after the first showed the
		// default off.
		mApp.getSharedPreferences(MenuPrincipalActivity.PREFS_NAME, 0).edit().putBoolean("mosquitoMode", true).commit();
		open(R.drawable.btn_mosquito_on, R.string.antimosquito_on);
	}

	@Test
	public void pressTurnsOn() {
		open(R.drawable.btn_mosquito_off, R.string.antimosquito_off);
		mButton.performClick();

		Notification n = notification();
		String on = mApp.getString(R.string.antimosquito_on);
		assertEquals(mApp.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(on, n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(on, n.tickerText);
		assertEquals(R.drawable.icon, n.icon);
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), n.sound);
		assertEquals(MenuPrincipalActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(savedMode());
		Intent started = shadowOf(mApp).getNextStartedService();
		assertEquals(MyService.class.getName(), started.getComponent().getClassName());
		// A non-null resolution proves that the manifest declares the service, not just that an
		// intent was sent.
		assertNotNull(mApp.getPackageManager().resolveService(started, 0));
		assertShown(R.drawable.btn_mosquito_on);
	}

	@Test
	public void pressAgainTurnsOff() {
		open(R.drawable.btn_mosquito_off, R.string.antimosquito_off);
		mButton.performClick();
		mButton.performClick();

		assertNull(notification());
		assertFalse(savedMode());
		assertEquals(MyService.class.getName(), shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
		assertShown(R.drawable.btn_mosquito_off);
	}

	@Test
	public void serviceLoopsTheSoundUntilDestroyed() {
		// The host's media engine: Robolectric plays only what the test registers.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ mApp.getPackageName() + "/" + R.raw.snd_mosquito), new ShadowMediaPlayer.MediaInfo(500, 0));
		// The one-element array lets the listener lambda hand back the player that the service
		// creates.
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = mediaPlayer);

		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// create() runs onCreate; the registered media info is what lets the shadow player prepare
		// and reach STARTED.
		assertEquals(State.STARTED, shadowOf(player[0]).getState());
		assertTrue(player[0].isLooping());
		assertEquals(mApp.getString(R.string.antimosquito_turning_on), ShadowToast.getTextOfLatestToast());

		service.destroy();
		// END is the state after release, so stop and release both ran in onDestroy.
		assertEquals(State.END, shadowOf(player[0]).getState());
		assertEquals(mApp.getString(R.string.antimosquito_turning_off), ShadowToast.getTextOfLatestToast());
	}
}
