/*
 * Shared constants for the app's HTTP layer: server bases, action endpoints formed by appending an
 * action query to a base, fixed web page addresses, request parameter keys with their fixed
 * values, numeric category codes and folder names. Every field is a static final String, int or
 * boolean with a constant initializer, so the compiler copies the values into each class that
 * reads them. Changing a value therefore needs those classes recompiled.
 */
package com.ixsarex.daidaixiong.common;

/**
 * Declares only static fields, so every value is read as Const.NAME.
 */
public class Const {

    /**
     * A compile-time constant, so any if block guarded by it is compiled in and runs while it
     * stays true.
     */
    public static final boolean DEBUG = true;

    /**
     * Ends with a question mark, so callers append query parameters directly without adding their
     * own separator.
     */
    public static final String BIWEN="https://api2.housing.example/ask?";
    public static final String INDEXQUESTIONLIST="https://api2.housing.example/?action=getQuestionList2";
    
    //微信
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    /** 阿里百川APPKEY */
    public static final String ALIBAICHUAN_APPID = "YOUR_ALIBAICHUAN_APPID";
    /** 微博APPID */
    public static final String WB_APPID = "YOUR_WEIBO_APPID";
    
    /**
     * Uses a different host from URL_PRE, SERCH and WEB_URL_SETTING, which share one base; every
     * URL_* endpoint below is built on URL_PRE only.
     */
    public static final String URL_PRE_HTTPS = "https://api.housing.example/";
    public static final String URL_PRE = "https://api2.housing.example/";
    public static final String SERCH = "https://api2.housing.example/";
    /**
     * Holds the same text that URL_GET_INDEX_PAGE builds from URL_PRE, so a host change has to be
     * made in both places.
     */
    public static final String INDEXPAGE = "https://api2.housing.example/?action=getIndexPage";
    public static final String WEB_URL_SETTING = "https://api2.housing.example/";
    /**
     * This page and the other question detail pages differ only in categoryId: 1 ZHAOFANGTIXING, 2
     * here, 3 BIFANGXUZHI, 4 GOUFANGQIANYUEXUZHI, 5 DAIKUANBANLIXUZHI, 6 JIAOXUIXUZHI; each one
     * fixes cityId=1.
     */
    public static final String WEB_URL_KANFANGXUZHI = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=2";
    public static final String NO_RANGE = "-1";
    public static final String PARAM_IS_MY = "is_my";


    public static final String PARAM_ID = "id";
    public static final String WEB_URL_GOUFANGQIANYUEXUZHI = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=4";
    public static final String WEB_URL_DAIKUANBANLIXUZHI = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=5";
    public static final String WEB_URL_FANGDAIJISUANQI = "https://api2.housing.example/question/calculator.html";
    public static final String WEB_URL_ZHAOFANGTIXING = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=1";
    public static final String WEB_URL_BIFANGXUZHI = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=3";
    public static final String WEB_URL_JIAOXUIXUZHI = "https://api2.housing.example/question/detail.html?cityId=1&categoryId=6";
    public static final String WEB_URL_AA_EVALUATION = "https://api2.housing.example/evaluation/evaluationMain.html?cityId=1";

    /**
     * These pages already carry a query with cityId=1, so any further parameter has to be joined
     * with an ampersand, not a question mark.
     */
    public static final String WEB_URL_MOBAN = "https://api2.housing.example/question/c-commentDetail.html?cityId=1";
    public static final String WEB_URL_CHAKANPINGCEANLI = "https://api2.housing.example/question/commentDetailCase.html?cityId=1";
    public static final String WEB_URL_PINGCHE = "https://api2.housing.example/question/commentDetail.html?cityId=1";
    public static final String WEB_URL_DUIBI = "https://api2.housing.example/duibi/detail.html?action=getBikanConditions&cityId=1";
    public static final String WEB_URL_DONGTAIDETAIL = "https://api2.housing.example/building/index.html?cityId=1";
    public static final String WEB_URL_ABOUT = "https://api2.housing.example/about/index.html";
    public static final String WEB_URL_TIWENYEMIAN = "https://api2.housing.example/question/askdetail.html?cityId=1";

