package com.dalviro.tianxing.Constants;

/**
 * All endpoints are static strings built once, when the class loads. The fields are not final, but
 * each derived URL copies its base at that moment. Reassigning MAIN_URL or HTML_URL later leaves
 * the derived URLs as they were. Endpoints ending in a slash, such as TRAVEL, Recharge, EDIT_RIDER
 * and GET_HTML, turn anything appended to them into a further path segment.
 */
public class Constant {
    //设计稿分辨率
    public static final int SCREEN_RESOLUTION_WIDTH = 1440;//2k
    /**
     * Together with the 1440 width above, the design draft is 1440 x 2560, a 9:16 portrait frame.
     */
    public static final int SCREEN_RESOLUTION_HEIGHT = 2560;
    //服务器地址，可由系统属性 tianxing.host 指定
    public static String HOST = System.getProperty("tianxing.host", "https://www.bus-service.example");
    //旅游详情页服务器地址，同样由 tianxing.host 指定
    public static String TOUR_HOST = System.getProperty("tianxing.host", "https://www.tour-server.example");
    //接口 正式
    public static String FORMAL = HOST + "/xt_api/";
    //接口 测试
    public static String TEST = "http://test.bus-service.example/xt_api/";
    /**
     * Every endpoint that concatenates MAIN_URL must stay declared below this line, because a
     * forward reference in a static initializer does not compile. Pointing this at TEST moves
     * those endpoints. It does not move UpdataApp, which reads FORMAL directly. Nor does it move
     * the URLs built from HOST, such as MAIN_H5_URL, TRAVEL_H5, TGGZ and UpInfo.
     */
    public static String MAIN_URL = FORMAL;//正式

    //协议 正式
    public static String HTML_URL = HOST + "/adm/Get/getC/tag/";
    /**
     * HTML_URL ends in "/tag/", so the tag becomes a path segment, giving
     * ".../adm/Get/getC/tag/pt_wxts". BCTS further down requests the same tag through HTML_BODY's
     * "?tag=" query form instead.
     */
    public static String pt_wxts = HTML_URL + "pt_wxts";//普通
    /**
     * Same path pattern with tag "cj_wxts"; ZCTS requests this tag as a query parameter.
     */
    public static String cj_wxts = HTML_URL + "cj_wxts";//储值

    public static String cp_zfts = HTML_URL + "cp_zfts";//优惠券余额

    /**
     * For these gz_ entries the field name matches its tag, but only the string literal reaches
     * the URL.
     */
    public static String gz_tgq = HTML_URL + "gz_tgq";//特惠请规则
    public static String gz_ccxz = HTML_URL + "gz_ccxz"; //乘车须知
    public static String gz_qpxz = HTML_URL + "gz_qpxz";//取票须知
    public static String gz_gpxz = HTML_URL + "gz_gpxz";//改票须知

       /**
        * The field is named gywm, yet the requested tag is "sm_gyxt", giving ".../tag/sm_gyxt".
        */
       public static String gywm = HTML_URL + "sm_gyxt";//关于我们
    public static String mzsm = HTML_URL + "mzsm";//免责声明

