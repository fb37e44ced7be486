/*
 * Runs one payment for an order, either WeChat or Alipay, through the JuHeWxPay and JuHeAliPay
 * classes, using a token that normally arrives in the launching Intent. onCreate closes the screen
 * unless an app handles the alipays scheme, and initData then picks the payment channel from the
 * "payModel" extra. The pay button fetches a token on a worker thread, which hands it back through
 * handler to the main thread. For Alipay, the ret callback shows a toast for the result code. It
 * then either opens the recharge screen or posts the result to the server through the NoHttp
 * queue. onSucceed and onFailed handle that reply and lead to the policy screen.
 */
package com.android.hjb.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.norretia.juhesdk.JuHeAliPay;
import com.norretia.juhesdk.JuHeWxPay;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.activity.MainActivity;
import com.sydetor.huijubao.ui.activity.MyPolicyNewActivity;
import com.sydetor.huijubao.ui.activity.QuickRechargeActivity;
import com.sydetor.huijubao.ui.widget.Toast.CustomToast;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ProgressFragmentDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * 支付订单
 */
public class OrderActivity extends Activity implements View.OnClickListener {
    private TextView iv_logo;

    private ImageView iv_back;

    private TextView tvAmount;

    private Button mSubmitBtn;

    private LinearLayout llWeixinPay;
    private LinearLayout llZhifubaoPay;

    private LinearLayout ll_log;

    private ImageView imgWeixinChecked;
    private ImageView imgZhifubaoChecked;

    /**
     * The two flags below are always the opposite of each other: they start as true and false, and
     * onClick flips both together.
     */
    private boolean isCheckedWeixin = true;

    private boolean isCheckedZhifubao = false;

    private String orderId;
    private String origin;//来源
    private String amount;//金额
    private String model;//支付方式
    private String tokenId;//TokenId  1
    private String testTokenId;//TokenId  2
    /**
     * Sent unchanged as the cj query parameter in both token URLs.
     */
    private int cj = 2;
    /**
     * Whole-number amount used as the amg query parameter; initData fills it by truncating the
     * "amount" extra.
     */
    private int amg = 0;//支付金额
    /**
     * Set when the Alipay SDK is launched, so the next onResume asks it for the payment result
     * once.
     */
    private boolean isAlipay = false;
    /**
     * Keeps onResume from querying a payment result on the activity's first resume.
     */
    private boolean isFirst = true;

