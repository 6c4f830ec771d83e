/*
 * Holds the app's server endpoint addresses as string constants. Each one joins one of three base
 * addresses with a fixed path. Most endpoints are built on BASE_URL; QR creation, QR refresh and
 * some pay-status calls use BASE_URL_QR; and the /app/hxfinace group plus GX_GETCOMBOO use
 * BASE_URL_DEBIT. The base fields are plain static fields, while every endpoint is static final,
 * so the endpoint strings are computed once, in declaration order, when the class is first
 * initialized. Nothing here sends a request; callers only read the fields.
 */
package com.bravezo.common;

/**
 * Every member is static, so the class is used without an instance. The three base fields must
 * stay declared above every constant that reads them, because a static field initializer may not
 * use another static field by simple name before that field's declaration.
 */
public class UrlHelper {






    /**
     * 正式环境
     */
    static public String BASE_URL = "http://app.example/mobile_interface";
    /**
     * This is the base for the /app/hxfinace endpoints and GX_GETCOMBOO. It is not final, but the
     * endpoints copy its text only once, at class initialization, so assigning a new value later
     * leaves them unchanged.
     */
    static public String BASE_URL_DEBIT="http://appboot.example";
    /**
     * This is the base for QR creation, QR refresh and some pay-status endpoints. QR_STATUS and
     * CREDIT_CONTRACTT_QRCODE_STATUS use BASE_URL instead, so moving a group to another host means
     * checking each constant, not just one prefix.
     */
    static public String BASE_URL_QR="http://payment.example/payment_interface";

    /**
     * This is a complete literal, not BASE_URL_DEBIT plus a path, so it keeps its host even if
     * BASE_URL_DEBIT is changed. Today both start with the same host text.
     */
    public static final String JISUAN_RULE="http://appboot.example/static/calculation/rule";//计算规则











    public static  final String LOGIN = BASE_URL+"/sys/login";//登录
    public static final String QRCODE=BASE_URL_QR+"/ali/createQRCode";//区分渠道的支付宝，或者微信
    public static final String UPDATE=BASE_URL+"/sys/appUpgrade";//升级
     public static final String REGISTPWD=BASE_URL+"/sys/updateUserPassword";//修改用户密码
    public static final String CALLBACK_ACCOUNT=BASE_URL+"/sys/accountRetrieve";//找回账户名
     /**
      * Unlike QRCODE, this status check goes through BASE_URL, so the code and its order status
      * are reached on two different hosts.
      */
     public static final String QRCODE_RESULT=BASE_URL+"/antOrder/orderStatus";//订单状态


    /*
    * 支付宝合约机*/
    public static final String MYORDERLIST=BASE_URL+"/antOrder/myOrderList";//支付宝合约机订单列表
    public static final String ExitMONEY=BASE_URL+"/antOrder/refundOrder";//支付宝退款
    /**
     * The entries from here to CREDIT_EXIT share the /credit prefix but split across hosts.
     * Creation, pay status and refresh use BASE_URL_QR, while QR status, the order list and the
     * refund use BASE_URL.
     */
    public static final String CREDITCARD_QR=BASE_URL_QR+"/credit/createQRCode";//京东金条（订单审核）
    public static final String QRCODE_CREDIT_RESULT=BASE_URL_QR+"/credit/getOrderPayStatus";//京东金条（订单审核）
    public static final String REFRESH_QR=BASE_URL_QR+"/credit/updateQrCode";//京东金条（订单审核）
    public static final String QR_STATUS=BASE_URL+"/credit/getQrcodeStatus";//京东金条（订单审核）
    public static final String CREDIT_ORDERLIST=BASE_URL+"/credit/getOrderList";//京东金条订单列表
    /**
     * The path text is used exactly as written, so any change to its spelling changes the URL that
     * is requested.
     */
    public static final String CREDIT_EXIT=BASE_URL+"/credit/applyForFefund";//京东金条申请退款

    //申请店铺
    public static final String SEARCH_OFFICE=BASE_URL+"/sys/getOfficeList";//申请店铺-搜索分公司
    public static final String SEARCH_COMPANY=BASE_URL+"/sys/getCompany";//申请店铺-搜索上级公司

    //选择机型——阶段
    public static final String SELECT_TYPE_STAGES =BASE_URL + "/sys/findServiceDicts";

