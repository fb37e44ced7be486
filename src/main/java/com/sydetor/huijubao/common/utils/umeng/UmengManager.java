/*
 * Wraps the Umeng MobclickAgent analytics SDK in static helpers for activity and page timing,
 * account sign-in and sign-off, counted click events, error reports and a first-install marker
 * file. Each event method builds a fresh parameter map from getBaseMapData (device ID, model, app
 * version), adds its own fields and sends it through onEvent under a fixed event ID, using the
 * application context from AppApplication. The one mutable shared state is the static
 * isOpenProfileAnalystics flag, which gates only the profile methods. isInstallOnDevice and
 * createFirstInstallLog share one marker path, so calling the second after the first returns false
 * marks later launches as repeat installs.
 */
package com.sydetor.huijubao.common.utils.umeng;

import android.content.Context;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.config.AppConfigs;
import com.sydetor.huijubao.common.utils.PackageUtils;
import com.sydetor.huijubao.entity.FilterDataBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UmengManager {
	
	private final static String PROVIDER_QQ_ID = "qq";
	/**
	 * The only public provider constant, so callers outside this class can pass it as the provider
	 * to analyticsProfilesSignIn(String, String).
	 */
	public final static String PROVIDER_WEIXIN_ID = "weixin";
	/** 本地市场下载ID为0 */
	private final static String PROVIDER_MARKET_ID = "0";
	/**
	 * Static and shared by every caller; it defaults to true and is checked only by the sign-in
	 * and sign-off methods, so click events and error reports are sent whatever its value.
	 */
	private static boolean isOpenProfileAnalystics = true;
	
	/**
	 * 收集 Activity 的 onResume 启停相关的信息
	 */
	public static void analyticsActivityOnResume(Context ctx) {
		// Must be paired with analyticsActivityOnPause for the same activity, since MobclickAgent
		// measures session time between the resume and pause calls it receives.
		MobclickAgent.onResume(ctx);
	}
	/**
	 * 收集 Activity 的 onPause 启停相关的信息
	 */
	public static void analyticsActivityOnPause(Context ctx) {
		MobclickAgent.onPause(ctx);
	}
	
	/**
	 * 手动采集页面（Fragment）开始
	 */
	public static void analyticsFragmentOnResume(String pageName) {
		// The same pageName must later be passed to analyticsFragmentOnPause so the SDK can match
		// the start and end of that page.
		MobclickAgent.onPageStart(pageName);
	}
	/**
	 *  手动采集页面（Fragment）结束，参数是页面名称或类名
	 */
	public static void analyticsFragmentOnPause(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}
	
	/**
	 * 账号统计，带登陆提供商（如QQ、微信等）
	 *  provider	用户登陆的途径（如QQ、微信等）
	 *  ID	用户唯一 ID
	 */
	public static void analyticsProfilesSignIn(String provider, String profileID) {
		// When the flag has been switched off through setIsOpenProfileAnalystics, the call does
		// nothing and no account is attached to later events.
		if(isOpenProfileAnalystics) {
			MobclickAgent.onProfileSignIn(provider, profileID);
		}
	}
	
	/**
	 * 简单ID统计
	 * puuid	用户唯一 ID
	 */
	public static void analyticsProfilesSignIn(String profileId) {
		if(isOpenProfileAnalystics) {
			MobclickAgent.onProfileSignIn(profileId);
		}
	}
	
	/**
	 * qq    0本地市场下载
	 */
	public static void analyticsProfilesSignInByUrlType(String userID, String providerType) {
		if(isOpenProfileAnalystics) {
			// Only two providerType values send anything: an empty string signs in under the qq
			// provider, and "0" signs in under provider "0". Any other value, including null (both
			// equals checks return false for it), is silently dropped.
			if("".equals(providerType)) {
				MobclickAgent.onProfileSignIn(PROVIDER_QQ_ID, userID);
			} else if(PROVIDER_MARKET_ID.equals(providerType)) {
				MobclickAgent.onProfileSignIn(PROVIDER_MARKET_ID, userID);
			}
		}
	}
	
	/**
	 * 当用户退出登录，调用该接口，清除有效用户信息
	 */
	public static void analyticsProfilesSignOff() {
		if(isOpenProfileAnalystics) {
			// Gated by the same flag as sign-in, so if the flag is turned off between a sign-in
			// and this call, the SDK keeps the earlier account.
			MobclickAgent.onProfileSignOff();
		} 
	}
	
	/**
	 * 可手动设置是否开启账号分析
	 */
	public static void setIsOpenProfileAnalystics(boolean isOpenProfileAnalystics) {
		// Writes the shared static flag; the new value affects every later profile call from
		// anywhere in the app.
		UmengManager.isOpenProfileAnalystics = isOpenProfileAnalystics;
	}
	
	
	
	
	/**
	 * Event ID strings sent to onEvent; the analytics backend counts events by these IDs, so
	 * changing one splits its history. Each constant is used by exactly one post method below.
	 */
	private static final String HUIJUBAO_ID_001 = "1";//新增客户点击次数
	private static final String HUIJUBAO_ID_002 = "2";//快速投保-筛选点击次数
	private static final String HUIJUBAO_ID_003 = "3";//再来一单点击次数
	private static final String HUIJUBAO_ID_004 = "4";//理赔记录点击次数
	private static final String HUIJUBAO_ID_005 = "5";//快速充值-使用明细点击次数
	private static final String HUIJUBAO_ID_006 = "6";//快速充值-充值记录点击次数
	private static final String HUIJUBAO_ID_007 = "7";//客户订单查询-筛选点击次数
	private static final String HUIJUBAO_ID_008 = "8";//客户订单查询-搜索点击次数
	private static final String HUIJUBAO_ID_009 = "9";//客户搜索点击次数
	private static final String HUIJUBAO_ID_010 = "10";//客户条件排序-最近投保时间点击次数
	private static final String HUIJUBAO_ID_011 = "11";//客户条件排序-月保费由高到低点击次数
	private static final String HUIJUBAO_ID_012 = "12";//客户条件排序-月保费由低到高点击次数
	private static final String HUIJUBAO_ID_013 = "13";//客户条件排序-月单量由高到低点击次数
	private static final String HUIJUBAO_ID_014 = "14";//客户条件排序-月单量由低到高点击次数
	private static final String HUIJUBAO_ID_015 = "15";//添加产品点击次数
	private static final String HUIJUBAO_ID_016 = "16";//编辑名片点击次数
	private static final String HUIJUBAO_ID_017 = "17";//分享名片点击次数
	private static final String HUIJUBAO_ID_018 = "18";//我的保单-筛选点击次数
	private static final String HUIJUBAO_ID_019 = "19";//单票保单点击次数
	private static final String HUIJUBAO_ID_020 = "20";//年度保单点击次数
	private static final String HUIJUBAO_ID_021 = "21";//如何理赔点击次数
	private static final String HUIJUBAO_ID_022 = "22";//我的收益-明细点击次数
	private static final String HUIJUBAO_ID_023 = "23";//提现点击次数
	private static final String HUIJUBAO_ID_024 = "24";//提现记录点击次数
	private static final String HUIJUBAO_ID_025 = "25";//全部账单点击次数
	private static final String HUIJUBAO_ID_026 = "26";//支出账单点击次数
	private static final String HUIJUBAO_ID_027 = "27";//充值账单点击次数
	private static final String HUIJUBAO_ID_029 = "29";//点击次数
	private static final String HUIJUBAO_ID_030 = "30";//点击次数
	private static final String HUIJUBAO_ID_031 = "31";//点击次数
	
	/** 统计点击次数
	 * +1
	 * 新增客户
	 */
	public static void postAddCustomerLog() {
		// The log line is written before the event is handed to MobclickAgent, so it records that
		// the call was made, not that delivery succeeded.
		LogUtils.e("新增客户点击次数" + DeviceUtils.getAndroidID() + "成功");
		// Methods with no extra parameters send only the three base fields; the context comes from
		// the AppApplication singleton, so these methods need that instance to exist.
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_001, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 快速投保-筛选
	 */
	public static void postQuickPolicyFilterLog(String startDate, String endDate, String searchParams) {
		LogUtils.e("快速投保-筛选点击次数" + DeviceUtils.getAndroidID() + "成功");
		// A new map per call means fields added here never leak into another event's parameters.
		Map<String, String> paramMap = getBaseMapData();
		
		paramMap.put("startDate", startDate);
		paramMap.put("endDate", endDate);
		paramMap.put("searchParams", searchParams);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_002, paramMap);
	}
	
	/** 
	 * +1
	 * 再来一单
	 */
	public static void postAgainOneMoreLog(int policyId, String productType) {
		LogUtils.e("再来一单点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// Concatenating the int with an empty string gives its decimal text, e.g. policyId 42
		// becomes "42", since the parameter map holds only strings.
		paramMap.put("policyId", policyId + "");
		paramMap.put("productType", productType);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_003, paramMap);
	}
	
	/**
	 * +1
	 * 理赔记录
	 */
	public static void postClaimListLog(long policyId) {
		LogUtils.e("理赔记录点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// The long argument is sent under the key "claimId", converted to text the same way as in
		// postAgainOneMoreLog.
		paramMap.put("claimId", policyId + "");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_004, paramMap);
	}
	
	/** 
	 * +1
	 * 快速充值-使用明细
	 */
	public static void postQuickChargeLog() {
		LogUtils.e("快速充值-使用明细点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_005, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 快速充值-充值记录
	 */
	public static void postChargeListLog() {
		LogUtils.e("快速充值-充值记录点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_006, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 客户订单查询-筛选
	 */
	public static void postCustomerOrderFilterLog(FilterDataBean bean) {
		// bean must not be null: the first getter call below would throw a NullPointerException
		// before any event is sent.
		LogUtils.e("客户订单查询-筛选点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// Getter results go in as returned, so the six keys are always present in the map even
		// when a filter field is unset.
		paramMap.put("startDateStr", bean.getStartDateStr());
		paramMap.put("endDateStr", bean.getEndDateStr());
		paramMap.put("productName", bean.getProductName());
		paramMap.put("statusName", bean.getStatusName());
		paramMap.put("orderFromName", bean.getOrderFromName());
		paramMap.put("companyName", bean.getCompanyName());
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_007, paramMap);
	}
	
	/** 
	 * +1
	 * 客户订单查询-搜索
	 */
	public static void postCustomerOrderSearchLog(String search) {
		LogUtils.e("客户订单查询-搜索点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		paramMap.put("search", search);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_008, paramMap);
	}
	
	/** 
	 * +1
	 * 客户搜索
	 */
	public static void postCustomerSearchLog(String search) {
		LogUtils.e("客户搜索点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		paramMap.put("search", search);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_009, paramMap);
	}
	
	/** 
	 * +1
	 * 客户条件排序-最近投保时间
	 */
	public static void postCustomerSortTimeLog() {
		LogUtils.e("客户条件排序-最近投保时间点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_010, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 客户条件排序-月保费由高到低
	 */
	public static void postCustomerSortPaymentDownLog() {
		LogUtils.e("客户条件排序-月保费由高到低点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_011, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 客户条件排序-月保费由低到高
	 */
	public static void postCustomerSortPaymentUpLog() {
		LogUtils.e("客户条件排序-月保费由低到高点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_012, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 客户条件排序-月单量由高到低
	 */
	public static void postCustomerSortBillDownLog() {
		LogUtils.e("客户条件排序-月单量由高到低点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_013, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 客户条件排序-月单量由低到高
	 */
	public static void postCustomerSortBillUpLog() {
		LogUtils.e("客户条件排序-月单量由低到高点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_014, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 添加产品
	 */
	public static void postAddProductLog(int toUserId) {
		LogUtils.e("添加产品点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// toUserId is stringified the same way, e.g. 7 becomes "7".
		paramMap.put("toUserId", toUserId + "");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_015, paramMap);
	}
	
	/** 
	 * +1
	 * 编辑名片(更新名片)
	 */
	public static void postUpdateCardLog() {
		LogUtils.e("编辑名片点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_016, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 分享名片
	 */
	public static void postShareCardLog(String sharePath) {
		LogUtils.e("分享名片点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// sharePath is stored unchanged, so whatever the caller passes becomes the parameter
		// value.
		paramMap.put("sharePath", sharePath);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_017, paramMap);
	}
	
	/** 
	 * +1
	 * 我的保单-筛选
	 */
	public static void postMyPolicyLog(String startDate, String endDate, String searchParams) {
		LogUtils.e("我的保单-筛选点击次数" + DeviceUtils.getAndroidID() + "成功");
		Map<String, String> paramMap = getBaseMapData();
		
		// Uses the same three keys as postQuickPolicyFilterLog but a different event ID, so the
		// backend can tell the two screens apart.
		paramMap.put("startDate", startDate);
		paramMap.put("endDate", endDate);
		paramMap.put("searchParams", searchParams);
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_018, paramMap);
	}
	
	/** 
	 * +1
	 * 单票保单
	 */
	public static void postSinglePolicyLog() {
		LogUtils.e("单票保单点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_019, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 年度保单
	 */
	public static void postYearPolicyLog() {
		LogUtils.e("年度保单点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_020, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 如何理赔
	 */
	public static void postHowClaimLog() {
		LogUtils.e("如何理赔点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_021, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 我的收益-明细
	 */
	public static void postMyIncomeLog() {
		LogUtils.e("我的收益-明细点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_022, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 提现
	 */
	public static void postWithdrawalsLog() {
		LogUtils.e("提现点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_023, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 提现记录
	 */
	public static void postWithdrawalsListLog() {
		LogUtils.e("提现记录点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_024, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 全部账单
	 */
	public static void postAllBillLog() {
		LogUtils.e("全部账单点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_025, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 支出账单
	 */
	public static void postExpendBillLog() {
		LogUtils.e("支出账单点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_026, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 充值账单
	 */
	public static void postRechergeBillLog() {
		LogUtils.e("充值账单点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_027, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 按钮点击次数
	 */
	public static void postClickLog() {
		LogUtils.e("点击次数" + DeviceUtils.getAndroidID() + "成功");
		// The three methods from here down each send only the base fields under their own event ID
		// (29, 30 and 31).
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_029, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 按钮点击次数
	 */
	public static void post1Log() {
		LogUtils.e("点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_030, getBaseMapData());
	}
	
	/** 
	 * +1
	 * 按钮点击次数
	 */
	public static void postLog() {
		LogUtils.e("点击次数" + DeviceUtils.getAndroidID() + "成功");
		MobclickAgent.onEvent(AppApplication.getInstance().getContext(), HUIJUBAO_ID_031, getBaseMapData());
	}
	
	/**
	 * Base fields shared by every counted event; callers add keys with different names, so these
	 * three values are never overwritten.
	 */
	private static Map<String, String> getBaseMapData() {
		Map<String, String> paramMap = new HashMap<>();
		
		paramMap.put("devideId", DeviceUtils.getAndroidID());
		paramMap.put("devideLabel", DeviceUtils.getModel());
		// Looks up the version name for the app's own package, so the value always describes the
		// running build.
		paramMap.put("versionName", PackageUtils.getVersionName(AppApplication.getInstance().getContext().getPackageName(), AppApplication.getInstance().getContext()));
		
		return paramMap;
	}
	
	
	public static void postError(String info) {
		// Sends the text as a custom error report via the SDK's reportError; it needs the same
		// application context as the events.
		MobclickAgent.reportError(AppApplication.getInstance().getContext(), info);
	}
	
	// =============================   自定义统计 区分是否是首次安装   ================================
	
	/** 判断是否之前安装过 */
	public static boolean isInstallOnDevice() {
		// The file name is appended directly to AppConfigs.SDCARD_PATH without adding a separator,
		// so the final path depends on how that constant ends. Only the file's existence is
		// checked; its contents are never read.
		File logFile = new File(AppConfigs.SDCARD_PATH + "install_log");
		if(logFile.exists()) {
			return true;
		}
		return false;
	}
	
	/** 在本地创建安装log文件 */
	public static boolean createFirstInstallLog() {
		// Uses the same path as isInstallOnDevice; an existing file returns true at once, so
		// repeated calls are harmless.
		File logFile = new File(AppConfigs.SDCARD_PATH + "install_log");
		if(logFile.exists()) {
			return true;
		}
		try {
			File parent = logFile.getParentFile();
			// Missing parent directories are created first because createNewFile cannot create
			// them. The mkdirs result is not checked; if it fails, createNewFile throws and the
			// method returns false.
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// Returns true when this call created the file, and false if the file appeared between
			// the exists check and this call.
			return logFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException, so false here means the marker could not be written
		// and isInstallOnDevice will keep returning false.
		return false;
	}
}
