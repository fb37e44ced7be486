/*
 * Unpacks the token with DataUtils.gunzip into JSON and, when "sdkId" ends with "NATIVESDK",
 * parses its "body" string as a second JSON object. The fields of that object fill a PayReq, which
 * is sent through the IWXAPI built from appId in the constructor. If "body" has a "retcode" key,
 * "retmsg" is logged and shown in a toast instead. Any parse or missing-key error shows a toast
 * with the exception message.
 */
package com.norretia.juhesdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class JuHeWxPay{
	/**
	 * 上下文 use to dialog Invoke
	 */
	private Context mContext;
	/**
	 * appid is Key
	 */
	private IWXAPI api;
	/**
	 * 真实的TokenId
	 */
	private String tokenId;
	
	/**
	 * 多参数构造函数<br>
	 * 
	 * @param Context
	 *            上下文
	 * @param TokenId
	 *            通信code
	 * @param appId
	 *            微信appid
	 */
	public JuHeWxPay(Context context, String TokenId,String appId) {
		super();
		mContext = context;
		this.tokenId = TokenId;
		this.api = WXAPIFactory.createWXAPI(mContext, appId);
	}

	//执行下一步有序处理
	public void execute() {
		
	    String tokenStr = DataUtils.gunzip(tokenId);
	    try {
			JSONObject mJson = new JSONObject(tokenStr);
			// Any other sdkId value does nothing and shows no toast.
			if(mJson.getString("sdkId").endsWith("NATIVESDK")){
				String bodyStr = mJson.getString("body");
				JSONObject mPayJson = new JSONObject(bodyStr);
				// The mere presence of "retcode", whatever its value, counts as an error.
				if(!mPayJson.has("retcode") ){
		    	   PayReq req = new PayReq();
		    	   req.appId			= mPayJson.getString("appid");
		    	   req.partnerId		= mPayJson.getString("partnerid");
		    	   req.prepayId			= mPayJson.getString("prepayid");
		    	   req.nonceStr     	= mPayJson.getString("noncestr");
		    	   req.timeStamp    	= mPayJson.getString("timestamp");
		    	   req.packageValue 	= mPayJson.getString("package");
		    	   req.sign         	= mPayJson.getString("sign");
		    	   req.extData      	= "app data"; // optional
		    	   api.sendReq(req);
		    	}else{
		    		Log.d("PAY_GET", "返回错误" + mPayJson.getString("retmsg"));
		    		Toast.makeText(mContext, "异常"+mPayJson.getString("retmsg"), Toast.LENGTH_SHORT).show();
		    	}
			}
		} catch (Exception e) {
			Toast.makeText(mContext, "异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
