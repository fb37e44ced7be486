/*
 * Integer "what" codes that label each HTTP request, so the handler receiving a response can tell
 * which call it answers. Codes are grouped loosely by feature (user, orders, invoices,
 * withdrawals, payments, claims, home page), but neither the groups nor the values within them are
 * in numeric order, and the numbering has gaps. A new code needs a value of its own, found by
 * checking the whole class.
 */
package com.sydetor.huijubao.common.config;

/**
 * Http请求配置文件
 *
 */

public class RequestConfigs {
    /**
     * The first block covers users, products, cards, login and order lookups with values 3 to 25;
     * no constant in this class uses 10 to 15.
     */
    public static final int NOHTTP_ADD_USER_INFO = 3;//添加用户信息请求what
    public static final int NOHTTP_WHAT_USER_PRODUCT_LIST = 4;//用户产品刷新列表请求what
    public static final int NOHTTP_WHAT_USER_ADD_PRODUCT = 5;//用户添加产品请求what
    public static final int NOHTTP_WHAT_UPDATE_USER_PRODUCT_RATE = 6;//修改用户产品费率
    public static final int NOHTTP_WHAT_DELETE_USER_PRODUCT = 7;//删除用户产品请求what
    public static final int NOHTTP_WHAT_ADD_PRODUCT_LIST = 8;//产品添加请求what
    public static final int NOHTTP_WHAT_ESET_USER_PWD = 9;//重置用户密码请求what
    public static final int NOHTTP_WHAT_UPDATE_USER_INFO = 16;//更新用户信息请求what
    public static final int NOHTTP_WHAT_GET_MY_CARD = 17;//获取名片信息请求what
    public static final int NOHTTP_WHAT_UPDATE_MY_CARD = 18;//更新名片信息请求what
    public static final int NOHTTP_WHAT_LOGIN = 19;//登录接口
    public static final int NOHTTP_WHAT_INSURE_ORDER = 20;//投保接口
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND = 21;//查询投保订单
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_DETAIL= 22;//查询投保订单详情
    /**
     * The plain policy query; its filtered form is 35 below.
     */
    public static final int NOHTTP_WHAT_MY_POLICY = 23;
    public static final int NOHTTP_WHAT_INSURECOMPANY_FIND = 24;//保险公司列表查询
    public static final int NOHTTP_WHAT_INSURE_TEMPLATE = 25;//保险投保模板查询


    /**
     * Invoice codes sit apart from the rest: 261 find, 262 create, 263 update, 264 delete, 265
     * policy list, then 272 and 273 further down for the invoice list and invoice creation.
     */
    public static final int NOHTTP_WHAT_UPDATE_USER_INVOICE= 263;//修改发票信息
    public static final int NOHTTP_WHAT_DELETE_USER_INVOICE= 264;//删除发票信息
    public static final int NOHTTP_WHAT_FIND_INVOICE_POLICY_LIST= 265;//查询发票保单列表
    /**
     * The test code and the home-page user list (2, below) take the two values under the first
     * block.
     */
    public static final int NOHTTP_WHAT_TEST = 1;//测试
    /**
     * Order and policy variants fill 32 to 41 out of order: 34 filters and 36 searches the order
     * query at 21, and 35 filters the policy query at 23.
     */
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND_FILTER = 34;
    public static final int NOHTTP_WHAT_CUSTOMER_ORDER_FIND_SEARCH = 36;
    public static final int NOHTTP_WHAT_MY_POLICY_FILTER = 35;
    /**
     * The city request at 38 is sent with a province chosen from this request's result.
     */
    public static final int NOHTTP_WHAT_GET_PROVIENCE = 37; //查保险公司的省份
    public static final int NOHTTP_WHAT_GET_CITY = 38; //根据所选的省份查其对应的城市
    /**
     * Kept distinct from the member insurance update at 85 and the user-record change at 86.
     */
    public static final int NOHTTP_WHAT_MODIFY_INSURANCE_INFO = 39;
    public static final int NOHTTP_WHAT_QUICK_POLICY = 41;//获取用户产品或保险公司产品的信息（用于跳转至保险公司投保页）

