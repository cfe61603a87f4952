/*
 * Sets up the app process: onCreate registers crash logging and feedback push, then builds phone,
 * text, file-preference, default-preference, bitmap, image-loader and theme helpers into static
 * fields that the static getters hand out. Those getters return null until onCreate has run,
 * except getPhoneUtils, which creates its helper on demand. showToast and showUnLineDialog only
 * post messages, and the static handler turns them into toasts or the re-login dialog.
 * getProcessDataConfig and getConnectionSource give the base class the provider URIs and the
 * database connection it works with.
 */
package com.evvalio.unlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.evvalio.constants.Config;
import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.evvalio.unlock.utils.AppThemeUtil;
import com.evvalio.unlock.utils.DialogManager;
import com.evvalio.unlock.utils.FileSpUtils;
import com.evvalio.unlock.utils.LogUtils;
import com.evvalio.unlock.utils.ShowShare;
import com.evvalio.unlock.utils.UniversalImageLoader;
import com.evvalio.unlock.utils.UserUtil;
import com.evvalio.unlock.utils.Utils;
import com.evvalio.unlock.youmeng.UmengPushUtils;
import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.application.CommonWithProcessDataApp;
import com.tpad.common.model.processData.entities.ProcessDataConfig;
import com.tpad.common.utils.PhoneUtils;
import com.tpad.common.utils.TextUtils;
import com.tpad.common.utils.logPrint.CrashHandler;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;

import net.tsz.afinal.FinalBitmap;

public class TTApplication extends CommonWithProcessDataApp {

	/**
	 * Set first in onCreate, so the helpers built afterwards and the handler can use the
	 * application context.
	 */
	private static TTApplication ttApplication;

	private static PhoneUtils phoneUtils;
	private static TextUtils textUtil;
	private static FileSpUtils mFileSpUtils;
	private static SharedPreferences sharedPreferences;
	private static FinalBitmap mFinalBitmap;
	private static UniversalImageLoader imageLoader;
	private static AppThemeUtil appThemeUtil;

	private static String mainloadUrlPath;

	@Override
	public void onCreate() {
		super.onCreate();
		ttApplication = this;
		CrashHandler crashHandler = CrashHandler.getInstance();
		// The crash handler gets its local log file location before init registers it with this
		// application.
		crashHandler.initLocalFiles(Constant.FILE_UXLOCK_CRASH_LOG);
		crashHandler.init(this);
		FeedbackPush.getInstance(this).init(true);
		phoneUtils = PhoneUtils.getInstance(this);
		textUtil = new TextUtils();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mFileSpUtils = new FileSpUtils(TTApplication.this);
		mFinalBitmap = FinalBitmap.create(ttApplication);
		imageLoader = UniversalImageLoader.getInstance()
				.init(getApplicationContext());
		appThemeUtil = AppThemeUtil.getInstance().init(
				PhoneUtils.getInstance(this));
		// Logs the current process name only when Config.__DEBUG_3_5_8__ is set.
		if (Config.__DEBUG_3_5_8__) {
			Log.e("TTApplication", Utils.getCurrentProcessName(ttApplication));
		}
		LogUtils.setLogSwitch(false);
		UmengPushUtils.getInstance().init(this);
	}

	public static TTApplication getTTApplication() {
		return ttApplication;
	}

	public static PhoneUtils getPhoneUtils() {
		// Creates the helper on first use when onCreate has not filled it in yet.
		if (phoneUtils == null) {
			phoneUtils = PhoneUtils.getInstance(ttApplication);
		}
		return phoneUtils;
	}

	public static TextUtils getTextUtil() {
		return textUtil;
	}

	public static FileSpUtils getFileSpUtils() {
		return mFileSpUtils;
	}

