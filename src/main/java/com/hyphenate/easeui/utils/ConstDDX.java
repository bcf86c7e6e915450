/*
 * Holds the app's shared string and int constants: server request addresses, in-app web page
 * addresses, request parameter keys, flag and enum-like values, and file and folder names. Most
 * request addresses are built by appending an "?action=..." query to the URL_PRE prefix, so that
 * one field sets their host. Callers combine a URL_* address with a map keyed by the PARAM_* names
 * to form a request. Fields whose address ends in "=" expect the caller to append a value.
 */
package com.hyphenate.easeui.utils;

public class ConstDDX {

    /**
     * Compile-time flag local to this class; it is a separate field from the generated
     * BuildConfig.DEBUG and can differ from it.
     */
    public static final boolean DEBUG = true;
    /**
     * HTTPS prefix kept apart from URL_PRE; none of the URL_* or WEB_URL_* fields below are built
     * from it.
     */
    public static final String URL_PRE_HTTPS = "https://api.example/";//请求首部 https
    /**
     * Base prefix that every URL_* and WEB_URL_* field below concatenates onto, so changing it
     * moves all of them at once.
     */
    public static final String URL_PRE = "http://testapi.example/";
    /**
     * SERCH, INDEXQUESTIONLIST and BIWEN are full literals rather than built from URL_PRE, so they
     * do not follow a change to URL_PRE.
     */
    public static final String SERCH = "http://testapi.example/";
    public static final String INDEXQUESTIONLIST = "http://testapi.example/?action=getQuestionList";
    public static final String BIWEN = "http://testapi.example/ask?";
    public static final String MOBCLICK_EVENT_ID = "click";
    public static final String TYPE_HEADPORTRAIT = "headPortrait";
    //首页信息URL
    public static final String INDEXPAGE = "http://testapi.example/?action=getIndexPage";
    /**
     * Built as URL_PRE followed by "?action=getIndexPage"; the action value is the only part that
     * differs between these request addresses.
     */
    public static final String URL_GET_INDEX_PAGE = URL_PRE + "?action=getIndexPage";//首页信息
    public static final String URL_GET_INDEX_MORE = URL_PRE + "?action=getIndexMore";//首页获取更多
    public static final String URL_GET_CONDITIONS = URL_PRE + "?action=getConditions";//获取所有筛选条件
    public static final String URL_GET_TAG_DETAIL = URL_PRE + "?action=getTagDetail";//获取标签详情，帖子列表
    public static final String URL_GET_BIKAN_LIST = URL_PRE + "?action=getBikanList";//获取备选楼盘
    public static final String URL_GET_ALL_COMMENTS = URL_PRE + "?action=getAllComments";//获取所有点评
    public static final String URL_GET_COMMENT_DETAIL = URL_PRE + "?action=getCommentDetail";//获取点评详情
    public static final String URL_GET_SEARCH_HISTORY = URL_PRE + "?action=getSearchHistory";//获取搜索历史
    public static final String URL_CLEAR_SEARCH_HISTORY = URL_PRE + "?action=clearSearchHistory";//清空搜索历史
    public static final String URL_FUZZY_SEARCH = URL_PRE + "?action=fuzzySearch";//模糊搜索
    public static final String URL_GET_NEW_VERSION = URL_PRE + "?action=getNewVersion";//获取新版本
    public static final String URL_GET_LAST_SCORE = URL_PRE + "?action=getLastScore";//获取最后一条评分
    public static final String URL_GET_BUILDINGLIST = URL_PRE + "?action=getBuildingList";//获取楼盘列表
    public static final String URL_GET_BUILDING_COUNT = URL_PRE + "?action=getBuildingCount";//获取楼盘列表数目
    public static final String URL_GET_BUILD_VIEWS = URL_PRE + "?action=getBuildViews";//获取用户浏览次数
    public static final String URL_ADD_VISIT = URL_PRE + "?action=addVisit";//增加访问量
    public static final String URL_ADD_COMMENT = URL_PRE + "?action=addComment";//用户评论
    public static final String URL_ADD_TAG = URL_PRE + "?action=addTag";//用户标签
    public static final String URL_DEL_TAG = URL_PRE + "?action=delTag";//删除标签
    /**
     * Ends in "buildingId=", so the caller must append the building id; the city is fixed at 1 in
     * the path.
     */
    public static final String URL_BUILDING_INFORMATION = URL_PRE + "detail?city_id=1&buildingId=";//楼盘信息
    public static final String URL_ADD_IDENTIFICATION = URL_PRE + "?action=addIdentification";//户型点踩点赞
    public static final String URL_ADD_MY_SOUCANG = URL_PRE + "?action=addMyCollect";//收藏
    public static final String URL_DELETE_MY_SOUCANG = URL_PRE + "?action=delMyCollect";//取消收藏
    public static final String URL_ADD_BUILD_CONTRAST = URL_PRE + "?action=addBuildContrast";//加入对比
    public static final String URL_DELETE_BUILD_CONTRAST = URL_PRE + "?action=deleteBuildContrast";//删除和取消对比
    public static final String URL_GET_BUILD_CONTRAST = URL_PRE + "?action=getBuildContrast";//获得到对比列表
    public static final String URL_ADD_SHARE = URL_PRE + "?action=addShare";//添加分享
    public static final String URL_DELETE_MY_ATTITUDE = URL_PRE + "?action=deleteMyAttitude";//删除个人态度
    public static final String URL_MODIFY_MY_ATTITUDE = URL_PRE + "?action=modifyMyAttitude";//修改个人态度
    /**
     * The action sent is "submitConditionAndUserContactInfo", not a word taken from the field
     * name, so search by the string when matching server logs.
     */
    public static final String URL_EMERGENCY_ROOM = URL_PRE + "?action=submitConditionAndUserContactInfo";//紧急通道