    /**
     * 接收 TokenId 请求结果的 Handler
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Created in a field initializer on the main thread, so these messages run on the UI
        // thread even though the two Runnables post from worker threads. An empty string in the
        // bundle marks a failed token request. A missing key means the message came from the other
        // channel.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            // Each key is checked on its own, so a message carrying only "aliPayValue" skips this
            // block.
            String weiXinValue = bundle.getString("weiXinValue");
            if (weiXinValue != null) {
                if (!weiXinValue.equals("")) {
                    printLog("订单号返回成功!");
                    callWeiXin(weiXinValue);
                } else if (weiXinValue.equals("")) {
                    printLog("订单号返回失败!");
                }
            }

            String aliPayValue = bundle.getString("aliPayValue");
            if (aliPayValue != null) {
                if (!aliPayValue.equals("")) {
                    printLog("订单号返回成功!");
                    calllAliPay(aliPayValue);
                    Log.d("aliPayValue值", aliPayValue);
                } else if (aliPayValue.equals("")) {
                    printLog("订单号返回失败!");
                }
            }
        }
    };

    private ProgressFragmentDialog progressDialog; //进度条弹出框

    /**
     * 请求微信TokenId网络操作
     */
    Runnable weiXinTokenIdNetworkTask = new Runnable() {

        @Override
        public void run() {
            // Only the integer amg goes into the URL, so an amount of 12.99 is sent as 12.
            String requestWeiXinTokenIdUrl = "http://vgw.baofoo.com/fi-test//appWeChat?" + "cj=" + cj + "&" + "amg=" + amg + "&appId=WX_APP_ID_PLACEHOLDER";
            Log.d("微信请求TokenId地址", requestWeiXinTokenIdUrl);
            // 创建一个http请求对象
            HttpGet httpRequest = new HttpGet(requestWeiXinTokenIdUrl);// URI
            try {
                // 获取HttpClient对象
                HttpClient httpClient = new DefaultHttpClient();
                // 发送请求
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                // 判断是否请求成功
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    // 获得响应的字符串
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    Log.d("微信:Token请求返回", strResult);
                    // Keeps the text after the first '=', so "tokenId=abc" gives "abc". With no
                    // '=', indexOf returns -1, the start becomes 0 and the whole body is kept.
                    String weiXinToken = strResult.substring(strResult.indexOf("=") + 1, strResult.length());
                    Log.d("Token返回的TokenId", weiXinToken);

                    // 发送message消息给主线程刷新
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("weiXinValue", weiXinToken);
                    msg.setData(bundle);
                    // Non-200 replies and any exception, including a network failure, send an
                    // empty value instead, which handleMessage only logs.
                    handler.sendMessage(msg);
                } else {
                    // 请求错误，向主线程发送错误消息，
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("weiXinValue", "");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // 请求错误，向主线程发送错误消息，
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("weiXinValue", "");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * 请求支付包TokenId网络操作
     */
    Runnable aliPayTokenIdNetworkTask = new Runnable() {

        @Override
        public void run() {
            String tokenIdUrl = "http://vgw.baofoo.com/fi-test//appAliPay?" + "cj=" + cj + "&" + "amg=" + amg;
            // 创建一个http请求对象
            HttpGet httpRequest = new HttpGet(tokenIdUrl);// URI
            try {
                // 获取HttpClient对象
                HttpClient httpClient = new DefaultHttpClient();
                // 发送请求
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                // 判断是否请求成功
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    // 获得响应的字符串
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    Log.d("Token:AliPay请求返回", strResult);
                    // Unlike the WeChat task, this stores the token in a field, written from the
                    // worker thread before the message is posted.
                    testTokenId = strResult.substring(strResult.indexOf("=") + 1, strResult.length());
                    Log.d("Token:AliPay返回的TokenId", testTokenId);

                    // 发送message消息给主线程刷新
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("aliPayValue", testTokenId);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    // 请求错误，向主线程发送错误消息，
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("aliPayValue", "");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // 请求错误，向主线程发送错误消息，
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("aliPayValue", "");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    };

    // 取消请求标记物体
    private Object object = new Object();
    // 请求队列
    private RequestQueue mQueue;
    /**
     * 请求回调接口
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Dismissed again here as well as in onFinish, so the dialog closes before any screen
            // change below.
            dismissProgress();
            String result = response.get();
            LogUtils.e("----------------------response: ", result);
            response.getTag();
            try {
                JSONObject obj = JSON.parseObject(result);
                // A missing or false "code" is treated like a transport failure and sent to
                // onFailed.
                if (obj.getBoolean("code") != null && obj.getBoolean("code")) {
                    switch (what) {
                        // 96 is the what value given by uploadPayResult. A successful upload opens
                        // the policy screen and closes the payment screens.
                        case 96:
                            startActivity(new Intent(OrderActivity.this, MyPolicyNewActivity.class));
                            payFinish();
                            break;

                    }
                } else {
                    onFailed(what, response);
                }
            } catch (Exception e) {
                if (EmptyUtils.isNotEmpty(e)) {
                    Logger.e("----错误----：" + e.getMessage());
                }
                // A reply that is not valid JSON still counts as finished payment and leads to the
                // policy screen. Any other exception falls through to onFailed.
                if (e instanceof JSONException) {
                    startActivity(new Intent(OrderActivity.this, MyPolicyNewActivity.class));
                    payFinish();
                } else {
                    onFailed(what, response);
                }

            }
        }

        @Override
        public void onStart(int what) {
            showProgress();
        }

        @Override
        public void onFinish(int what) {
            dismissProgress();
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            dismissProgress();
            // A status of 401 opens the login screen. Otherwise the server's "info" text is shown,
            // or "message" if "info" is absent.
            JSONObject object = JSON.parseObject(response.get());
            if (object != null) {
                if (object.getInteger("status") != null && 401 == object.getInteger("status")) {
                    startActivity(new Intent(OrderActivity.this, LoginActivity.class));
                } else {
                    if (object.getString("info") != null) {
                        MyToast.showToast(object.getString("info"));
                    } else if (object.getString("message") != null) {
                        MyToast.showToast(object.getString("message"));
                    }
                }
            }
            // A toast for the exception type is shown as well; when there is no exception, the
            // unknown-error toast appears.
            Throwable e = response.getException();
            if (e instanceof NetworkError) {
                // 网络不好
                MyToast.showToast(R.string.error_please_check_network);

            } else if (e instanceof TimeoutError) {
                // 请求超时
                MyToast.showToast(R.string.error_timeout);

            } else if (e instanceof UnKnownHostError) {
                // 找不到服务器
                MyToast.showToast(R.string.error_not_found_server);

            } else if (e instanceof URLError) {
                // URL是错的
                MyToast.showToast(R.string.error_url_error);

            } else if (e instanceof NotFoundCacheError) {
                // 强制缓存没有找到，GET请求才有可能出现的错误
                MyToast.showToast(R.string.error_not_found_cache);

            } else {
                MyToast.showToast(R.string.error_unknow);

            }
            if (EmptyUtils.isNotEmpty(e)) {
                Logger.e("错误：" + e.getMessage());
            }
            // Every failure path ends on the policy screen after payFinish, including the 401
            // case, which also started the login screen.
            startActivity(new Intent(OrderActivity.this, MyPolicyNewActivity.class));
            payFinish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // initData later assigns orderId again from the Intent extra.
        if (EmptyUtils.isNotEmpty(savedInstanceState)) {
            orderId = savedInstanceState.getString("orderId");
        }
        // Applies to both payment models: without an app that resolves the Alipay URI, the
        // activity shows a toast and closes before any data is read.
        if (!checkAliPayInstalled()) {
            MyToast.show(OrderActivity.this, "未安装支付宝,请安装后再支付");
            finish();
            return;
        }
        initData();


    }

    public void initView() {
        iv_logo = findViewById(R.id.iv_logo);
        iv_back = findViewById(R.id.iv_back);
        tvAmount = findViewById(R.id.tv_amount);
        mSubmitBtn = findViewById(R.id.btn_sure_pay);
        llWeixinPay = findViewById(R.id.ll_weixin_pay);
        llZhifubaoPay = findViewById(R.id.ll_zhifubao_pay);
        ll_log = findViewById(R.id.ll_log);

        imgWeixinChecked = findViewById(R.id.img_weixin_checked);
        imgZhifubaoChecked = findViewById(R.id.img_zhifubao_checked);

        iv_logo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        llWeixinPay.setOnClickListener(this);
        llZhifubaoPay.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    public void initData() {
        // The dialog stays up until a payment callback or onPause dismisses it. A null tokenId
        // below leaves it showing.
        showProgress();
        origin = getIntent().getStringExtra("origin");
        orderId = getIntent().getStringExtra("orderId");//订单号
        // getDoubleExtra returns 1 when "amount" is absent; the cast drops the fraction.
        amg = (int) getIntent().getDoubleExtra("amount", 1);//支付金额
        model = getIntent().getStringExtra("payModel");//支付方式；weixin:微信 ALIPAY_APP:支付宝
        tokenId = getIntent().getStringExtra("tokenId");//TokenId

        if (EmptyUtils.isNotEmpty(model)) {
            if ("weixin".equals(model)) {
                printLog("请求微信订单号");
                // A present, non-empty token starts payment at once with no network request. An
                // empty token is only logged and the screen stays open.
                if (tokenId != null) {
                    if (!tokenId.equals("")) {
                        printLog("订单号返回成功!");
                        callWeiXin(tokenId);
                    } else if (tokenId.equals("")) {
                        printLog("订单号返回失败!");
                    }
                }
            } else if ("ALIPAY_APP".equals(model)) {
                printLog("请求支付宝订单号");
                if (tokenId != null) {
                    if (!tokenId.equals("")) {
                        printLog("订单号返回成功!");
                        calllAliPay(tokenId);
                        Log.d("aliPayValue值", tokenId);
                    } else if (tokenId.equals("")) {
                        printLog("订单号返回失败!");
                    }
                }
            } else {
                MyToast.show("请选择支付方式");
                finish();
            }
        } else {
            MyToast.show("请选择支付方式");
            finish();
        }
    }

    /*
     * 判断支付宝是否存在
     */
    public static boolean checkAliPayInstalled() {
        // resolveActivity returns null when no installed activity handles a VIEW intent for this
        // alipays URI. It uses the application's PackageManager, so the method works without an
        // activity instance.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(AppApplication.getInstance().getPackageManager());
        return componentName != null;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_back: {
                finish();
                break;
            }

            case R.id.ll_weixin_pay: {
                // Selecting the row that is already checked changes nothing; otherwise both flags
                // flip and both icons swap.
                if (!isCheckedWeixin) {
                    isCheckedWeixin = !isCheckedWeixin;
                    isCheckedZhifubao = !isCheckedZhifubao;
                    imgWeixinChecked.setImageDrawable(getResources().getDrawable(R.mipmap.ic_checked));
                    imgZhifubaoChecked.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check));
                }

                break;
            }

            case R.id.ll_zhifubao_pay: {
                if (!isCheckedZhifubao) {
                    isCheckedWeixin = !isCheckedWeixin;
                    isCheckedZhifubao = !isCheckedZhifubao;
                    imgWeixinChecked.setImageDrawable(getResources().getDrawable(R.mipmap.ic_check));
                    imgZhifubaoChecked.setImageDrawable(getResources().getDrawable(R.mipmap.ic_checked));
                }

                break;
            }


            case R.id.btn_sure_pay: {
                // Since the flags are exclusive, exactly one token request thread starts per
                // press. Repeated presses start more threads.
                ll_log.removeAllViews();

                //微信订单号请求
                if (isCheckedWeixin) {
                    printLog("请求微信订单号");
                    new Thread(weiXinTokenIdNetworkTask).start();
                }
                //支付宝订单号请求
                if (isCheckedZhifubao) {
                    printLog("请求支付宝订单号");
                    new Thread(aliPayTokenIdNetworkTask).start();
                }

                break;
            }
        }
    }

    /**
     * 调用微信SDK
     *
     * @param payToken
     */
    private void callWeiXin(String payToken) {
        printLog("调用微信支付...");
        // The payment result is not handled in this class after execute.
        JuHeWxPay wxpay = new JuHeWxPay(this, payToken, "WX_APP_ID_PLACEHOLDER");
        wxpay.execute();

    }

    private JuHeAliPay juHeAliPay;

    /**
     * 调用支付宝SDK
     *
     * @param payToken
     */
    private void calllAliPay(String payToken) {
        printLog("调用支付宝支付...");
        // Set before the SDK dialog opens, so returning from the Alipay app triggers
        // toGetAliPayResult in onResume.
        isAlipay = true;
        juHeAliPay = new JuHeAliPay(OrderActivity.this, payToken, R.style.Dialog_Fullscreen) {
            @Override
            protected void ret(String retP) {
                dismissProgress();
                printLog("支付宝返回:" + retP);
                // Result codes map to toasts; flag 2 is used only for "0000" and flag 1 for every
                // other code, including unknown ones.
                String retCode = JSONObject.parseObject(retP).getString("retCode");
                if ("0000".equals(retCode)) {
                    showToast("交易成功", 2);
                } else if ("0312".equals(retCode)) {
                    showToast("此笔订单未支付成功", 1);
                } else if ("0008".equals(retCode)) {
                    showToast("报文交易要素缺失memberId|transid缺少", 1);
                } else if ("0050".equals(retCode)) {
                    showToast("支付超时", 1);
                } else if ("1000".equals(retCode)) {
                    showToast("系统异常，请稍后再试", 1);
                } else if ("0301".equals(retCode)) {
                    showToast("系统繁忙，请稍后再试", 1);
                } else {
                    showToast("系统异常，请稍后再试", 1);
                }

                // Recharges go back to the recharge screen without uploading; other origins post
                // orderId and the code to the server.
                if ("recharge".equals(origin)) {
                    Intent intent = new Intent(OrderActivity.this, QuickRechargeActivity.class);
                    intent.putExtra("billType", "recharge");
                    startActivity(intent);
                    payFinish();
                } else {
                    uploadPayResult(orderId, JSONObject.parseObject(retP).getString("retCode"));
                }
                // After 1500 ms, the app's task is brought back to the front, since the payment
                // flow may have left another app on top.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        moveTaskToFront();
                    }

                }, 1500);
            }
        };
        // Both the payment and its result arrive through ret above.
        juHeAliPay.show();
    }

    /**
     * 显示吐丝
     *
     * @param text
     * @param flag
     */
    private void showToast(String text, int flag) {
        new CustomToast().makeMyToast(this, flag, 0).setTitleText(text)
                .show();
    }

    /**
     * 提交支付结果
     */
    private void uploadPayResult(String orderId, String respCode) {
        // This relies on mQueue, which onResume creates, so it must run after the first resume;
        // the ret callback comes later than that.
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_UPLOAD_PAY_RESULT,
                RequestMethod.POST);
        setRequestHeader(request);
        request.add("orderId", orderId);
        request.add("respCode", respCode);
        //添加请求到请求队列
        mQueue.add(96, request, onResponseListener);
    }

    /**
     * 设置请求头
     *
     * @param request
     */
    private void setRequestHeader(Request<String> request) {
        // Every request carries the stored login token in the X-Authorization header, a 10 s
        // connect timeout and a 20 s read timeout.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        request.setConnectTimeout(10000)//设置连接超时
                .setReadTimeout(20000)//设置读取超时
                .setTag(new Object())//设置请求标签
                .setCancelSign(object);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed whenever the activity leaves the foreground, for example when the
        // payment app opens.
        dismissProgress();
    }

    public void showProgress() {

        // One cancelable dialog is created lazily and reused by both overloads.
        if (progressDialog == null) {
            progressDialog = new ProgressFragmentDialog();
            progressDialog.setCancelable(true);
        }

        if (progressDialog != null) {
            progressDialog.show(this);
        }
    }

    public void showProgress(String msg) {

        if (progressDialog == null) {
            progressDialog = new ProgressFragmentDialog();
            progressDialog.setCancelable(true);
        }

        if (progressDialog != null) {
            progressDialog.show(this, msg);
        }
    }

    public void dismissProgress() {

        // Any exception thrown by dismiss is ignored, so callbacks and onPause can call this
        // without a prior show.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 完成支付
     */
    private void payFinish() {
        // The application is asked to finish other activities, with MainActivity.class passed in,
        // and then this screen closes.
        AppApplication.getInstance().finishOtherActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs only on a resume after the first one, and only once per Alipay launch, because
        // isAlipay is cleared first.
        if (!isFirst && isAlipay) {
            isAlipay = false;
            juHeAliPay.toGetAliPayResult();
        }
        isFirst = false;
        // 创建请求队列
        if (EmptyUtils.isEmpty(mQueue)) {
            mQueue = NoHttp.newRequestQueue();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only orderId is saved; the other fields come back from the Intent through onCreate.
        outState.putString("orderId", orderId);
    }

    private void printLog(String ctx) {
        LogUtils.e(ctx);
    }

    /**
     * 回到前台
     */
    @SuppressLint("MissingPermission")
    public void moveTaskToFront() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);  //获得当前运行的task
        // Looks at up to 20 running tasks and moves to the front the first whose top activity's
        // package name contains the app id string.
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(20);

        for (ActivityManager.RunningTaskInfo rti : taskInfoList) {
            if (rti.topActivity.getPackageName().contains("com.android.hjb")) {//找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
                activityManager.moveTaskToFront(rti.id, 0);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mQueue exists only if onResume ran; when onCreate exits early, nothing is cancelled.
        if (EmptyUtils.isNotEmpty(mQueue)) {
            mQueue.cancelBySign(object);
            mQueue.stop();
        }
        super.onDestroy();
    }

}