    /**
     * Ends with the uid= key, the same key as PARAM_USER_ID, so the user id is concatenated
     * straight onto the address.
     */
    public static final String WEB_URL_TIWENXIANGQING = "https://api2.housing.example/question/myask.html?cityId=1&uid=";
    /**
     * YES and NO are sent as the strings 1 and 0 rather than booleans; MAN and WOMAN below reuse
     * the same two strings for PARAM_SEX.
     */
    public static final String YES = "1";
    public static final String NO = "0";
    /**
     * The five VALUE_* entries after this one are the ScoreType constant names in lowercase, and
     * VALUE_ALL is added alongside them.
     */
    public static final String VALUE_ALL = "all";
    public static final String VALUE_HOUSE = "house";
    public static final String VALUE_DEVELOPER = "developer";
    public static final String VALUE_PARK = "park";
    public static final String VALUE_REACH = "reach";
    public static final String VALUE_RISK = "risk";
    public static final String TAG_FLAG = "tag";
    public static final String PARAM_SCORE = "score";
    /**
     * Http param
     */
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_TAG_ID = "tagId";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_VERSION_CODE = "versionCode";
    /**
     * The constant's name and its value differ: requests carry the key fiveType.
     */
    public static final String PARAM_DIMENSION = "fiveType";
    public static final String PARAM_BUILDING_ID = "buildingId";

    
    /**
     * Each endpoint is URL_PRE followed by an action query. For example, URL_PRE plus
     * ?action=getIndexPage gives the same text as INDEXPAGE, and any further parameters have to be
     * joined with an ampersand.
     */
    public static final String URL_GET_INDEX_PAGE = URL_PRE + "?action=getIndexPage";
    public static final String URL_GET_INDEX_MORE = URL_PRE + "?action=getIndexMore";
    public static final String URL_GET_NEW_VERSION = URL_PRE + "?action=getNewVersion";//版本更新
    public static final String URL_GET_BUILDINGLIST = URL_PRE + "?action=getBuildingList";//获取楼盘列表
    public static final String URL_GET_SEARCH_HISTORY = URL_PRE + "?action=getSearchHistory"; //楼盘搜索历史
    public static final String URL_CLEAR_SEARCH_HISTORY = URL_PRE + "?action=clearSearchHistory"; //楼盘搜索历史  删除所有搜索历史
    public static final String URL_FUZZY_SEARCH = URL_PRE + "?action=fuzzySearch"; //模糊搜索关键字
    /**
     * Unlike the action endpoints, this one targets a detail path with city_id=1 and ends with
     * buildingId=, so the building id is appended as the last value. It spells the city key
     * city_id, while PARAM_CITYID is cityId.
     */
    public static final String URL_BUILDING_INFORMATION = URL_PRE + "detail?city_id=1&buildingId="; //楼盘详情
    public static final String URL_ADD_COMMENT = URL_PRE + "?action=addComment"; //添加评论
    public static final String URL_GET_BUILD_CONTRAST = URL_PRE + "?action=getBuildContrast"; //获取对比列表
    public static final String URL_DELETE_BUILD_CONTRAST = URL_PRE + "?action=deleteBuildContrast"; //删除对比
    public static final String URL_MODIFY_MY_ATTITUDE = URL_PRE + "?action=modifyMyAttitude"; //修改我的态度
    public static final String URL_DELETE_MY_ATTITUDE = URL_PRE + "?action=deleteMyAttitude"; //删除我的态度
    public static final String URL_GET_CONDITIONS = URL_PRE + "?action=getConditions"; //获取搜索条件
    public static final String URL_GET_BUILD_VIEWS = URL_PRE + "?action=getBuildViews"; //获取楼盘详情我看楼盘
    public static final String URL_ADD_BUILD_CONTRAST = URL_PRE + "?action=addBuildContrast"; //添加对比
    public static final String URL_EMERGENCY_ROOM = URL_PRE + "?action=submitConditionAndUserContactInfo"; //提交信息
    public static final String URL_GET_COMMENT_DETAIL = URL_PRE + "?action=getCommentDetail"; //对比详情页接口
    public static final String URL_GET_BIKAN_LIST = URL_PRE + "?action=getBikanList"; //咨询详情对比返回二条接口
    public static final String URL_GET_LAST_SCORE = URL_PRE + "?action=getLastScore"; //个人中心获取用户本人上次评价接口
    public static final String URL_ADD_TAG = URL_PRE + "?action=addTag"; //添加标签
    public static final String URL_GET_ALL_COMMENTS = URL_PRE + "?action=getAllComments"; //获取所有评论
    public static final String URL_GET_SERCHWENTI = URL_PRE + "?action=questionSearch"; //搜索文章 首页列表
    public static final String URL_FUZZY_WENTI_SEARCH = URL_PRE + "?action=getQuestionSimple"; // 根据关键字搜索提问联想
    public static final String URL_CLEAR_WENTI_SEARCH_HISTORY = URL_PRE + "?action=clearQuestionHistory"; // 清除搜索历史
    public static final String URL_GET_WENTI_SEARCH_HISTORY = URL_PRE + "?action=getQuestionHistory"; // 获取历史搜索
    public static final String URL_DEL_TAG = URL_PRE + "?action=delTag"; //删除标签
    public static final String URL_ADD_MY_SOUCANG = URL_PRE + "?action=addMyCollect";      //添加我的收藏
    public static final String URL_GET_TAG_DETAIL = URL_PRE + "?action=getTagDetail";     //获取标签列表
    public static final String URL_ADD_SHARE = URL_PRE + "?action=addShare";      //楼盘配置分享
    public static final String URL_DELETE_MY_SOUCANG = URL_PRE + "?action=delMyCollect";      //删除我的收藏
    public static final String URL_ADD_VISIT = URL_PRE + "?action=addVisit";      //添加我的浏览
    public static final String URL_GET_BUILDING_COUNT = URL_PRE + "?action=getBuildingCount";      //获取楼盘个数
    public static final String URL_ADD_IDENTIFICATION = URL_PRE + "?action=addIdentification";      //添加一个认证记录
    /** 友盟统计事件ID */
    public static final String MOBCLICK_EVENT_ID = "click";
    /**
     * The codes run without gaps from -1 for TYPE_NONE to 8 for TYPE_BAD, so a valid code c
     * satisfies -1 <= c <= 8, and codes 0 to 8 can index a nine-element array.
     */
    public final static int TYPE_NONE = -1;
    public final static int TYPE_BUS = 0;
    public final static int TYPE_SUBWAY = 1;
    public final static int TYPE_SCHOOL = 2;
    public final static int TYPE_BUSSINESS = 3;
    public final static int TYPE_HOSPITAL = 4;
    public final static int TYPE_ENTERTAINMENT = 5;
    public final static int TYPE_BANK = 6;
    public final static int TYPE_ENVIRONMENT = 7;
    public final static int TYPE_BAD = 8;
    /**
     * The keys typeContentList and typeId match SpecialCondition's field names.
     */
    public static final String PARAM_SPECIAL_CONDITION_LIST = "specialConditionList";
    public static final String PARAM_TYPE_CONTENT_LIST = "typeContentList";
    public static final String PARAM_TYPE_ID = "typeId";
    /**
     * 公用id和值
     */
    public static final String PARAM_BUILDING_IDS = "buildingIds";
    public static final String PARAM_PRIMARY_DISTRICT_ID = "primaryDistrictId";
    public static final String PARAM_SECONDARY_DISTRICT_ID = "secondaryDistrictId";
    /**
     * A price or area range goes out as two separate keys, one for the minimum and one for the
     * maximum.
     */
    public static final String PARAM_MIN_PRICE = "minPrice";
    public static final String PARAM_MAX_PRICE = "maxPrice";
    public static final String PARAM_MIN_AREA = "minArea";
    public static final String PARAM_MAX_AREA = "maxArea";
    public static final String PARAM_SEX = "sex";//性别
    public static final String MAN = "1";
    public static final String WOMAN = "0";
    /**
     * PARAM_CURRENT_PAGE and PARAM_PAGENUM hold the same key, currentPage, so either name sends
     * the same parameter. PAGE_FIRST and PAGE_FIRST_INT are the string and int forms of page 1 and
     * need to stay equal.
     */
    public static final String PARAM_CURRENT_PAGE = "currentPage";
    public static final String PARAM_PAGENUM = "currentPage";
    public static final String PAGE_FIRST = "1";
    public static final int PAGE_FIRST_INT = 1;
    public static final String PARAM_CITYID = "cityId";
    /**
     * Equals the cityId=1 fixed into the WEB_URL_* addresses, but changing this default does not
     * change those addresses.
     */
    public static final String CITY_ID_DEFAULT = "1";

