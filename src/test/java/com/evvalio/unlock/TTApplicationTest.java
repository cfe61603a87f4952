/*
 * Robolectric tests of the running TTApplication. They cover its startup singletons, crash
 * logging, toasts, the relogin dialog, screen scaling, both provider paths and the legacy database
 * import. The helpers run pending main-thread work and read the provider's preference file
 * directly.
 */
package com.evvalio.unlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tpad.common.utils.logPrint.CrashHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TTApplicationTest {

	/**
	 * Robolectric creates the manifest's application with onCreate already run, so this is the
	 * live TTApplication.
	 */
	private final TTApplication app = (TTApplication) RuntimeEnvironment.getApplication();

	private static void idle() {
		// Robolectric's main looper runs posted tasks only when idled, so tests call this after
		// anything that posts to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Map<String, ?> settings() {
		// Reads the file the provider writes to, bypassing the provider, to see what was actually
		// stored.
		return app.getSharedPreferences("sp_content_provider", Context.MODE_PRIVATE).getAll();
	}

	private Cursor query(String uri, String sql, String... args) {
		// selection carries the SQL and args carry its parameters. projection and sort order are
		// null.
		return app.getContentResolver().query(Uri.parse(uri), null, sql, args, null);
	}

	@Test
	public void startsFromManifest() {
		assertSame(app, TTApplication.getTTApplication());
		for (Object made : new Object[] { TTApplication.getPhoneUtils(), TTApplication.getTextUtil(),
				TTApplication.getFileSpUtils(), TTApplication.getSharedPreferences(), TTApplication.getFinalBitmap(),
				TTApplication.getImageLoader(), TTApplication.getAppThemeUtil(), TTApplication.getProcessDataSPOperator() }) {
			assertNotNull(made);
		}
		// Startup must have made CrashHandler the default handler.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(ImageLoader.getInstance().isInited());
	}

	@Test
	public void crashIsLoggedThenHandedOnOnce() throws Exception {
		Throwable[] handedOn = new Throwable[1];
		// This recording handler plays the system handler and captures whatever CrashHandler hands
		// on.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		CrashHandler.getInstance().init(app);
		// The second init must keep the recording handler rather than CrashHandler itself.
		// Otherwise handing on would loop back forever.
		CrashHandler.getInstance().init(app);
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// join returns only after the thread's handler finishes, so the log and handedOn are
		// complete.
		thread.join();
		// Startup must already have pointed the log at FILE_UXLOCK_CRASH_LOG.
		assertTrue(Files.readString(new File(Constant.FILE_UXLOCK_CRASH_LOG).toPath()).contains("IllegalStateException: boom"));
		assertEquals("boom", handedOn[0].getMessage());
	}

	@Test
	public void toastsShortOrLongFromAnyThread() throws Exception {
		TTApplication.showToast("short");
		idle();
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		// The argument 1 selects the long duration. Calling from a plain thread checks that the
		// toast reaches the main thread, where idle shows it.
		Thread thread = new Thread(() -> TTApplication.showToast("long", 1));
		thread.start();
		thread.join();
		idle();
		assertEquals("long", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void reloginDialogShowsOnceAndOpensLogin() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TTApplication.showUnLineDialog(activity);
		// A second call while the dialog is up must not open another one.
		TTApplication.showUnLineDialog(activity);
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.offline_noti), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.reload), shadowOf(dialog).getMessage().toString());
		assertEquals(app.getString(R.string.menu_exit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		// Relogin must close the dialog, remove the flag file and start UserLoginActivity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing() || new File(Constant.FILE_FOR_RELOGIN_FLAG_PATH).exists());
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Without an Activity no dialog can be shown, so a string or null must fall back to a
		// toast of the reload text.
		TTApplication.showUnLineDialog("no activity");
		TTApplication.showUnLineDialog(null);
		idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(app.getString(R.string.reload), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scalesFromDesignWidthOnA320PixelScreen() {
		// These expectations assume a 320-pixel-wide screen: 99 × 320 / 720 = 44, and 99 × 320 /
		// 480 = 66.
		assertEquals(320, TTApplication.getScale(720));
		assertEquals(44, TTApplication.getScale(99));
		assertEquals(66, TTApplication.get480Scale(99));
	}

	@Test
	public void settingsGoThroughProviderByType() {
		ContentValues values = new ContentValues();
		values.put("b", true);
		values.put("i", 1);
		values.put("l", 2L);
		values.put("f", 1.5f);
		// A double has no preference type, so it must come back as the string "2.5".
		values.put("d", 2.5);
		values.put("gone", "x");
		TTApplication.getProcessDataSPOperator().batchPutValue(values);
		values.clear();
		// A null value in a second batch removes the key the first batch wrote.
		values.putNull("gone");
		TTApplication.getProcessDataSPOperator().batchPutValue(values);

		assertEquals(Map.of("b", true, "i", 1, "l", 2L, "f", 1.5f, "d", "2.5"), settings());
		// Any number after the preference URI matches, so 3 is arbitrary.
		Cursor rows = query(ProcessDataContentProvider.STRING_SP_URI + 3, null);
		// Five keys remain once gone is removed.
		assertEquals(5, rows.getCount());
		while (rows.moveToNext()) {
			// Cursor strings must equal the string form of each stored value.
			assertEquals(String.valueOf(settings().get(rows.getString(0))), rows.getString(1));
		}
		// Without a number the URI matches nothing, so query returns null.
		assertNull(query(ProcessDataContentProvider.STRING_SP_URI, null));
	}

	@Test
	public void sqlRunsOnAppDatabaseWithParameters() {
		String db = ProcessDataContentProvider.STRING_DB_URI + 1;
		// update runs any statement, DDL included.
		app.getContentResolver().update(Uri.parse(db), null, "CREATE TABLE t (k TEXT, v TEXT)", null);
		assertEquals(1, app.getContentResolver().update(Uri.parse(db), null, "INSERT INTO t VALUES (?, ?)",
				new String[] { "a", "it's" }));
		Cursor cursor = query(db, "SELECT v FROM t WHERE k = ?", "a");
		assertTrue(cursor.moveToFirst());
		assertEquals("it's", cursor.getString(0));
		// SQL on a missing table fails inside the provider and answers null instead of throwing.
		assertNull(query(db, "SELECT * FROM missing"));
		DailyLockerOrmLiteHelper helper = DailyLockerOrmLiteHelper.getInstance(app);
		assertEquals("db_jone", helper.getDatabaseName());
		assertEquals(5, helper.getReadableDatabase().getVersion());
	}

	@Test
	public void legacyDatabaseMovesIntoSettingsOnce() {
		// The legacy database is built from scratch as a Key/Value table at the path the import
		// reads.
		File legacy = new File("/data/data/" + BuildConfig.APPLICATION_ID + "/databases/tpad_funlocker.db");
		legacy.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(legacy, null);
		old.execSQL("CREATE TABLE tpad_funlocker_attrinfo (Key TEXT, Value TEXT)");
		// 'true' and 'false' must import as booleans, while 'True' stays a string.
		old.execSQL("INSERT INTO tpad_funlocker_attrinfo VALUES ('on', 'true'), ('off', 'false'), ('name', 'True')");
		old.close();
		DailyLockerOrmLiteHelper.getInstance(app).importTpad_funlockerDb();
		// The import must remove the legacy file once it has been read.
		boolean moved = !legacy.exists();
		Map<String, ?> imported = settings();
		// A second import with no legacy file must leave the settings unchanged.
		DailyLockerOrmLiteHelper.getInstance(app).importTpad_funlockerDb();
		// Cleanup runs before the asserts, so a failing test leaves no legacy files behind.
		for (File file : legacy.getParentFile().listFiles()) {
			file.delete();
		}
		legacy.getParentFile().delete();
		legacy.getParentFile().getParentFile().delete();

		assertTrue(moved);
		assertEquals(Map.of("on", true, "off", false, "name", "True"), imported);
		assertEquals(imported, settings());
	}
}