	public static SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * 弹出再次登录的对话框
	 */
	public static void showReLoginDialog(final Activity activity) {
		UserUtil.HandleHandyRegister(activity);
		/**
		 * 这个文件不存在才弹出对话框，点击任一按钮后，要把文件删除
		 */
		final File file = new File(Constant.FILE_FOR_RELOGIN_FLAG_PATH);
		// The flag file keeps a second dialog from opening while one is showing: it is created
		// just before the dialog is shown and removed after any button press, or if creating or
		// showing fails.
		if (!file.exists()) {
			try {
				file.createNewFile();
				new DialogManager(activity, true,
						new DialogManager.setOnButtonClick() {
							@Override
							public void onButtonClick(AlertDialog dialog,
													  int which, ShowShare showShare) {
								switch (which) {
									// Button index 2 opens the login screen; every other index
									// only closes the dialog.
									case 2:
										UserUtil.startUserLoginActivity(activity);
										break;
									default:
										break;
								}
								// Deleting the flag before dismissing lets the next offline notice
								// open a dialog again.
								file.delete();
								dialog.dismiss();
							}
						}).setToastRes(
						ttApplication.getString(R.string.offline_noti),
						ttApplication.getString(R.string.reload)).setButtonRes(
						ttApplication.getString(R.string.menu_exit),
						ttApplication.getString(R.string.reloading))
						.showDialog();
			} catch (Exception e) {
				// Removes the flag so that a failed attempt does not block later dialogs.
				file.delete();
				e.printStackTrace();
			}
		}
	}

	public static FinalBitmap getFinalBitmap() {
		return mFinalBitmap;
	}

	/**
	 * Built with the no-argument constructor, so it handles messages on the looper of the thread
	 * that initializes this class.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case WHAT_SHOW_TOAST:
					// A null text is dropped without a toast; arg1 carries showTime, where 0 means
					// a short toast and any other value a long one.
					if (msg.obj != null) {
						String info = msg.obj.toString();
						if (msg.arg1 == 0) {
							Toast.makeText(ttApplication, info, Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(ttApplication, info, Toast.LENGTH_LONG)
									.show();
						}
					}
					break;
				case WHAT_SHOW_UNLINE_DIALOG:
					if (msg.obj != null) {
						// Only an Activity can host the dialog; any other non-null object falls
						// back to a short reload toast, and a null object does nothing.
						if (msg.obj instanceof Activity) {
							showReLoginDialog((Activity) msg.obj);
						} else {
							Toast.makeText(ttApplication,
									ttApplication.getString(R.string.reload),
									Toast.LENGTH_SHORT).show();
						}
					}
					break;
				default:
					break;
			}
		}

	};

	public static Handler getHandler() {
		return handler;
	}

	public static String getMainloadUrlPath() {
		return mainloadUrlPath;
	}

	public static void setMainloadUrlPath(String mainloadUrlPath) {
		TTApplication.mainloadUrlPath = mainloadUrlPath;
	}

	/**
	 * Message codes that handleMessage switches on; showToast and showUnLineDialog put them in
	 * msg.what.
	 */
	public static final int WHAT_SHOW_TOAST = 1010101;
	public static final int WHAT_SHOW_UNLINE_DIALOG = 1010102;

	/**
	 * 消息接收进行处理
	 */
	public static void showToast(String info) {
		showToast(info, 0);
	}

	/**
	 * 消息接收进行处理
	 * 
	 * @param info
	 * @param showTime 0 为短时显示，其他为长时显示
	 */
	public static void showToast(String info, int showTime) {
		// Posting through the handler instead of calling Toast here moves the toast onto the
		// handler's thread, whichever thread calls this.
		handler.sendMessage(handler.obtainMessage(WHAT_SHOW_TOAST, showTime, 0,
				info));
	}

	/**
	 * 弹出再次登录对话框
	 */
	public static void showUnLineDialog(Object obj) {
		handler.sendMessage(handler.obtainMessage(WHAT_SHOW_UNLINE_DIALOG, obj));
	}

	/**
	 * 根据UI设置图想对于手机实际判断 720*1280
	 */
	public static int getScale(int w) {
		// Scales a width laid out for a 720-pixel-wide design by the phone's factor; the cast
		// drops any fraction, so with a factor of 1.5 a width of 101 gives 151.
		return (int) (w * getPhoneUtils().getWScale(720));
	}

	public static int get480Scale(int w) {
		return getPhoneUtils().get480WScale(w);
	}

	@Override
	public ProcessDataConfig getProcessDataConfig() {
		// Points the base class at the provider's shared-preference and database URIs.
		return new ProcessDataConfig(ProcessDataContentProvider.STRING_SP_URI,
				ProcessDataContentProvider.STRING_DB_URI);
	}

	@Override
	public ConnectionSource getConnectionSource() {
		// Comes from the same singleton helper on every call.
		return DailyLockerOrmLiteHelper.getInstance(this).getConnectionSource();
	}

	public static UniversalImageLoader getImageLoader() {
		return imageLoader;
	}

	public static AppThemeUtil getAppThemeUtil() {
		return appThemeUtil;
	}
}