    //网页地址
    public static final String WEB_URL_TIWENYEMIAN = URL_PRE + "question/askdetail.html?cityId=1";//提问页面

    /**
     * These guide pages share one path and differ only in categoryId; each passes cityId=1, the
     * same value as CITY_ID_DEFAULT.
     */
    public static final String WEB_URL_ZHAOFANGTIXING = URL_PRE + "question/detail.html?cityId=1&categoryId=1";//找房提醒
    public static final String WEB_URL_KANFANGXUZHI = URL_PRE + "question/detail.html?cityId=1&categoryId=2";//看房须知
    public static final String WEB_URL_BIFANGXUZHI = URL_PRE + "question/detail.html?cityId=1&categoryId=3";//闭坊须知
    public static final String WEB_URL_GOUFANGQIANYUEXUZHI = URL_PRE + "question/detail.html?cityId=1&categoryId=4";//购房签约须知
    public static final String WEB_URL_DAIKUANBANLIXUZHI = URL_PRE + "question/detail.html?cityId=1&categoryId=5";//贷款办理须知
    public static final String WEB_URL_JIAOXUIXUZHI = URL_PRE + "question/detail.html?cityId=1&categoryId=6";//交房须知
    /**
     * Unlike the guide pages, the loan calculator address carries no cityId.
     */
    public static final String WEB_URL_FANGDAIJISUANQI = URL_PRE + "question/calculator.html";//方贷计算器
    public static final String WEB_URL_PINGCHE = URL_PRE + "question/commentDetail.html?cityId=1";//点评详情
    public static final String WEB_URL_ABOUT = URL_PRE + "about/index.html";//关于我们
    /**
     * Ends in "uid=", so the caller must append the user id before loading it.
     */
    public static final String WEB_URL_TIWENXIANGQING = URL_PRE + "question/myask.html?cityId=1&uid=";//我的帖子
    /**
     * Equal to URL_PRE itself, with no path or query added.
     */
    public static final String WEB_URL_SETTING = URL_PRE;//客服建议
    public static final String WEB_URL_DUIBI = URL_PRE + "duibi/detail.html?action=getBikanConditions&cityId=1";//我要对比页面

    /**
     * Default city id, kept as a String because request parameters are passed as strings.
     */
    public static final String CITY_ID_DEFAULT = "1";