    /**
     * 贷款功能
     */
    public static final String GET_USER_INFO=BASE_URL+"/user/getPersonInfo";//获取用户信息
    public static final String GET_SMS_CODE=BASE_URL+"/loan/sendSMSVerifyCode";//发送短信验证码
    public static final String CREDIT_ORDER_DETAILS=BASE_URL+"/credit/getOrderDetail";//京东金条订单详情
    public static final String HB_ORDER_DETAILS=BASE_URL+"/antOrder/antOrderDetail";//花呗订单详情
    public static final String APPLY_LOAN=BASE_URL+"/loan/applyMortgage";//申请贷款
    public static final String LOAN_ORDER=BASE_URL+"/loan/getOrderList";//贷款订单列表
    public static final String EXIT_LOANS=BASE_URL+"/loan/cancelMortgage";//撤销订单
    /**
     * This uses the /static segment directly under BASE_URL, as do AGREEMENT, GAME_REDPICKET_RULE
     * and WALLET_RULE. Other /static paths sit under a module segment instead, such as
     * /wallet/static or /jxConsumptionOrder/static.
     */
    public static final String LOAN_RULE_URL =BASE_URL+"/static/loanRoles";//担保贷款规则

    /***
     * 账户设置
     */
    public static final String SETTING_FEED_BACK=BASE_URL+"/user/opinionFeedBack";//意见反馈
    public static final String SETTING_STORE=BASE_URL+"/user/applyStore";//申请开店
    /**
     * This has the same value as CHUANG_UPLOAD_IMG further down; both resolve to
     * BASE_URL+"/user/uploadImg". Editing one constant does not change the other.
     */
    public static final String SETTING_TX=BASE_URL+"/user/uploadImg";



    public  static final String MY_REDPICKET=BASE_URL+"/user/userWallentInfo";//我的收益

    public static final String REDPICKET_DETAILS=BASE_URL+"/wallet/getOrderList";//消费记录
    public static final String GAME_REDPICKET=BASE_URL+"/wallet/static/redPackGames?";//游戏红包链接
    public static  final String REDPICKET_ORDER=BASE_URL+"/wallet/getOrderGameList";//游戏红包订单列表
    public static final String GET_MONEY_OUT=BASE_URL+"/wallet/walletExtractApply";//提现
    public static final String GET_REDPICKET_MONEY=BASE_URL+"/wallet/getFlowPrice";//计算手续费
    public static final String GAME_REDPICKET_RULE=BASE_URL+"/static/redPackRules";//购买游戏红包前查看规则
    public static final String WALLET_RULE=BASE_URL+"/static/walletRules";//查看我的收益规则


    //用户协议接口地址
    public static final String AGREEMENT=BASE_URL+"/static/appAgreement";//协议接口


    //修改用户折扣信息的接口
    public static final String UPDATA_URL=BASE_URL+"/user/modifyUserInfo";

    //获取升级二维码
    public static final String GET_UPDATE_QRCODE=BASE_URL + "/sys/appQrCode";

    /**
     * 获取我的店面
     */
    public static final String MY_STORE=BASE_URL + "/user/queryStoreApply";


    //易酒批
    public static final String CASH_LOANS=BASE_URL+"/jxCashloanOrder/getCashloanOrderList";//易酒批——现金贷
    public static final String PHONEPAY_LIST=BASE_URL+"/jxConsumptionOrder/getOrderList";//易酒批——手机分期
    public static final String IDCARD_UPLOAD=BASE_URL+"/idCard/upload";//按身份证号查询
    /**
     * The cancel and lock entries share the /busMddkApplicationApplicate prefix. They differ only
     * in their last segment: cancelApplicateActivationById versus applicateActivationById.
     */
    public static final String JX_APPLY_CANCEL_FIX=BASE_URL+"/busMddkApplicationApplicate/cancelApplicateActivationById";//易酒 批——取消申请锁单
    public static final String JX_APPLY_FIX=BASE_URL+"/busMddkApplicationApplicate/applicateActivationById";//易酒 批——锁单
    /**
     * The form and detail constants for both loan types follow the same pattern: the module's
     * /static/formXxx path, plus a "Detail" suffix for the detail page.
     */
    public static final String JX_HTML_PHONEPAY=BASE_URL+"/jxConsumptionOrder/static/formConsumptionOrder";//易酒批——申请贷款
    public static final String JX_HTML_PHONEPAY_DETAILS=BASE_URL+"/jxConsumptionOrder/static/formConsumptionOrderDetail";//易酒批——手机分期订单详情
    public static final String JX_HTML_CASHLOANS_DETAILS=BASE_URL+"/jxCashloanOrder/static/formCashloanOrderDetail";//易酒批现金贷订单详情
    public static final String JX_HTML_CASHLOANS=BASE_URL+"/jxCashloanOrder/static/formCashloanOrder";//易酒批现金贷申请


