/*
 * Holds every server address the app calls, as string constants built once when the class first
 * loads. Each address joins a host prefix from a private getBaseUrlN helper, a versioned "api" or
 * "noapi" segment from getApi or getNoApi, and a fixed path. Those segments and the IP-based
 * prefixes call AppDataService.getInstance() during class initialization, so whatever IP and
 * version string it returns at that moment stays in every URL for the life of the process.
 * Addresses are grouped by service: products, crm, insurance core, media pages, payment and
 * messages.
 */
package com.sydetor.huijubao.common.config;

/**
 * 页面所有URI全部集中在此处
 **/
public class Constants {

	/**
	 * A compile-time constant, so the compiler folds every ternary that tests it. As set to true,
	 * BASE_URL1–6 take the IP-and-port form, and each getBaseUrlN returns BASE_URL.
	 */
	public static final boolean IS_BASE = true; // 便捷开关

	/**
	 * Being a compile-time constant, BASE_URL can be read by any field in any order. It ends with
	 * "/" and each version segment has no leading slash, so joined addresses get single slashes
	 * between parts.
	 */
	public static final String BASE_URL = "http://www.app-server.example/";

	private static final String BASE_URL1 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8083/" : BASE_URL; // 保险产品
	private static final String BASE_URL2 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8084/" : BASE_URL; // crm
	private static final String BASE_URL3 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8081/" : BASE_URL; // 保险核心
	private static final String BASE_URL4 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8086/" : BASE_URL; // 媒体
	private static final String BASE_URL5 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8088/" : BASE_URL; // 支付
	private static final String BASE_URL6 = IS_BASE ? "http://" + AppDataService.getInstance().getIp() + ":8087/" : BASE_URL; // 消息

	/**
	 * A plain literal, so it does not depend on IS_BASE, the IP or the version string.
	 */
	public static final String APK_DOWNLOAD_URL = "http://www.app-server.example/staticweb/app-package/app_android.apk"; // apk的下载地址
	private static final String API_VERSION_URL1 = "api";
	private static final String NOAPI_VERSION_URL1 = "noapi";
	/**
	 * Built once from getVersionStr2(). If that returned "v2", this would be "noapi/v2" and
	 * API_VERSION_URL would be "api/v2". Both fields must stay declared above the first URL that
	 * calls getApi or getNoApi. Static fields initialize top to bottom, and a field read before
	 * its assignment is still null, which string concatenation would turn into the text "null".
	 */
	private static final String NOAPI_VERSION_URL = NOAPI_VERSION_URL1 + "/" + AppDataService.getInstance().getVersionStr2();
	private static final String API_VERSION_URL = API_VERSION_URL1 + "/" + AppDataService.getInstance().getVersionStr2();

	/**
	 * These accessors only return the precomputed segments. getApi is public so code elsewhere can
	 * build addresses with the same version prefix.
	 */
	private static String getNoApi() {
		return NOAPI_VERSION_URL;
	}

	public static String getApi() {
		return API_VERSION_URL;
	}