    public static final int NOHTTP_WHAT_USER_LIST = 2;//首页查询用户列表请求what
    public static final int NOHTTP_WHAT_FIND_USER_INVOICE = 261;//查下发票列表
    public static final int NOHTTP_WHAT_CREAT_USER_INVOICE = 262;//创建发票信息
    public static final int NOHTTP_WHAT_FIND_INVOICE_LIST = 272;//查下发票列表
    public static final int NOHTTP_WHAT_CREAT_INVOICE = 273;//创建发票


    /**绑定银行卡信息请求码**/
    public static final int NOHTTP_WHAT_BANK_INFO_LIST = 53;//获取银行账号信息列表请求what
    /**
     * Bank accounts and withdrawals use 51 to 57, while the rest of the withdrawal flow sits at
     * 81, 83 and 84.
     */
    public static final int NOHTTP_WHAT_ADD_WITHDRAWS_RECODE = 54;//添加提现记录
    public static final int NOHTTP_WHAT_SAVE_BANK_INFO = 55;//保存银行账号请求what
    public static final int NOHTTP_WHAT_DELETE_BANK_INFO = 56;//删除银行账号请求what

    /**提现记录请求码**/
    public static final int NOHTTP_WHAT_WITHDRAWS_RECODE_LIST = 52;//提现记录列表

    /**我的账单请求码**/
    public static final int NOHTTP_WHAT_CAN_WITHDRAWS_LIST = 67;//获取提现记录列表
    public static final int NOHTTP_WHAT_MY_BILL_LIST = 51;//我的账单请求码

    /**理赔管理请求码**/
    public static final int NOHTTP_WHAT_QUICK_CLAIM= 48;//即时理赔模块的索赔列表
    public static final int NOHTTP_WHAT_CLAIM_PROGRESS= 50;//索赔进度
    public static final int NOHTTP_WHAT_CLAIM_LIST= 49;//索赔列表

    /**提现流程**/
    public static final int NOHTTP_WHAT_SEND_PHONE_SMS_WITHDRAWS = 84;//提现发送短信验证码
    public static final int NOHTTP_WHAT_SUBMIT_WITHDRAWS_RECODE = 81;//提交提现记录
    public static final int NOHTTP_WHAT_MWITHRRAWS_PROGRESS_INFO = 57;//提现进度查询

    /**会员基本信息更新**/
    public static final int NOHTTP_WHAT_UPDATE_INSURANCE = 85;//更新保险会员信息
    public static final int NOHTTP_WHAT_UPLOAD_HEAD_IMAGE = 85;//上传用户头像图片信息
    public static final int NOHTTP_WHAT_MODIFY_USER_INFO = 86;//修改用户数据库信息

    /**
     * Phone-binding SMS has its own code, separate from the withdrawal SMS at 84 and the payment
     * SMS at 73, so each reply reaches the right screen.
     */
    public static final int NOHTTP_WHAT_MODIFY_PHONE_SMS = 80;//绑定手机号码发送短信验证码

    /**
     * Policy download and order confirmation run consecutively from 68 to 73.
     */
    public static final int NOHTTP_WHAT_DOWNLOAD_POLICY = 68;//下载保单
    public static final int NOHTTP_WHAT_UPLOAD_PICTURE = 69;//上传图片
    public static final int NOHTTP_WHAT_UPDATE_POLICY_CONFIRM = 70;//订单保存
    public static final int NOHTTP_WHAT_UPDATE_POLICY_PAY_CONFIRM = 71;//订单确认支付
    public static final int NOHTTP_WHAT_CREATE_POLICY_PAY_CONFIRM = 72;//确认支付
    public static final int NOHTTP_WHAT_SEND_PHONE_SMS = 73;//支付发送短信验证码
    public static final int NOHTTP_WHAT_CAN_WITHDRAWS_LIST_TYPE= 83;//获取提现类型