    /**
     * 爱回收
     */
    public static final String AIHUISHOU=BASE_URL+"/ajh/toOpenAjhAppLogin";//爱回收



    /**
     * 电话之家
     */
    public static final String CHOOSE_PHONE=BASE_URL + "/brand/static/toChoice";//选择套餐
    public static final String CHOOSE_LAYOUT=BASE_URL +"/user/menuList";
    public static final String PHONE_ZULIN=BASE_URL + "/ajh/toMobileRental";//添加货源


    /**
     * 支付宝套餐
     */
    public static final String HB_CONTRACT_ORDER=BASE_URL + "/antOrder/package/getGwShopAliOrderList";//套餐订单列表
    public static final String HB_CONTRACT_ORDER_DETAILS=BASE_URL+ "/antOrder/package/getGwShopAliOrderDetail";//花呗套餐订单详情
    public static final String HB_CONTRACT_EXSIT_MONEY=BASE_URL+ "/antOrder/package/applyForRefund";//花呗套餐申请退款
    /**
     * The QR code for this package group is built on BASE_URL_QR, while the list, detail and
     * refund entries just above use BASE_URL.
     */
    public static final String HB_CONTRACT_QRCODER=BASE_URL_QR+ "/ali/package/createQRCode";//花呗套餐获取二维码
    public static final String CREDIT_CONTRACT_ORDER=BASE_URL+ "/credit/package/orderList";//京东金条套餐商品列表订单
    public static final String COMBOO_LIST=BASE_URL+"/package/gwpackagelist";//套餐列表
    public static final String FENQI_LIST=BASE_URL+"/package/instalmentProductList";//分期

    /**
     * Order success for this package group goes through BASE_URL, whereas
     * CREDIT_CONTRACTT_CREATE_SUCCESS below uses BASE_URL_QR for its pay status.
     */
    public static final String HB_CONTRACT_SUCCESS=BASE_URL +"/antOrder/package/orderStatus";//提交订单是否成功
    /**
     * This has the same value as CREDIT_CONTRACTT_APPLY_EXIT; both resolve to
     * BASE_URL+"/credit/package/applyFefund".
     */
    public static final String CREDIT_CONTRACTT_EXIT_MONEY =BASE_URL +"/credit/package/applyFefund";//金条套餐申请退款
    public static final String CREDIT_CONTRACTT_CREATE_QRCODE =BASE_URL_QR +"/credit/package/createQRCode";//金条套餐生成二维码
    public static final String CREDIT_CONTRACTT_CREATE_SUCCESS  =BASE_URL_QR +"/credit/package/getOrderPayStatus";//金条套餐订单支付状态
    /**
     * QR status stays on BASE_URL, while creation, pay status and refresh in this group use
     * BASE_URL_QR. This mirrors QR_STATUS in the non-package group.
     */
    public static final String CREDIT_CONTRACTT_QRCODE_STATUS  =BASE_URL+"/credit/package/getQrcodeStatus";//查询生成二维码状态
    public static final String CREDIT_CONTRACTT_REFRESH_QR  =BASE_URL_QR+"/credit/package/updateQrCode";//刷新二维码
    public static final String CREDIT_CONTRACTT_DETAILS  =BASE_URL +"/credit/package/orderDetail";//金条套餐详情
    public static final String CREDIT_CONTRACTT_APPLY_EXIT  =BASE_URL +"/credit/package/applyFefund";//金条套餐申请退款


    /**
     * 保险选购
     */
    public static final String INSURANCEPACKAGE_LIST =BASE_URL +"/antOrder/insurancePackage/getInsurancePackageList";//保险套餐列表
    public static final String LAST_AMOUNT =BASE_URL +"/antOrder/calculateActualAmount";//提交订单最终金额
    public static final String HB_SXF =BASE_URL +"/antOrder/calculatePercentPrice";//协议手续费