    public static final String PARAM_BS = "bs";
    /**
     * 缓存文件夹名称
     */
    public static final String IMG_CACHE_DISK = "imgCache";
    /**
     * IMG_CACHE_DISK and DOWNLOAD_DISK are bare folder names with no separator, so a base
     * directory has to be prefixed before use.
     */
    public static final String DOWNLOAD_DISK = "download";
    public static final String APK_NAME = "daidaixiong.apk";
    public static final String IS_CTRL = "isCtrl";
    public static final String PARAM_USER_ID = "uid";
    public static final String PARAM_CURRENT = "current";
    public static final String PARAM_DEVICEID = "deviceId";
    public static final String PARAM_WORD = "word"; //搜索词
    public static final String TYPE_INDEX = "typeIndex";
    public static final String PARAM_CONTENT = "content"; //咨询内容
    public static final String PARAM_IMGS = "file[]";
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    public static final String TYPE_HEADPORTRAIT = "headPortrait";
    public static final String PARAM_BUILDING_HOUSEHOLD_POSTION = "postion"; //户型位置
    public static final String PARAM_BUILDING_NAME = "buildingName";//楼盘名
    public static final String PARAM_STATUS = "status";//预约状态
    public static final String PARAM_PLAN_TIME = "planTime";//预约时间
    /**
     * The two buildings of a comparison go out under separate left and right keys, so each request
     * names exactly two buildings by position.
     */
    public static final String PARAM_LEFT_BUILDING_ID = "leftBuildingId";//左边对比楼盘ID
    public static final String PARAM_RIGHT_BUILDING_ID = "rightBuildingId";//右边对比楼盘ID
    public static final String PARAM_CONTACT_INFO = "contactInfo";
    public static final String PARAM_BUILD_TYPE = "buildType";
    public static final String PARAM_ORDER_BY_PRICE = "orderByPrice";
    public static final String PARAM_SECOND_TYPE = "secondType";
    public static final String PARAM_GETBULIDING_DETAIL = "getBuildingDetail";
    public static final String PARAM_MYIDENTIFICATION = "myIdentification";
}
