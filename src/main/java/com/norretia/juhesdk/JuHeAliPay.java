/*
 * Shows a dialog that unpacks the token with DataUtils.gunzip into two '|'-separated parts: a
 * payment page URL, which is loaded in an embedded WebView, and a status URL, which is polled on
 * background threads. Links whose URL contains "platformapi/startapp" are handed to another app
 * through an intent, and every other link stays in the WebView. Each poll waits, sends a GET to
 * the status URL, and starts a new poll with the server-given delay while the JSON has again "1"
 * and isAgain is set. Otherwise it posts the "result" field once to a handler, which passes it to
 * the subclass's ret and dismisses the dialog. toGetAliPayResult clears isAgain and queries at
 * once, so the next response ends the polling.
 */
package com.norretia.juhesdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Subclasses supply ret to receive the final result string; construction only stores the context
 * and token, and all loading starts in onCreate.
 */
public abstract class JuHeAliPay extends Dialog {

	/**
	 * 上下文 use to dialog Invoke
	 */
	private Context mContext;
	/**
	 * 需要在布局中加入的LinearLayout
	 */
	private LinearLayout mLayout;
	/**
	 * 加载页面
	 */
	private WebView webView;
	/**
	 * 真实的TokenId
	 */
	private String tokenId;
	/**
	 * 支付宝验证的值
	 */
	private String[] aliPayValueArray;
	/**
	 * 继续请求的标识符
	 */
	private boolean isAgain = true;
	/**
	 * 是否已经有结果返回了
	 */
	private boolean isResult = false;

	/**
	 * 多参数构造函数<br>
	 * 
	 * @param context
	 *            上下文
	 * @param TokenId
	 *            真实的tokenId
	 */
	public JuHeAliPay(Context context, String TokenId) {
		super(context);
		// The back key can cancel, but touches outside the dialog cannot, unlike the themed
		// constructor below.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		this.mContext = context;
		this.tokenId = TokenId;
	}

	/**
	 * This themed variant also lets a touch outside the dialog dismiss it.
	 */
	public JuHeAliPay(Context context, String TokenId,int themeResId) {
		super(context, themeResId);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		this.mContext = context;
		this.tokenId = TokenId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView has to run first because it creates mLayout and webView, which setContentView
		// and execute both use.
		initView();
		setContentView(mLayout);
		execute();
	}
	/**
	 * 设置视图
	 */
	private void initView() {
		mLayout = new LinearLayout(mContext);
		ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayout.setBackgroundColor(0xffffffff);
		mLayout.setLayoutParams(mLayoutParams);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setVisibility(View.GONE);
		webView = new WebView(mContext);
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setBuiltInZoomControls(true);
		//设置 缓存模式
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 开启 DOM storage API 功能
		mWebSettings.setDomStorageEnabled(true);
		// 开启 Geolocation 功能
		mWebSettings.setGeolocationEnabled(true);
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("支付宝","访问的url地址："+url);
				// 支付宝调用交给外部应用处理，其余链接在当前的webview里跳转
				if(parseScheme(url)){
				 try {
                     Uri.parse(url);
                     Intent intent;
     		         // Clearing the component and selector and adding CATEGORY_BROWSABLE means
     		         // only activities that accept browsable links can match; any exception, such
     		         // as no matching app or a malformed URI, is swallowed and the click does
     		         // nothing.
     		         intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME );
     				    intent.addCategory(Intent.CATEGORY_BROWSABLE);
     				    intent.setComponent(null);
     				    intent.setSelector(null);
     				    mContext.startActivity(intent);
                  } catch (Exception e) {
                     //阻止崩溃
                  }
				}else{
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setVisibility(View.GONE);
		ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
		//初始化布局参数
		LinearLayout.LayoutParams layoutParams01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams layoutParams02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams02.setMargins(UiUtils.dip2px(mContext, 30), UiUtils.dip2px(mContext, 30), UiUtils.dip2px(mContext, 30), UiUtils.dip2px(mContext, 30));
		//添加控件
		mLayout.addView(webView,layoutParams01);
		mLayout.addView(progressBar,layoutParams02);
	}