    public static final String EXIT_LOGIN=BASE_URL +"/user/logout";//退出登录



    /**
     * 首页
     * //banner公告
     */
    public static final String BANNER=BASE_URL+"/content/ad/list";
    /**
     * HOME_MESSAGE and BANNER both sit under /content on BASE_URL. They differ only in the ad/list
     * versus message/list segments.
     */
    public static final String HOME_MESSAGE=BASE_URL+"/content/message/list";
    public static final String COMMON_PROBLEM_LIST=BASE_URL + "/sys/problem/list";//常见问题
    public static final String CHECKPASSWORD=BASE_URL +"/user/checkPassword";//校验支付密码


    public static final String BINDINGPHONE=BASE_URL +"/user/bindPhoneNumber";//绑定新手机

    /**
     * The two save-mobile endpoints differ only in their module prefix, /credit versus /antOrder,
     * before the shared "/package/savePackageMobile".
     */
    public static final String HEYUE_FH=BASE_URL +"/credit/package/savePackageMobile";//金条套餐保存手机号
    public static final String HEYUE_HB_FH=BASE_URL +"/antOrder/package/savePackageMobile";//花呗套餐保存手机号
    public static final String BILDING_PHONE_SMS=BASE_URL +"/user/sendSmsCode";//绑定手机短信验证码
    public static final String JXSD=BASE_URL +"/bq/bqToLogin";



    /**
     * 保险
     */

    public static  final String INSURANCE_LIST =BASE_URL+"/antOrder/insurancePackage/getSubsetList";//保险类型列表

    /**
     * 智云技服
     */

    public static final String  ZYJF_LIST=BASE_URL+"/cmfsOrder/orderList";//智云技服订单列表
    public static final String  ZYJF_DETAILS=BASE_URL+"/cmfsOrder/orderDetail";//智云技服订单详情
    public static final String  ZYJF_ExitMONEY=BASE_URL+"/cmfsOrder/applyRefund";//智云技服申请退款
    public static final String ZYJF_LOGIN=BASE_URL+"/cmfsOrder/cmfsLogin";//智云技服登录


    /**
     * 创邻科技
     */
    public static final String CHUANG_COMBOOLIST=BASE_URL+"/cydPreAuth/getPackageList";//创邻套餐列表
    /**
     * In this /cydPreAuth group, only the QR URL is built on BASE_URL_QR; every other entry uses
     * BASE_URL.
     */
    public static final String CHUANG_QRCODE=BASE_URL_QR +"/cydPreAuth/createQrCodeUrl";//创邻审核二维码
    /**
     * This is not under /cydPreAuth. It has the same value as SETTING_TX,
     * BASE_URL+"/user/uploadImg".
     */
    public static final String CHUANG_UPLOAD_IMG=BASE_URL +"/user/uploadImg";//创邻上传图片封装成base64
    public static final String CHUANG_PHONE_SMS=BASE_URL +"/cydPreAuth/sendSms";//创邻选料短信验证码
    public static final String CHUANG_MESSAGE_COMMIT=BASE_URL +"/cydPreAuth/perfectInformation";//创邻选料资料提交
    public static final String CHUANG_ORDER_LIST=BASE_URL +"/cydPreAuth/getOrderList";//创邻订单列表
    public static final String CHUANG_ORDER_DETAILS=BASE_URL +"/cydPreAuth/getOrderDetail";//创邻订单详情
    public static final String CHUANG_ORDER_EXIT=BASE_URL +"/cydPreAuth/refundOrCancelApply";//创邻 退款
    public static final String CHUANG_ORDER_PAY=BASE_URL +"/cydPreAuth/immediatePayment";//创邻立即支付
    public static final String CHUANG_ISPAYOK=BASE_URL +"/cydPreAuth/getOrderStatus";//创邻订单状态
    public static final String CHUANG_MESSAGE=BASE_URL +"/cydPreAuth/perfectInformationDetail";//创邻完善资料详情
    /**
     * Like the other /static paths, this sits on BASE_URL, here under the /cydPreAuth module
     * segment.
     */
    public static final String CHUANG_GZH_DOWNLOAD=BASE_URL +"/cydPreAuth/static/getReportExcel";//创邻跟踪展示excel地址




    /**
     * 首页banner webview
     */
    public static final String HOME_WEBVIEW=BASE_URL +"/menuPage/getPage";//首页banner对应html地址