    public static final String WB_APPID = "YOUR_WEIBO_APP_ID";
    public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * File and folder names used for the downloaded package and for the image and download caches.
     */
    public static final String APK_NAME = "daidaixiong.apk";
    public static final String IMG_CACHE_DISK = "imgCache";
    public static final String DOWNLOAD_DISK = "download";
    /**
     * Keys for request parameter maps; the string value is what the server reads, and it can
     * differ from the field name.
     */
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_BUILDING_ID = "buildingId";
    public static final String PARAM_PRIMARY_DISTRICT_ID = "primaryDistrictId";
    public static final String PARAM_SECONDARY_DISTRICT_ID = "secondaryDistrictId";
    public static final String PARAM_MIN_PRICE = "minPrice";
    public static final String PARAM_MAX_PRICE = "maxPrice";
    public static final String PARAM_MIN_AREA = "minArea";
    public static final String PARAM_MAX_AREA = "maxArea";
    public static final String PARAM_BUILDING_NAME = "buildingName";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_TAG_ID = "tagId";
    public static final String PARAM_IS_MY = "is_my";
    public static final String PARAM_BUILDING_IDS = "buildingIds";
    public static final String PARAM_SECOND_TYPE = "secondType";
    public static final String PARAM_SPECIAL_CONDITION_LIST = "specialConditionList";
    public static final String PARAM_TYPE_CONTENT_LIST = "typeContentList";
    public static final String PARAM_USER_ID = "uid";
    public static final String PARAM_BUILDING_HOUSEHOLD_POSTION = "postion";
    /**
     * PARAM_PAGENUM and PARAM_CURRENT_PAGE both map to the key "currentPage", so either one sends
     * the same parameter.
     */
    public static final String PARAM_PAGENUM = "currentPage";
    public static final String PARAM_LEFT_BUILDING_ID = "leftBuildingId";
    public static final String PARAM_RIGHT_BUILDING_ID = "rightBuildingId";
    public static final String PARAM_MYIDENTIFICATION = "myIdentification";
    /**
     * The constant name says dimension but the key sent is "fiveType".
     */
    public static final String PARAM_DIMENSION = "fiveType";
    public static final String PARAM_ID = "id";
    public static final String PARAM_TYPE_ID = "typeId";
    public static final String PARAM_CURRENT = "current";
    public static final String PARAM_SCORE = "score";
    public static final String PARAM_CURRENT_PAGE = "currentPage";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_CONTENT = "content";
    /**
     * The "[]" suffix lets several uploaded files be sent under one key name.
     */
    public static final String PARAM_IMGS = "file[]";
    public static final String PARAM_SEX = "sex";
    public static final String PARAM_CONTACT_INFO = "contactInfo";
    public static final String PARAM_PLAN_TIME = "planTime";
    public static final String PARAM_BS = "bs";
    public static final String PARAM_VERSION_CODE = "versionCode";
    public static final String PARAM_GETBULIDING_DETAIL = "getBuildingDetail";
    public static final String PARAM_WORD = "word";//模糊搜索关键词
    public static final String PARAM_DEVICEID = "deviceId";
    public static final String PARAM_ORDER_BY_PRICE = "orderByPrice";
    public static final String PARAM_BUILD_TYPE = "buildType";
    public static final String PARAM_CITYID = "cityId";
    /**
     * Boolean-like values sent as the strings "1" and "0" rather than as true or false.
     */
    public static final String YES = "1";
    public static final String NO = "0";
    /**
     * A third value, "-1", kept apart from YES and NO.
     */
    public static final String NO_RANGE = "-1";

    /**
     * Values to send under PARAM_SEX; they reuse the same "1" and "0" strings as YES and NO.
     */
    public static final String MAN = "1";
    public static final String WOMAN = "0";
    /**
     * Category indices run contiguously from 0 to 8, and TYPE_NONE is -1 so it can never collide
     * with a real index.
     */
    public static final int TYPE_BUS = 0;
    public static final int TYPE_SUBWAY = 1;
    public static final int TYPE_SCHOOL = 2;
    public static final int TYPE_BUSSINESS = 3;
    public static final int TYPE_HOSPITAL = 4;
    public static final int TYPE_ENTERTAINMENT = 5;
    public static final int TYPE_BANK = 6;
    public static final int TYPE_ENVIRONMENT = 7;
    public static final int TYPE_BAD = 8;
    public static final int TYPE_NONE = -1;

    public static final String TAG_FLAG = "tag";
    public static final String TYPE_INDEX = "typeIndex";

    /**
     * Preference key that records whether the app has been launched before.
     */
    public static final String IS_FIRST_LAUNCH = "is_first_launch";        //是否第一次启动应用

    public static final String IS_CTRL = "isCtrl";

    /**
     * Plain string values used as identifiers, separate from the PARAM_* keys.
     */
    public static final String VALUE_RISK = "risk";
    public static final String VALUE_ALL = "all";
    public static final String VALUE_PARK = "park";
    public static final String VALUE_REACH = "reach";
    public static final String VALUE_DEVELOPER = "developer";
    public static final String VALUE_HOUSE = "house";

    /**
     * The first page number in String form for request maps and in int form for arithmetic; both
     * hold 1.
     */
    public static final String PAGE_FIRST = "1";
    public static final int PAGE_FIRST_INT = 1;

}