    /**
     * Balance-payment codes run 96 to 103, then continue at 116 to 121; 104 for version info sits
     * between the two runs.
     */
    public static final int NOHTTP_WHAT_UPLOAD_PAY_RESULT = 96;//上传支付结果
    public static final int NOHTTP_WHAT_QUICK_PAY_BIN_FIND = 97;//查询绑定银行卡
    public static final int NOHTTP_WHAT_QUICK_PAY_BANK_LIST = 98;//查询银行限额表
    public static final int NOHTTP_WHAT_QUICK_PAY_PRE_BIND = 99;//余额支付：首次投保
    public static final int NOHTTP_WHAT_QUICK_PAY_BIND = 100;//余额支付：快捷支付
    public static final int NOHTTP_WHAT_QUICK_PAY_UNBIND = 101;//余额支付：解绑
    public static final int NOHTTP_WHAT_QUICK_PAY_CONFIRM = 102;//余额支付：支付确认
    public static final int NOHTTP_WHAT_QUICK_PAY_BIND_PAY = 103;//余额支付：绑定支付
    public static final int NOHTTP_WHAT_QUICK_PAY_ADD_PWD = 116;//余额支付：添加支付密码
    public static final int NOHTTP_WHAT_QUICK_PAY_UPDATE_PWD = 118;//余额支付：修改支付密码
    public static final int NOHTTP_WHAT_GET_VERSIONNAME = 104;//获取最新版本信息
    /**
     * Pay mode, pay token and payable order id take the consecutive values 87 to 89.
     */
    public static final int NOHTTP_WHAT_GET_PAY_MODE = 87;//获取支付方式
    public static final int NOHTTP_WHAT_GET_PAY_TOKEN = 88;//获取支付TOKEN
    public static final int NOHTTP_WHAT_QUICK_PAY_ID = 89;//创建可支付单号id

    /**
     * Cancelling an order takes 137, one above the group personnel-change codes 133 to 136.
     */
    public static final int NOHTTP_WHAT_CANCLE_ORDER= 137;//撤单
    /**
     * Recharge and instant-claim payment codes occupy 112 to 115, listed here in descending order.
     */
    public static final int NOHTTP_WHAT_QUICK_PAY_CONFIRM_PAY = 115;//即时理赔支付确认
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_CONFIRM = 113;//充值支付确认
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_BANK_PAY = 112;//充值银行账户支付

    public static final int NOHTTP_WHAT_QUICK_PAY_ISFIRST_PAY = 119;//余额支付：是否首次支付
    public static final int NOHTTP_WHAT_QUICK_PAY_MATCH_PWD = 117;//余额支付：匹配支付密码

    public static final int NOHTTP_WHAT_QUICK_PAY_PWD_GET_CODE = 120;//余额支付：获取修改支付密码验证码
    public static final int NOHTTP_WHAT_QUICK_PAY_PWD_MODIFY_CODE = 121;//余额支付：修改支付密码验证码

    /**
     * New-person declaration and group codes span 128 to 136: 128 buy, 129 list, 130 detail, 131
     * declare, 132 download, then 133 to 136 for work types and personnel changes.
     */
    public static final int NOHTTP_WHAT_DOWNLOAD_NP_DECLARE = 132;//新人保单下载
    public static final int NOHTTP_WHAT_GROUP_WORKTYPE_LIST = 133;//查询工种类别信息
    public static final int NOHTTP_WHAT_GROUP_PEOPLE_REPLACE_LIST = 134;//查询变更人员信息
    public static final int NOHTTP_WHAT_GROUP_ADD_PEOPLE_REPLACE = 135;//添加变更人员信息
    public static final int NOHTTP_WHAT_GROUP_PEOPLE_REPLACE_COUNT = 136;//查询变更人员数量信息
    public static final int NOHTTP_WHAT_NP_INSURE_BUY= 128;//新人意外保单投保
    public static final int NOHTTP_WHAT_NP_DECLARE = 131;//新人申报投保接口
    public static final int NOHTTP_WHAT_NP_DECLARE_DETAIL = 130;//新人申报投保接口单据
    public static final int NOHTTP_WHAT_NP_DECLARE_LIST= 129;//新人申报投保接口单据集合