    /**
     * 花呗预授权
     */
    public static final String ANDHE_ORDERLIST=BASE_URL +"/hbPreAuth/getOrderList";//花呗预授权订单列表
    public static final String ANDHE_ORDER_DETAILS=BASE_URL +"/hbPreAuth/getOrderDetail";//花呗预授权订单详情
    public static final String ANDHE_EXIT_MONEY =BASE_URL +"/hbPreAuth/refundApply";//花呗预授权申请退款
    public static final String ANDHE_EXIT_MONEY_CANCEL =BASE_URL +"/hbPreAuth/refundCancel";//花呗预授权取消退款申请

    /**
     * This resolves to the perfectInformationDetail path under /hbPreAuth, the same last segment
     * that CHUANG_MESSAGE uses under /cydPreAuth.
     */
    public static final String ANDHE_UPLOAD_MESSAGE_IMG =BASE_URL +"/hbPreAuth/perfectInformationDetail";//查询完善资料详情
    public static final String SANXING=BASE_URL +"/antOrder/static/toSamsungPage";//到会销页面
    public static final String ANDHE_TQHK=BASE_URL +"/hbPreAuth/cancelAdvancedApply";//提前还款申请
    public static final String ANDHE_TQHK_DETAILS=BASE_URL +"/hbPreAuth/repaymentTrialInfo";//还款试算信息



    /**
     * 律点
     */
    public static final String COMPANY_MESSAGE_UPLOADIMG=BASE_URL +"/applyauthorityCompany/applyCompany/uploadImg";//上传公司资料接口--图片上传接口
    /**
     * This and most entries down to FIX_COMPANY_MESSAGE share the
     * "/applyauthorityCompany/applyCompany" prefix on BASE_URL. The store and receipt entries use
     * /applyauthorityStore and /applyauthorityAccountReceipt instead.
     */
    public static final String COMMIT_COMPANY_MESSAGE=BASE_URL +"/applyauthorityCompany/applyCompany/saveCompanyInfomation";//上传公司资料接口--提交资料接口
    public static final String REGISTACCOUNT_SMS=BASE_URL +"/applyauthorityCompany/applyCompany/static/registerSendCode";//注册普通短信验证码
    /**
     * This lives under /sysUser/static rather than /applyauthorityCompany, unlike the registration
     * code request just above it.
     */
    public static final String REGISTACCOUNT_NEXT=BASE_URL +"/sysUser/static/regist";//注册下一步

    public static final String STORES_MESSAGE=BASE_URL+"/applyauthorityStore/applyStore";//申请店铺基础资料

    public static final String CHOOSE_BANK=BASE_URL +"/applyauthorityAccountReceipt/getShortBankInformation";//选择银行
    public static final String GATHERINGMESSAGE_COMMIT=BASE_URL +"/applyauthorityAccountReceipt/applyPaymentAccount";//收款信息提交
    public static final String COMPANY_MESSAGE=BASE_URL +"/applyauthorityCompany/applyCompany/obtainCompanyInfomation";//公司
    public static final String STORES_ECHO=BASE_URL +"/applyauthorityStore/getStoreList";//店铺--List回显
    public static final String FIX_COMPANY_MESSAGE=BASE_URL +"/applyauthorityCompany/applyCompany/registDetails";//修改注册资料

    public static final String STORES_MORE=BASE_URL +"/applyauthorityStore/storeLists";//更多店铺
    public static final String COMMIT_FIX=BASE_URL +"/applyauthorityCompany/applyCompany/updateAllCompanyInfo";//修改提交注册资料
    public static final String COMPANY_ALLSTORES_DETAILS=BASE_URL +"/applyauthorityCompany/applyCompany/registUpdateDetails";//公司全部店铺详情
    public static final String JSSQH_DEMO_DOWNLOAD=BASE_URL +"/applyauthorityAccountReceipt/accountApplyModelDown";//开设账户申请函下载



    //注册H5地址
    public static final String REGIST_H5=BASE_URL+"/static/register/registerAgreement";
    /**
     * This shares the "/static/register" prefix with REGIST_H5; only the last segment differs.
     */
    public static final String REGIST_H5_ALL=BASE_URL+"/static/register/graphicsTextures";