	/**
	 * Each getBaseUrlN picks between BASE_URL and its BASE_URLN according to IS_BASE. Tracing both
	 * branches here and in the field initializers, the result is BASE_URL either way as the fields
	 * stand. So changing a port or the IP form in BASE_URL1–6 alone changes no endpoint below.
	 */
	private static String getBaseUrl1() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL1;
	}

	private static String getBaseUrl2() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL2;
	}

	private static String getBaseUrl3() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL3;
	}

	private static String getBaseUrl4() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL4;
	}

	private static String getBaseUrl5() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL5;
	}

	private static String getBaseUrl6() {
		return IS_BASE ? Constants.BASE_URL : Constants.BASE_URL6;
	}

	// 产品
	public static final String URL_ADDED_PRODUCT_LIST_HOME = "http://www.dev.partner-server.example/TreasurePool/hjb/common/hjbProductList";
	public static final String URL_ADDED_USER_PRODUCT_LIST = getBaseUrl1() + getApi() + "/product/myProductMapList";
	public static final String URL_ADDED_PRODUCT_LIST_ADD = getBaseUrl1() + getApi() + "/product/userProductMap/config";
	// 保险专员的服务费配置
	public static final String URL_ADDED_UPDATE_USER_PRODUCT_RATE = getBaseUrl1() + getApi() + "/product/userProductMap/update";
	public static final String URL_ADDED_DELETE_USER_PRODUCT = getBaseUrl1() + getApi() + "/product/userProductMap/delete";
	public static final String URL_ADDED_USER_PRODUCT_LIST_NEW = getBaseUrl1() + getApi() + "/product/newProductMapList";
	/**
	 * Resolves to the same string as URL_ADDED_FIND_INSURER further down. The two are separate
	 * constants, so editing one path does not update the other.
	 */
	public static final String URL_ADDED_INSURECOMPANY_FIND = getBaseUrl1() + getApi() + "/product/findInsurer";
	public static final String URL_ADDED_INSURE_TEMPLATE = getBaseUrl1() + getApi() + "/product/template";
	public static final String URL_ADDED_MODIFY_USER_INFO = getBaseUrl1() + getApi() + "/product/userProductMap/configValidate";
	public static final String URL_ADDED_GROUP_WORKTYPE_LIST = getBaseUrl1() + getApi() + "/product/groupJobTypeList";
	public static final String URL_ADDED_NEW_GROUP_WORKTYPE_LIST = getBaseUrl1() + getApi() + "/product/newGroupJobTypeList";

	/**
	 * These product lookups use the "noapi" segment instead of "api". For example, with "v1" this
	 * yields ".../noapi/v1/product/getProductCategoryByInsuranceType", which differs from an api
	 * address only in that segment.
	 */
	public static final String URL_ADDED_MAIN_PRODUCT_LIST_BY_INSURETYPE = getBaseUrl1() + getNoApi() + "/product/getProductCategoryByInsuranceType";
	public static final String URL_ADDED_MAIN_PRODUCT_DETAIL = getBaseUrl1() + getNoApi() + "/product/getProductByCategory";
	public static final String URL_ADDED_FIND_INSURER = getBaseUrl1() + getApi() + "/product/findInsurer";

	// 按产品大类获取产品列表
	public static final String URL_ADDED_MAIN_PRODUCT_LIST_BY_PRODUCTTYPE = getBaseUrl1() + getNoApi() + "/product/getProductCategoryByProductType";
	// crm项目URI配置
	public static final String URL_ADDED_USER_LIST = getBaseUrl2() + getApi() + "/crm/user/queryPage";
	/**
	 * The crm group is built with getBaseUrl2 and otherwise follows the same prefix + segment +
	 * path pattern.
	 */
	public static final String URL_ADDED_ADD_USER_INFO = getBaseUrl2() + getApi() + "/crm/user/save";
	/**
	 * The password reset is the one crm user call here under "noapi"; its neighbours use "api".
	 */
	public static final String URL_ADDED_RESET_USER_PWD = getBaseUrl2() + getNoApi() + "/crm/user/reset";
	public static final String URL_ADDED_UPDATE_USER_INFO = getBaseUrl2() + getApi() + "/crm/user/update";
	public static final String URL_ADDED_GET_MY_CARD = getBaseUrl2() + getApi() + "/crm/user/myCard";
	public static final String URL_ADDED_UPDATE_MY_CARD = getBaseUrl2() + getApi() + "/crm/user/updateMyCard";
	public static final String URL_ADDED_LOGIN = getBaseUrl2() + "auth/login";
	public static final String URL_ADDED_UPLOAD_HEAD_IMAGE = getBaseUrl2() + getApi() + "/crm/uploadHeadImg";

	// 支付密码
	public static final String URL_ADDED_QUICK_PAY_ADD_PWD = getBaseUrl2() + getApi() + "/crm/paypwd";
	/**
	 * The payment-password calls live on the crm host under /crm, not on the payment host used by
	 * the payment group below.
	 */
	public static final String URL_ADDED_QUICK_PAY_MATCH_PWD = getBaseUrl2() + getApi() + "/crm/inputpaypwd";
	public static final String URL_ADDED_QUICK_PAY_UPDATE_PWD = getBaseUrl2() + getApi() + "/crm/updatepaypwd";
	public static final String URL_ADDED_QUICK_PAY_PWD_MODIFY_CODE = getBaseUrl2() + getApi() + "/crm/validatePaypwdSmsCode";
	public static final String URL_ADDED_QUICK_PAY_ISFIRST_PAY = getBaseUrl2() + getApi() + "/crm/validateFirstPay";
	// 优惠券
	public static final String URL_ADDED_GET_COUPONCARD_LIST = getBaseUrl2() + getApi() + "/crm/user/myCoupon";
	public static final String URL_ADDED_GET_USEABLE_COUPONCARD = getBaseUrl2() + getApi() + "/crm/user/useableCoupon";
	/**
	 * The share address uses "noapi", unlike the coupon lookups around it.
	 */
	public static final String URL_ADDED_GET_JBC_SHARE = getBaseUrl2() + getNoApi() + "/crm/jbcshare";
	public static final String URL_ADDED_BELONG_USER_LIST = getBaseUrl2() + getApi() + "/crm/user/queryUserByParent";

	// 保险核心 URL配置
	// 我的订单
	public static final String URL_ADDED_CUSTOMER_ORDER_FIND = getBaseUrl3() + getApi() + "/policy/order/list";
	/**
	 * The insurance core group is built with getBaseUrl3. Most of its paths sit under /policy, and
	 * the banner calls sit under /app.
	 */
	public static final String URL_ADDED_CUSTOMER_ORDER_DETAIL = getBaseUrl3() + getApi() + "/policy/order/oneDetail";
	// 我的保单
	public static final String URL_ADDED_MY_POLICY = getBaseUrl3() + getApi() + "/policy/order/myPolicy";
	public static final String URL_ADDED_MY_POLICYV2 = getBaseUrl3() + getApi() + "/policy/order/myPolicyV2";
	// 获取保险种类
	public static final String URL_ADDED_INSURE_SELECT = getBaseUrl3() + getApi() + "/policy/common/querySystem";
	/**
	 * The city lookup sits under /policy/order, not /policy/common like the insurance-type query
	 * above it.
	 */
	public static final String URL_ADDED_GET_PROVIENCE_CITY = getBaseUrl3() + getApi() + "/policy/order/getCityInfo";
	// 投保下单
	public static final String URL_ADDED_INSURE_ORDER = getBaseUrl3() + getApi() + "/policy/order/create";
	// 提交保单时候对数据进行校验
	public static final String URL_ADDED_MODIFY_INSURANCE_INFO = getBaseUrl3() + getApi() + "/policy/order/createValidate";
	// 快捷投保获取中间页
	public static final String URL_ADDED_UPDATE_QUICK_POLICY = getBaseUrl3() + getApi() + "/policy/order/queryOrderAndProductTemplate";

	// 快速报案
	public static final String URL_ADDED_QUICK_CLAIM = getBaseUrl3() + getApi() + "/policy/claim/save";
	public static final String URL_ADDED_CLAIM_LIST = getBaseUrl3() + getApi() + "/policy/claim/list";
	public static final String URL_ADDED_CLAIM_PROGRESS = getBaseUrl3() + getApi() + "/policy/claim/claimProgress";
	// 我的账单
	public static final String URL_ADDED_MY_BILL_LIST = getBaseUrl3() + getApi() + "/policy/bill/queryBillList";
	// 提现记录
	public static final String URL_ADDED_WITHDRAWS_RECODE_LIST = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsList";
	// 获取收款卡信息
	public static final String URL_ADDED_BANK_INFO_LIST = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsAccountList";
	// 申请提现
	public static final String URL_ADDED_ADD_WITHDRAWS_RECODE = getBaseUrl3() + getApi() + "/policy/withdrawals/saveWithdrawals";
	/**
	 * Withdrawal submission sits under /policy/profit/withdrawals, while the application call just
	 * above sits under /policy/withdrawals. The two are separate paths, not one path with
	 * different methods.
	 */
	public static final String URL_ADDED_SUBMIT_WITHDRAWS_RECODE = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/submit";
	// 添加收款卡
	public static final String URL_ADDED_SAVE_BANK_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/saveWithdrawalsAccount";
	// 删除收款卡
	public static final String URL_ADDED_DELETE_BANK_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/deleteWithdrawalsAccount";
	// 提现进度
	public static final String URL_ADDED_MWITHRRAWS_PROGRESS_INFO = getBaseUrl3() + getApi() + "/policy/withdrawals/findWithdrawalsProcessList";
	// 获取banner的接口
	public static final String URL_ADDED_GET_BANNER_NOAPI = getBaseUrl3() + getNoApi() + "/app/banner/queryListByModuleType";
	/**
	 * Same path as URL_ADDED_GET_BANNER_NOAPI; the two differ only in the "api" versus "noapi"
	 * segment.
	 */
	public static final String URL_ADDED_GET_BANNER_API = getBaseUrl3() + getApi() + "/app/banner/queryListByModuleType";
	// 商户收益统计数据
	public static final String URL_ADDED_INCOME_SUMMARY = getBaseUrl3() + getApi() + "/policy/profit/statistic";
	// 商户收益明细
	public static final String URL_ADDED_INCOME_DETAIL = getBaseUrl3() + getApi() + "/policy/profit/list";
	// 提现初始页面判断
	public static final String URL_ADDED_CAN_WITHDRAWS_LIST = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/list";
	/**
	 * File download, image upload and order update share the insurance core prefix and the "api"
	 * segment.
	 */
	public static final String URL_ADDED_DOWNLOAD_POLICY = getBaseUrl3() + getApi() + "/policy/common/downloadPolicyFile";
	public static final String URL_ADDED_UPLOAD_PICTURE = getBaseUrl3() + getApi() + "/policy/common/uploadImage";
	public static final String URL_ADDED_UPDATE_POLICY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/update";
	// 支付成功修改最终提交订单
	public static final String URL_ADDED_UPDATE_POLICY_PAY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/updatePolicy";
	// 提交订单
	public static final String URL_ADDED_CREATE_POLICY_PAY_CONFIRM = getBaseUrl3() + getApi() + "/policy/order/createPolicy";
	// 获取当前可以提现的类型
	public static final String URL_ADDED_CAN_WITHDRAWS_LIST_TYPE = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/config";
	/**
	 * This path has two extra levels, /modify/history, after /policy/order.
	 */
	public static final String URL_ADDED_UPDATE_INSURANCE = getBaseUrl3() + getApi() + "/policy/order/modify/history";
	// 获取提现短信
	public static final String URL_ADDED_SEND_PHONE_SMS_WITHDRAWS = getBaseUrl3() + getApi() + "/policy/profit/withdrawals/send/sms";
	// 投保报价
	public static final String URL_ADDED_NP_INSURE_BUY = getBaseUrl3() + getApi() + "/policy/order/createPolicyTask";
	/**
	 * The three declare calls all sit under /policy/order with the "api" segment. Their path names
	 * are used exactly as written.
	 */
	public static final String URL_ADDED_NP_DECLARE_LIST = getBaseUrl3() + getApi() + "/policy/order/declareList";
	public static final String URL_ADDED_NP_DECLARE_DETAIL = getBaseUrl3() + getApi() + "/policy/order/openDecalreDetail";
	public static final String URL_ADDED_NP_DECLARE = getBaseUrl3() + getApi() + "/policy/order/submitOpDeclare";

	// 下载电子保单
	public static final String URL_ADDED_DOWNLOAD_NP_DECLARE = getBaseUrl3() + getApi() + "/policy/common/createAndDownPolicy";
	/**
	 * The group member list, update and count calls all sit under /policy/order.
	 */
	public static final String URL_ADDED_GROUP_PEOPLE_REPLACE_LIST = getBaseUrl3() + getApi() + "/policy/order/groupUserList";
	public static final String URL_ADDED_GROUP_ADD_PEOPLE_REPLACE = getBaseUrl3() + getApi() + "/policy/order/updateGroupUserList";
	public static final String URL_ADDED_GROUP_PEOPLE_REPLACE_COUNT = getBaseUrl3() + getApi() + "/policy/order/getPeopleCount";
	public static final String URL_ADDED_CANCLE_ORDER = getBaseUrl3() + getApi() + "/policy/order/cancleOrder";
	/**
	 * The Excel export uses "noapi", like the invoice export further down, while the calls around
	 * it use "api".
	 */
	public static final String URL_ADDED_EXPORT_PEOPLE_LIST = getBaseUrl3() + getNoApi() + "/policy/order/toExcel";
	public static final String URL_ADDED_USE_COUPON_PAY = getBaseUrl3() + getApi() + "/policy/order/useCoupon";
	public static final String URL_ADDED_USE_COUPON_UNBIND = getBaseUrl3() + getApi() + "/policy/order/unBindCoupon";
	/**
	 * The invoice title calls (find, create, edit, delete) and the invoice calls after them all
	 * sit under /policy/invoice.
	 */
	public static final String URL_ADDED_FIND_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/findInvoiceTitle";
	public static final String URL_ADDED_CREAT_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/createInvoiceTitle";
	public static final String URL_ADDED_UPDATE_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/editInvoiceTitle";
	public static final String URL_ADDED_DELETE_USER_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/delInvoiceTitle";
	public static final String URL_ADDED_FIND_INVOICE_POLICY_LIST = getBaseUrl3() + getApi() + "/policy/invoice/findPolicys";
	public static final String URL_ADDED_FIND_INVOICE_LIST = getBaseUrl3() + getApi() + "/policy/invoice/findInvoices";
	public static final String URL_ADDED_CREAT_INVOICE = getBaseUrl3() + getApi() + "/policy/invoice/createInvoice";
	public static final String URL_ADDED_INVOICE_TO_EXCEL = getBaseUrl3() + getNoApi() + "/policy/invoice/invoicenIntoToExcel";
	// 查看电子保单
	public static final String URL_ADDED_GET_POLICY_URL = getBaseUrl3() + getApi() + "/policy/common/getPolicyUrl";

	// 媒体项目URI配置
	// H5页面
	// 登录页
	public static final String URL_ADDED_LOGIN_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlName=hjb-login";
	// 怎么提现
	public static final String URL_ADDED_WITHDRAWS_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=extractDesc";
	// 我的名片H5
	public static final String URL_ADDED_MYCARD_H5 = getBaseUrl4() + getNoApi() + "/app/h5/myCard?userId=";
	/**
	 * These page addresses already carry a query string, so any extra parameter must be added with
	 * "&", not "?". URL_ADDED_MYCARD_H5 above ends with "userId=", so callers append the id value
	 * directly.
	 */
	public static final String URL_ADDED_WITHDRAWS_PERSON_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=personalExtractDesc";
	public static final String URL_ADDED_WITHDRAWS_COMPANY_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=companyExtractDesc";
	// 怎么理赔
	public static final String URL_ADDED_HOW_CLAIM_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlType=userInform&htmlName=how-claim";
	// 绑卡H5
	public static final String URL_ADDED_ADD_BIND_BANK_H5 = getBaseUrl4() + getNoApi() + "/app/h5/staticH5?htmlName=bank_limit";

	// 获取app当前版本号
	public static final String URL_ADDED_GET_VERSIONNAME = getBaseUrl4() + getApi() + "/app/version/current";
	/**
	 * The version calls use "api", unlike the page addresses before them. The payment group that
	 * follows is built with getBaseUrl5 and the message group with getBaseUrl6, in the same prefix
	 * + segment + path form. The sms send path appears once under "api" and once under "noapi".
	 */
	public static final String URL_ADDED_GET_VERSION_UPDATE = getBaseUrl4() + getApi() + "/app/version/getVersionUpdate";
	// 短信登录
	public static final String URL_ADDED_LOGIN_BY_SMSCODE = getBaseUrl4() + getNoApi() + "/app/h5/smsLogin";
	/* *****************************************************************支付接口************************************************************************* */
	// 请求支付方式
	public static final String URL_ADDED_GET_PAY_MODE = getBaseUrl5() + getApi() + "/payment/info";
	// 获取支付TOKEN
	public static final String URL_ADDED_GET_PAY_TOKEN = getBaseUrl5() + getApi() + "/payment/pre";
	// 上传支付结果
	public static final String URL_ADDED_UPLOAD_PAY_RESULT = getBaseUrl5() + getApi() + "/payment/client/result";
	// 查询支付卡归属
	public static final String URL_ADDED_QUICK_PAY_BIN_FIND = getBaseUrl5() + getApi() + "/payment/cardBin";
	// 快捷支付用户查询已经绑定了的那些银行卡
	public static final String URL_ADDED_QUICK_PAY_BANK_LIST = getBaseUrl5() + getApi() + "/payment/bindCards";
	// 快捷支付获取短信
	public static final String URL_ADDED_QUICK_PAY_PRE_BIND = getBaseUrl5() + getApi() + "/payment/preBind";
	// 快捷支付确定绑卡信息
	public static final String URL_ADDED_QUICK_PAY_BIND = getBaseUrl5() + getApi() + "/payment/bind";
	// 快捷支付解绑接口
	public static final String URL_ADDED_QUICK_PAY_UNBIND = getBaseUrl5() + getApi() + "/payment/removeBind";
	// 快捷支付-确认支付
	public static final String URL_ADDED_QUICK_PAY_CONFIRM = getBaseUrl5() + getApi() + "/payment/quickPay";
	// 快捷支付-认证支付
	public static final String URL_ADDED_QUICK_PAY_BIND_PAY = getBaseUrl5() + getApi() + "/payment/lightSpeedPay";

	// 转账充值获取绑定银行的信息
	public static final String URL_ADDED_QUICK_RECHARGE_BIND = getBaseUrl5() + getApi() + "/payment/wallet/pre";
	// 转账充值未绑卡认证支付
	public static final String URL_ADDED_QUICK_RECHARGE_BANK_PAY = getBaseUrl5() + getApi() + "/payment/wallet/lightSpeedPay";
	// 转账充值-确认支付
	public static final String URL_ADDED_QUICK_RECHARGE_CONFIRM = getBaseUrl5() + getApi() + "/payment/wallet/quickPay";
	// 账户余额
	public static final String URL_ADDED_QUICK_RECHARGE_USED_COST = getBaseUrl5() + getApi() + "/payment/balance";
	// 使用账户余额内进行支付
	public static final String URL_ADDED_QUICK_PAY_CONFIRM_PAY = getBaseUrl5() + getApi() + "/payment/wallet/pay";

	/* *****************************************************************消息接口************************************************************************* */
	// 获取验证码
	public static final String URL_ADDED_QUICK_PAY_PWD_GET_CODE = getBaseUrl6() + getApi() + "/message/sms/send";
	// 换绑定手机号发送短信
	public static final String URL_ADDED_SEND_PHONE_SMS = getBaseUrl6() + getNoApi() + "/message/sms/send";
	// 修改绑定手机号,替换新手机号
	public static final String URL_ADDED_MODIFY_PHONE_SMS = getBaseUrl6() + getNoApi() + "/message/sms/valid";

}