    /**
     * 114 and 105 belong to instant claims even though they sit apart from 112 to 115.
     */
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_USED_COST= 114;//即时理赔开启状态查询
    public static final int NOHTTP_WHAT_QUICK_RECHARGE_BIND = 105;//即时理赔 绑定
    /**
     * 32 and 33 fill the values just below the order filter and search codes at 34 to 36.
     */
    public static final int NOHTTP_WHAT_INSURE_SELECT_STATUS = 32;//初始获取搜索的投保状态
    public static final int NOHTTP_WHAT_INSURE_SELECT_DATA = 33;//初始获取搜索数据

    /**
     * 40 sits between 39 and 41, which also concern insurance info and quick policies.
     */
    public static final int NOHTTP_WHAT_UPDATE_POLICY = 40;//编辑发起核保


    /**首页网格信息**/
    public static final int NOHTTP_WHAT_GET_BANNER = 64;//获取首页网格信息
    /**
     * Banner codes are spread out: 64 for the grid, 257 for banner images through the API, and 275
     * for the NOAPI variant.
     */
    public static final int NOHTTP_WHAT_GET_BANNER_API = 257;//首页banner图片信息
    public static final int NOHTTP_WHAT_GET_BANNER_NOAPI = 275;

    //用户登录
    public static final int NOHTTP_WHAT_LOGIN_BY_SMSCODE = 256;//短信验证码登录

    /**
     * Coupon codes 258, 260 and 276 all fall in the high block from 256 to 280.
     */
    public static final int NOHTTP_WHAT_GET_COUPONCARD_LIST = 258;//获取抵用券列表

    /**扫码抵用券**/
    public static final int NOHTTP_WHAT_USE_COUPON_PAY = 260;//使用扫码得抵用券
    public static final int NOHTTP_WHAT_USE_COUPON_UNBIND = 276;//扫码抵用券解绑

    /***导出名单**/
    public static final int NOHTTP_WHAT_EXPORT_PEOPLE_LIST = 259;//人员名单

    /**导出excel表格**/
    public static final int NOHTTP_WHAT_INVOICE_TO_EXCEL = 274;//发票excel表格

    /**首页模块信息点击**/
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_LIST = 144;//获取首页产品列表信息
    /**
     * 278 lists products of one type, a narrower query than the full home list at 144.
     */
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_LIST_BY_PRODUCTTYPE = 278;//产品类型查询产品列表
    public static final int NOHTTP_WHAT_MAIN_PRODUCT_DETAIL  = 153;//获取首页产品详情
    /**
     * Income summary and detail are consecutive, but the detail filter jumps to 82.
     */
    public static final int NOHTTP_WHAT_INCOME_SUMMARY = 65;//首页个人收益汇总请求what
    public static final int NOHTTP_WHAT_INCOME_DETAIL = 66;//获取收益明细请求what
    public static final int NOHTTP_WHAT_INCOME_DETAIL_FILTER = 82;//筛选收益明细请求what

    /**会员收益信息查询**/
    public static final int NOHTTP_WHAT_GET_JBC_SHARE = 277;//获取分享信息

    /**团队管理**/
    public static final int NOHTTP_WHAT_BELONG_USER_LIST = 279;//获取所属用户列表


    /**获取保单连接**/
    public static final int NOHTTP_WHAT_GET_POLICY_URL = 280;//获取保单


}