    /**
     * 债权贷款
     */
    public static final String ALL_ENUM_LIST=BASE_URL_DEBIT+"/app/hxfinace/enum-and-area";//获取枚举类统一接口信息
    public static final String DEBITCARD_UPLOAD_IMG =BASE_URL_DEBIT +"/app/hxfinace/attachment-recognization";//身份证拍照识别
    public static final String DEBITCARD_LIST =BASE_URL_DEBIT +"/app/hxfinace/order/list";//债权贷款订单列表
    public static final String DEBITCARD_ORDER_DETAILS =BASE_URL_DEBIT +"/app/hxfinace/order/detail";//债权贷款订单详情
    public static final String DEBITCARD_COMBOO =BASE_URL_DEBIT +"/app/hxfinace/package-list";//套餐列表
    public static final String DEBITCARD_INPUT_COMMIT =BASE_URL_DEBIT +"/app/hxfinace/order/creation";//申请贷款流程 --提交订单填写信息
    public static final String DEBITCARD_INPUT_CHOOSEPHONE =BASE_URL_DEBIT +"/static/hxjf/goods";//申请贷款流程 --选取手机型号
    /**
     * The cancel, cancel-refund and refund endpoints all extend "/app/hxfinace/order/" and differ
     * only in their final segment.
     */
    public static final String DEBITCARD_LIST_CANCEL =BASE_URL_DEBIT +"/app/hxfinace/order/cancel";//债券贷款取消
    public static final String DEBITCARD_LIST_CANCEL_EXIT_MONEY =BASE_URL_DEBIT +"/app/hxfinace/order/cancel-refund";//债券贷款取消申请退款
    public static final String DEBITCARD_LIST__EXIT_MONEY =BASE_URL_DEBIT +"/app/hxfinace/order/refund";//债券申请退款
    /**
     * This path ends with "/base64", unlike DEBITCARD_UPLOAD_IMG, which targets
     * "attachment-recognization" on the same base.
     */
    public static final String DEBITCARD_IMG =BASE_URL_DEBIT +"/app/hxfinace/upload-image/base64";//图片上传服务
    public static final String DEBITCARD_COMMIT_MOREMESSAGE =BASE_URL_DEBIT +"/app/hxfinace/product-info";//提交更多资料点击提交
    public static final String DEBITCARD_COMMIT_MOREMESSAGE_AGAIN =BASE_URL_DEBIT +"/app/hxfinace/retransmit-info";//更多资料几项重传银行卡信息

    public static final String DEBITCARD_GET_MOREMESSAGE =BASE_URL_DEBIT +"/app/hxfinace/complete-info";//更多资料进入---获取本人信息
    public static final String DEBITCARD_GET_COLLEGE =BASE_URL_DEBIT +"/app/hxfinace/university/list";//输入学校
    public static final String DEBITCARD_COMMIT_BANKCARD =BASE_URL_DEBIT +"/app/hxfinace/upload/bank-info";//提交银行卡资料
    public static final String DEBITCARD_BANK_LIST =BASE_URL_DEBIT +"/app/hxfinace/bank/list";//获取银行列表
    public static final String DEBITCARD_CUSTOMMESSAGE_COMMIT =BASE_URL_DEBIT +"/app/hxfinace/submit-user-info";//申请提交客户资料接口

    /**
     * This and DEBITCARD_CUSTOMMESSAGE_GET_CACHE each extend the submit-user-info path of
     * DEBITCARD_CUSTOMMESSAGE_COMMIT by one segment.
     */
    public static final String DEBITCARD_CUSTOMMESSAGE_CACHE =BASE_URL_DEBIT +"/app/hxfinace/submit-user-info/cache";//缓存客户资料
    public static final String DEBITCARD_CUSTOMMESSAGE_GET_CACHE =BASE_URL_DEBIT +"/app/hxfinace/submit-user-info/detail";//获取客户资料接口
    public static final String DEBITCARD_ORDERVERIFY_GETMESSAGE =BASE_URL_DEBIT +"/app/hxfinace/order-confirm";//债券贷款订单确认请求数据
    public static final String DEBITCARD_SMS =BASE_URL_DEBIT +"/app/hxfinace/review/send-code";//发送验证码
    public static final String DEBITCARD_SMS_SUBMIT =BASE_URL_DEBIT +"/app/hxfinace/review/submit";//调转页面验证短信验证码
    public static final String DEBITCARD_GET_SIGNATURE =BASE_URL_DEBIT +"/app/hxfinace/confirm-receipt/order-info";//查询签收单数据