    //获取H5
    public static String HTML = HOST + "/";
    //退款
    public static String CONFIRM_REFUND = MAIN_URL + "Index/confirm_refund";
    //校车
    //获取站点列表
    public static String StationList = MAIN_URL + "Moto/StationList";
    //根据站点获取该城市所有站点
    public static String FIND_STATION = MAIN_URL + "Moto/findstation";
    //根据站点名称和城市获取站点信息
    public static String FIND_CITY_STATION = MAIN_URL + "Moto/findCityStation";
    //根据站点获取所有站点数据
    public static String FIND_LINE = MAIN_URL + "Moto/findLine";
    //验证手机号码程序
    public static String CHECK_USER = MAIN_URL + "User/checkUser";
    //    获取轮播广告接口
    public static String getIndexAd = MAIN_URL + "Travel/App/getIndexAd";
    //注册
    public static String REG_USER = MAIN_URL + "User/regUser";
    //获取验证码程序
    public static String SEND_SMS = MAIN_URL + "Mobile/send_sms";
    //根据用户ID获取常用乘车人
    public static String SHOW_RIDER = MAIN_URL + "User/show_rider";
    //新增订单接口
    public static String ADD_ORDER = MAIN_URL + "Order/add_order";
    //添加乘车人信息
    public static String ADD_RIDER = MAIN_URL + "User/add_rider";
    //获取订单信息
    public static String SHOW_ORDER = MAIN_URL + "Order/show_order";
    //微信支付接口
    public static String WXPAY = MAIN_URL + "Wxpay";
    //    支付宝
    public static String ZFB = MAIN_URL + "AlipayNew/index";
    //    建行支付
    public static String JH = MAIN_URL + "Ccbpay/index";
    //建设银行 旅游
    public static String JHLY = MAIN_URL + "Travel/Ccbpay/index";
    //    删除订单
    public static String DEL_ORDER = MAIN_URL + "Order/del_order";
    //退款接口
    public static String REFUND = MAIN_URL + "Index/refund";
    //旅游
    public static String TRAVEL = MAIN_URL + "Travel/";
    //旅游订单
    public static String TRAVEL_ORDER = MAIN_URL + "Travel/Order/";
    //旅游微信支付
    public static String TravelPay_Wx = MAIN_URL + "Travel/Wxpay/";
    //旅游支付宝支付
    public static String TravelPay_Ali = MAIN_URL + "Travel/Alipay/";
    //旅游退款
    public static String TRAVEL_REFUND = MAIN_URL + "Travel/index/refund";
    //旅游删除订单
    public static String TRAVEL_DELORDER = MAIN_URL + "Travel/Order/delete_order";
    //旅游订单列表
    public static String TRAVEL_ORDER_LIST = MAIN_URL + "Travel/Order/get_order";
    //旅游跳转详情
    public static String TRAVEL_DETAILS = MAIN_URL + "Travel/Index/travel_details";
    //旅游订单详情
    public static String TRAVEL_ORDER_DETAIL = MAIN_URL + "Travel/Order/get_order_details";
    //充值
    public static String Recharge = MAIN_URL + "Recharge/";
    //绑定会员卡
    public static String AddRecharge = MAIN_URL + "Recharge/recharge";
    //充值余额
    public static String Recharge_Wx = MAIN_URL + "Recharge/recharge_wxpay";
    //支付宝
    public static String Recharge_Ali = MAIN_URL + "Recharge/recharge_alipay";
    //使用历史
    public static String PAY_HISTORY = MAIN_URL + "Recharge/pay_history";
    //修改密码
    public static String SAVE_PWD = MAIN_URL + "User/save_pwd";
    //找回密码
    public static String FORGET_PWD = MAIN_URL + "User/forget_pwd";
    //获取旅游借口
    public static String INDEX = MAIN_URL + "Travel/App";
    //获取我的借口
    public static String MINE = MAIN_URL + "Travel/Mine";
    //是否开通接车
    public static String ISRECEIVEABLE = MAIN_URL + "Moto/isReceiveAble";
    //是否开通送车
    public static String ISSONGABLE = MAIN_URL + "Moto/isSendAble";
    //获取公告
    public static String GETNEWLIST = MAIN_URL + "Travel/App/getNewsList";
    //定位
    public static String GET_CITY = MAIN_URL + "Travel/Index/getCityName";
    //获取优惠券接口
    public static String GET_COUPON = MAIN_URL + "Travel/Mine/get_coupon";
    //获取账户充值记录
    public static String GET_RECORD = MAIN_URL + "Moto/getRecord";
    //获取推荐接口
    public static String GET_TRAVEL_RECOMMEND = MAIN_URL + "Travel/App/getTravelRecommend";
    //获取优惠券
    public static String GETCOULIST = MAIN_URL + "Travel/App/getCouList";
    // 获取优惠券活动
    public static String GETACTIVITYCOU = MAIN_URL + "Travel/Mine/getActivityCou";
    //删除乘车人
    public static String DEL_RIDER = MAIN_URL + "User/del_rider";
    //修改乘车人
    public static String EDIT_RIDER = MAIN_URL + "User/edit_rider/";
    //领取优惠券
    public static String GET_COU = MAIN_URL + "Travel/Mine/get_Cou";
    //获取公告内容
    public static String GET_NES = MAIN_URL + "Travel/Html/getNews/";
    //优惠券支付
    public static String COUPON_PAY = MAIN_URL + "Recharge/coupon_pay";
    //获取余额支付
    public static String BALANCE_PAY = MAIN_URL + "Recharge/balance_pay";
    //获取充值记录
    public static String RECHARGE_HISTORY = MAIN_URL + "Recharge/recharge_history";
    //判断是否有密码
    public static String CHECK_PASSWARD = MAIN_URL + "Recharge/check_password";
    //获取协议
    public static String GET_HTML = MAIN_URL + "Travel/Html/getHtml/";
    //优惠卷兑换
    public static String COUPON_EXCHANGE = MAIN_URL + "Travel/Mine/coupon_exchange";
    //优惠卷奖励
    public static String COUPON_PRO = MAIN_URL + "Travel/Mine/coupon_pro";
    //获取城际接口
    public static String INTERCITY_PAY_FLAG = MAIN_URL + "Order/Intercity_pay_flag";
    //校园直通车
    public static String CAMPUS_TRAIN = HTML + "DIRECT_BUS/Web/index/campus_direct_bus.html";
    //景区直通车
    public static String AREA_TRAIN = HTML + "DIRECT_BUS/Web/Index/scenic_spot_direct_bus.html";
    //直通车订单列表
    public static String TRAIN_ORDER = HTML + "DIRECT_BUS/Web/index/order_list.html";
    //环线直通车
    public static String LOOP_LINE = HTML + "direct_bus/Web/index/loop_direct_bus.html";
    //主界面协议
    public static String MAIN_H5_URL = HOST + "/xt_api/Travel/Html/getHtml/tag/";

