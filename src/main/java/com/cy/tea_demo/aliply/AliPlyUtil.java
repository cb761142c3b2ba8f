/*
 * Runs payment and authorization through the payment SDK off the calling thread and delivers
 * results to listeners through a Handler. A lazily created singleton holds one pay listener and
 * one auth listener. Each call replaces the stored listener of its kind, so a result reports to
 * whichever listener was registered last. Each call starts a new Thread that blocks in payV2 or
 * authV2, then sends the result map tagged with a flag. handleMessage wraps the map in PayResult
 * or AuthResult and picks success or failure from its status.
 */
package com.cy.tea_demo.aliply;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.blankj.ALog;

import java.util.Map;

public class AliPlyUtil {
	/**
	 * Message what values that tell handleMessage whether obj holds a pay or an auth result map.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;
	public static AliPlyUtil aliPly;
	private AliPayListener mAliPayListener;
	private AliAuthListener mAliAuthListener;

	public static AliPlyUtil getAliPly() {

		// The second check inside the lock means two threads racing on the first call still
		// construct just one instance.
		if (aliPly == null) {
			synchronized (AliPlyUtil.class) {
				if (aliPly == null) {
					aliPly = new AliPlyUtil();
				}
			}
		}
		return aliPly;
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						Log.d(AliPlyUtil.class.getName(), "支付成功");
						if (mAliPayListener!=null){
							mAliPayListener.aliPayCallBackSuccess();
						}

					} else {
						Log.d(AliPlyUtil.class.getName(), "支付失败" + ":resultStatus:" + resultStatus + "result:" + resultInfo);
						if (mAliPayListener!=null){
							mAliPayListener.aliPayCallBackFail(resultStatus);
						}
					}
					break;
				}
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为“9000”且result_code
					// 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
						if (mAliAuthListener!=null){
							mAliAuthListener.aliAuthCallBackSuccess();
						}
						// 授权码不写入日志
						Log.d(AliPlyUtil.class.getName(), "授权成功");
					} else {
						// 其他状态值则为授权失败
						Log.d(AliPlyUtil.class.getName(), "授权失败");
						if (mAliAuthListener!=null){
							mAliAuthListener.aliAuthCallBackFail(resultStatus,authResult.getAuthCode());
						}

					}
					break;
				}
				default:
					break;
			}
		};
	};

	public void aliplyPay(final Activity activity, final String payInfo,AliPayListener listener) {

		ALog.i("调起支付接口payinfo:" + payInfo);
		// Replaced before the thread starts, so an earlier pending payment's result goes to this
		// listener.
		this.mAliPayListener=listener;
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				// payV2 blocks this worker thread until the payment flow returns its result map.
				Map<String, String> result = alipay.payV2(payInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Same flow as aliplyPay; only the log text differs.
	 */
	public void aliplyPayV2(final Activity activity, final String orderInfo,AliPayListener listener) {
		ALog.i("吊起支付接口" + orderInfo);
		this.mAliPayListener=listener;
		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(activity);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public void aliplyaAuth(final Activity activity, final String authInfo, AliAuthListener listener) {
		ALog.i("调起支付接口authInfo:" + authInfo);
		this.mAliAuthListener=listener;
		Runnable authRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造AuthTask 对象
				AuthTask authTask = new AuthTask(activity);
				// 调用授权接口，获取授权结果
				Map<String, String> result = authTask.authV2(authInfo, true);

				Message msg = new Message();
				msg.what = SDK_AUTH_FLAG;
				msg.obj = result;
				// Hands the result back to mHandler's thread, since listeners are called only from
				// handleMessage.
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread authThread = new Thread(authRunnable);
		authThread.start();
	}

}