    /**
     * This and DEBITCARD_GET_SIGNATURE share the "/app/hxfinace/confirm-receipt" prefix, ending in
     * submit and order-info respectively.
     */
    public static final String DEBITCARD_HT_COMMIT =BASE_URL_DEBIT +"/app/hxfinace/confirm-receipt/submit";//提交签收单数据，进入人脸识别
    public static final String DEBITCARD_FACE_AGAIN =BASE_URL_DEBIT +"/app/hxfinace/face/identify";//重新进行人脸识别
    public static final String DEBITCARD_GZH =BASE_URL_DEBIT +"/app/hxfinace/agreement/list";//跟踪展示
    public static final String DEBITCARD_GZH_H5 =BASE_URL_DEBIT +"/app/hxfinace/risk-notice";//进入代理协议
    public static final String DEBITCARD_ZPZ_AGAIN =BASE_URL_DEBIT +"/app/hxfinace/attachments/face-check-image";//重新上传证件照

    /**
     * This and DEBITCARD_PUT_CACHE each add one segment to the upload/bank-info path of
     * DEBITCARD_COMMIT_BANKCARD.
     */
    public static final String DEBITCARD_GET_CACHE =BASE_URL_DEBIT +"/app/hxfinace/upload/bank-info/detail";//获取银行卡信息缓存
    public static final String DEBITCARD_PUT_CACHE =BASE_URL_DEBIT +"/app/hxfinace/upload/bank-info/cache";//缓存提交的银行卡数据
    public static final String DEBITCARD_MESSAGE_SMS =BASE_URL_DEBIT +"/app/authcode";//发送手机短信验证码


    /**
     * After the BASE_URL_DEBIT block, these constants are built on BASE_URL again.
     */
    public static final String GETSTATUS=BASE_URL +"/applyauthorityCompany/applyCompany/getCompanyStatus";//跳转到哪一界面
    /**
     * FORGET_PWD and FORGET_PWD_SMS share "/sysUser/static" with REGISTACCOUNT_NEXT.
     */
    public static final String FORGET_PWD=BASE_URL +"/sysUser/static/forgetPassword";//忘记密码
    public static final String FORGET_PWD_SMS=BASE_URL +"/sysUser/static/forgetPasswordSendCode";//忘记密码短信验证码






    /**
     * 花呗预授权代扣失败页面
     */
    public static final String FALSE_LIST =BASE_URL+"/hbPreAuth/deductionFailed/getOrderList";//代扣失败订单列表
    public static  final String FALSE_LIST_DETAILS=BASE_URL+"/hbPreAuth/deductionFailed/getOrderDetail";//代扣失败订单详情
    /**
     * Unlike the two entries above, this path has no "/deductionFailed" segment; it goes straight
     * to "/hbPreAuth/getDeductionList".
     */
    public static final String FALSE_ORDER_LIST =BASE_URL+"/hbPreAuth/getDeductionList";//代扣失败列表

    public static final String SPLASH_ICON=BASE_URL +"/sys/slogan";//启动页图标

    /**
     * This adds a "/new" segment to BANNER's path, giving a separate address,
     * "/content/new/ad/list"; BANNER itself still exists unchanged.
     */
    public  static final String BANNER_NEW=BASE_URL +"/content/new/ad/list";//首页第二版banner

    public static final String ANDHE_SEARCH_ORDER=BASE_URL +"/hbPreAuth/searchOrderList";//花呗预授权搜索订单


    public static final String GETCITY=BASE_URL +"/applyauthorityCompany/applyCompany/getAreaInfo";//获取所有省和所有市
    /**
     * This path sends an SMS code under /hbPreAuth, while ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE posts
     * to cancelPreOrder on the same prefix.
     */
    public static final String ANDHE_CANCEL_ORDER=BASE_URL +"/hbPreAuth/preOrderSendSmsCode";//取消花呗预授权发送短信验证码
    public static final String ANDHE_CANCEL_ORDER_SUBMIT_SMSCODE=BASE_URL +"/hbPreAuth/cancelPreOrder";//提交花呗取消订单

    //格行代扣
    public static final String GX_GETCOMBOO=BASE_URL_DEBIT +"/app/gx/getComboo";//获取配置中心代扣套餐


}