	//解析支付宝调用
    public boolean parseScheme(String url) {
    	boolean result = false;
    	// This is a plain substring test anywhere in the URL, so a URL whose path contains
    	// platformapi/startapp returns true; a null url throws here.
    	if (url.contains("platformapi/startapp")) {
    		result = true;
    	} 
    	return result;
    }
	
	/**
	 * 调用功能<br>
	 */
	public void execute() {
		// split takes a regex, hence the escaped pipe; "A|B" gives two parts, "A|B|C" gives three
		// and ends in the toast, and "A|" gives one, because trailing empty strings are dropped.
		aliPayValueArray = DataUtils.gunzip(tokenId).split("\\|");
		if(aliPayValueArray.length == 2){
			try {
				isAgain = true;
				// Polling is started before the page loads, and its first query runs after 5000
				// ms.
				getDealResult(5000);
				webView.loadUrl(aliPayValueArray[0]);
				Log.e("支付宝","访问的调用地址："+aliPayValueArray[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(mContext, "参数格式错误!", Toast.LENGTH_SHORT).show();
		}
	}

    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String msgs = data.getString("aliPayResult");
			// A missing or empty result is ignored and the dialog stays open.
			if(msgs!=null&&!msgs.equals("")){
				ret(msgs);
				//取消加载视图
				dismiss();
			}
		};
	};
	/**
	 * 获取交易后的结果
	 */
	private void getDealResult(final int millisecond) {
		//开启新的线程
		new Thread() {
			public void run() {
				try {
					sleep(millisecond);
					//请求数据
					URL url = new URL(aliPayValueArray[1]);
					HttpURLConnection mConnection = (HttpURLConnection) url
							.openConnection();
					mConnection.setRequestMethod("GET");
					mConnection.setConnectTimeout(5000);
					int responseCode = mConnection.getResponseCode();
					// A non-200 response ends this chain without a retry.
					if (responseCode == 200) {
						InputStream stream = (InputStream) mConnection.getInputStream();
						String resultStr = readMyInputStream(stream);
						JSONObject mAliPay = new JSONObject(resultStr);
						//继续请求判断
						if(mAliPay.getString("again").equals("1") && isAgain){
							isAgain = true;
							// Each continuation starts a fresh thread that sleeps "time"
							// milliseconds, and the current thread then finishes.
							getDealResult(Integer.parseInt(mAliPay.getString("time")));
						}else{
							//能否有返回值
							if(!isResult){
								isResult = true;
								Message mMessage = new Message();
								Bundle data = new Bundle();
								data.putString("aliPayResult", mAliPay.getString("result"));
								mMessage.setData(data);
								handler.sendMessage(mMessage);
							}
						}
					}
				} catch (Exception e) {
					//阻止崩溃
				}
			};
		}.start();
	}
	/**
	 * 读取流数据
	 * @param inStream
	 * @return
	 */
	public static String readMyInputStream(InputStream inStream){
		try {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Reads in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			inStream.close();
			outStream.close();
			// Bytes are decoded with the platform default charset.
			return new String(outStream.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On an IOException this fixed message is returned instead of data; in getDealResult it
		// fails JSON parsing, which the catch there absorbs.
		return "获取数据失败。";
	}
	/**
	 * 当调取完支付后开启查询
	 */
	public void toGetAliPayResult() {
		//当前状态设置
		isAgain = false;
		// With isAgain false, the next response is treated as final even if it still says again
		// "1", and any chain still running sees the same flag.
		isResult = false;
		//立即开始请求新的结果
		getDealResult(0);
	}

	/**
	 * 抽象方法 获取返回值
	 * 
	 * @param json
	 *            交易完成的结果
	 */
	protected abstract void ret(String json);
}