    //获取城市，出发地 目的地
    public static String CITY_LIST = MAIN_URL + "/Car/Index/city_list";
    //获取车辆类型
    public static String TYPE_LIST = MAIN_URL + "/Car/Index/type_list";
    //获取校园车接口
    public static String GET_CAR = MAIN_URL + "/Car/Index/get_car";
    //获取机场
    public static String GET_AIRPORT = MAIN_URL + "/Car/Index/get_airport";
    // 校园车下单
    public static String CAR_ADD_ORDER = MAIN_URL + "/Car/Index/add_order";
    //机场接口
    public static String FIND_AIRPORT = MAIN_URL + "/Car/Index/find_airport";
    //校园车微信支付
    public static String CAR_Wxpay = MAIN_URL + "/Car/Wxpay";
    //    校园车支付宝
    public static String CAR_Alipay = MAIN_URL + "/Car/Alipay";
    //校园车获取订单
    public static String CAR_GET_ORDER = MAIN_URL + "/Car/Order/get_order";
    //校园车退款检查
    public static String CHECK_REFUND = MAIN_URL + "/Car/Index/check_refund";
    //    校园车删除订单
    public static String CAR_DELETE_ORDER = MAIN_URL + "/Car/Order/delete_order";
    //    校园车退款
    public static String CAR_REFUND = MAIN_URL + "/Car/Index/refund";
    //校园车订单详情
    public static String CAR_GET_ORDER_DETAIL = MAIN_URL + "/Car/Order/get_order_details";


    //协议
    public static String HTML_BODY = HOST + "/adm/Get/getC?tag=";
    //协议
    public static String TRAVEL_H5 = HOST + "/xt_api/Travel/Html/getHtml/tag/wxts";
    //储值温馨提示
    public static String ZCTS = HTML_BODY + "cj_wxts";
    //普通温馨提示
    public static String BCTS = HTML_BODY + "pt_wxts";
    //旅游拼团
    public static String TGGZ = HOST + "/xt_api/Travel/Html/getHtml/tag/tggz";
    //优惠券规则
    public static String CJ_YHXY = HOST + "/adm/Get/getC/tag/cj_yhxy";

    //版本更新
    public static String UpdataApp = FORMAL + "Travel/Index/updateApp";
    /**
     * Built from HOST rather than from FORMAL or MAIN_URL, so it keeps this host
     * whatever MAIN_URL is set to.
     */
    public static String UpInfo = HOST + "/xt_api/Travel/Index/gatherApp";

    //微信登录
    public static String WX_LOGIN = MAIN_URL + "/User/wx_login";

    //绑定微信
    public static String BINDING_WX = MAIN_URL + "/User/binding_wx";



    //登录后，分享展示h5
    public static String SHARE_HTML=MAIN_URL+"/Travel/Html/shareHtml/";
    //查看退款进度h5
    public static String MYREFUND = HTML + "DIRECT_BUS/Web/Html?tag=refund";
}
