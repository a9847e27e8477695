/*
 * Connects the game's script engine with the Android host in two directions. Most static methods
 * post a Runnable to one shared main-looper Handler, so updates to the splash dialog and SDK calls
 * on FirstActivity run on the UI thread whatever thread calls them. The onInitSdk, onLoginSdk and
 * onLogoutSdk methods work the other way: they build a JavaScript call string and run it at once
 * through ConchJNI.RunJS, with no post. FirstActivity.mSplashDialog and
 * FirstActivity.getInstance() are read only when each Runnable runs, so they must be set by then.
 */
package com.rentebex.snxxz;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread, one at a
	 * time.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());

	// 显示文字信息
	public static void showTextInfo(final boolean isShow) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// mSplashDialog is read when the Runnable runs, not when it is posted, so a dialog
				// created between the two is still reached.
				FirstActivity.mSplashDialog.showTextInfo(isShow);
			}
		});
	}

	// 显示的文字提示
	public static void setTips(final JSONArray tips) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Copies the JSON array into a String[] before handing it over; an empty array
					// gives an empty String[]. If any getString throws, the exception is caught
					// and setTips is never called, so the tips already shown stay as they were.
					String[] arr = new String[tips.length()];
					for (int i = 0; i < tips.length(); i++) {
						arr[i] = tips.getString(i);
					}

					FirstActivity.mSplashDialog.setTips(arr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 设置加载界面背景色
	public static void bgColor(final String color) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// parseColor accepts strings such as "#0089FF" or "#800089FF" (alpha first) and
				// throws IllegalArgumentException for other input.
				FirstActivity.mSplashDialog
						.setBackgroundColor(Color.parseColor(color));
			}
		});
	}

	// 设置字体色色
	public static void setFontColor(final String color) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.mSplashDialog.setFontColor(Color
						.parseColor(color));
			}
		});
	}

	// 加载进度条
	public static void loading(final int percent) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.mSplashDialog.setPercent(percent);
			}
		});
	}

	// 隐藏加载界面
	public static void hideSplash() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	public static void layaLog(final String param) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				Log.d(FirstActivity.TAG, "laya log: " + param);
			}
		});
	}

	// 调用商城
	public static void openMall(final String param) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	// 提供接口在线充值
	public static void pay(final String paramStr) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The parameter string goes through unparsed; FirstActivity.pay decides its
				// format.
				FirstActivity.getInstance().pay(paramStr);
			}
		});
	}

	public static void pushUserInfo(final String paramStr) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.getInstance().pushUserInfo(paramStr);
			}
		});
	}

	// 初始化sdk
	public static void initSdk() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.getInstance().initSdk();
			}
		});
	}

	// 登录sdk
	public static void loginSdk() {
		// This log runs on the caller's thread, before the post.
		Log.d(FirstActivity.TAG, "loginSdk  ");
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.getInstance().loginSdk();
			}
		});
	}

	// 设置sdk回调
	public static void onInitSdk(String result) {
		Log.d(FirstActivity.TAG, "onInitSdk ");
		// Runs on the caller's thread. The result is wrapped in double quotes, so "ok" builds
		// SdkXingXuAndManager.instance.onSdkInit("ok").
		ConchJNI.RunJS("SdkXingXuAndManager.instance.onSdkInit(" + "\"" + result
				+ "\"" + ")");
	}

	public static void onLoginSdk(String code, String tokenKey) {
		Log.d(FirstActivity.TAG, "onLoginSdk code " + code + "  tokenKey  "
				+ tokenKey);
		// code is inserted without quotes and is read as a JS expression, while tokenKey is
		// quoted: code "0" and tokenKey "abc" give onLoginSdk(0,"abc").
		ConchJNI.RunJS("SdkXingXuAndManager.instance.onLoginSdk(" + code + ","
				+ "\"" + tokenKey + "\"" + ")");
	}

	public static void onLogoutSdk() {
		ConchJNI.RunJS("SdkXingXuAndManager.instance.onLogoutSdk()");
	}

	public static void logParam(String uid, String token, String gameId) {
		// uid, token and gameId reach only the log; the posted work is the same loginSdk call that
		// loginSdk() makes, and logInfo below does the same.
		Log.d(FirstActivity.TAG, "logParam uid " + uid + "  token " + token
				+ "  gameId " + gameId);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.getInstance().loginSdk();
			}
		});
	}

	public static void logInfo(String url, String sdkType) {
		Log.d(FirstActivity.TAG, "logInfo url " + url + "  curSdkType "
				+ sdkType);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				FirstActivity.getInstance().loginSdk();
			}
		});
	}
}
