/*
 * Holds only string and int constants naming statistics events and the keys and values that go
 * with them; there are no methods. Unlike AppConstants, the class is neither final nor closed to
 * instantiation.
 */
package app.statistics;

/**
 * Every field is a compile-time constant, so its value is copied into each class that uses it;
 * after changing one, rebuild every user. The values follow no single style: most are capitalized
 * words, some start lowercase and some use underscores. New code must copy each value exactly
 * instead of deriving it from a name.
 */
public class StatisticsEvents {

    //BuyVipFragment
    public static final String BUY_VIP_FRAGMENT_EVENT = "BuyVipFragmentEvent";
    // 状态
    public static final String STATE = "State";
    // 支付按钮
    public static final String PAY_BUTTON = "PayButton";

    //添加应用页面
    public static final String ADD_APPLICATION_STATISTICS_EVENT = "AddApplicationStatisticsEvent";
    /**
     * 创建成功的统计
     */
    public static final String ADD_APPLICATION_STATISTICS = "AddApplicationStatistics";

    //ExitMode事件
    // 退出模式事件的统计
    public static final String EXIT_MODE_EVENT = "ExitModeEvent";
    // 退出模式
    public static final String EXIT_MODE = "ExitMode";

    //HomePage
    public static final String HOME_APP_COUNT_EVENT = "HomeAppCountEvent";
    /**
     * As with many pairs here, the key holds the event's text without the "Event" suffix.
     */
    public static final String HOME_APP_COUNT = "HomeAppCount";
    // 主页删除应用的统计
    public static final String DELETE_APP_EVENT = "DeleteAppEvent";
    /**
     * DELETE_APP_TAG and DELETE_APP hold the same text, "DeleteApp", so code comparing by value
     * cannot tell them apart.
     */
    public static final String DELETE_APP_TAG = "DeleteApp";
    // 删除应用
    public static final String DELETE_APP = "DeleteApp";
    // 添加应用
    public static final String ADD_APP = "AddApp";
    // 打开APP
    public static final String OPEN_APP = "OpenApp";
    // 主页样式切换事件的统计
    public static final String HOME_STYLE_CHANGE_COUNT_EVENT = "HomeStyleChangeCountEvent";
    // 主页样式切换总次数事件
    public static final String HOME_STYLE_CHANGE_TOTAL_EVENT = "HomeStyleChangeTotalEvent";
    // 主页样式切换次数
    public static final String HOME_STYLE_CHANGE_COUNT = "HomeStyleChangeCount";
    // 主页点击清理的次数
    public static final String HOME_CLEAN_COUNT_EVENT = "HomeCleanCountEvent";
    // 主页点击清理的次数
    public static final String HOME_CLEAN_COUNT_STATISTICS = "HomeCleanCountStatistics";
    // 主页分享次数事件
    public static final String HOME_SHARE_COUNT_EVENT = "HomeShareCountEvent";
    public static final String SOCIAL_CONTACT_SHARE_COUNT = "SocialContactShareCount";
    // 社交联系人分享次数事件
    public static final String SOCIAL_CONTACT_SHARE_EVENT = "SocialContactShareEvent";
    // 分享成功
    public static final String SHARE_SUCCESS_EVENT = "ShareSuccessEvent";
    // 分享失败
    public static final String SHARE_FAILED_EVENT = "ShareFailedEvent";
    // 分享到朋友圈
    public static final String WELFARE_PYQ_SHARE_EVENT = "WelfarePyqShareEvent";
    // 分享到微信
    public static final String WELFARE_WECHAR_SHARE_EVENT = "WelfareWecharShareEvent";
    // 分享到QQ
    public static final String WELFARE_QQ_SHARE_EVENT = "WelfareQQShareEvent";
    // 主页显示样式
    public static final String HOME_DISPLAY_STYLE = "HomeDisplayStyle";
    // 福利界面相关的统计
    public static final String WELFARE_PAGE_EVENT = "WelfarePageEvent";
    /**
     * FLAG_ON and FLAG_OFF hold 1 and 0, the same values as AppConstants.ON and OFF.
     */
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    public static final String WELFARE_ITEM_CLICK = "WelfareItemClick";
    public static final String ADD_OPEN_DELETE_APP_COUNT_EVENT = "AddOpenDeleteAppCountEvent";

    //  开屏页面的统计
    // 打开开屏页的事件
    public static final String OPEN_SPLASH_EVENT = "OpenSplashEvent";
    // 打开页面次数
    public static final String OPEN_PAGE_COUNT_EVENT = "OpenPageCountEvent";
    // 打开页面总数
    public static final String OPEN_PAGE_TOTAL = "OpenPageTotal";
    // 开启分身
    public static final String STARTUP_APP_COUNT = "StartupAppCount";
    // 启动APP事件
    public static final String STARTUP_APP_EVENT = "StartupAppEvent";

    //广告相关
    //广告创建
    public static final String AD_CREATE = "AdCreate";
    //广告准备完成
    public static final String AD_READY = "AdReady";
    //广告展示
    public static final String AD_SHOW = "AdShow";
    //广告点击
    public static final String AD_CLICK = "AdClick";
    //广告关闭
    public static final String AD_DISMISSED = "AdDismissed";
    //广告失败
    public static final String AD_FAILED = "AdFailed";
    //广告展示失败
    public static final String AD_SHOW_FAILED = "AdShowFailed";
    //AD 开关状态
    public static final String AD_SWITCH = "AdSwitch";

    //开屏广告的统计
    // 开屏广告展示及失败事件的统计
    public static final String SPLASH_ADS = "SplashAds";
    // 类型
    public static final String TYPE= "Type";

    //recharge
    //购买按钮item点击事件的统计
    public static final String OPEN_BUY_VIP_EVENT = "OpenBuyVipEvent";
    public static final String BUY_VIP_ITEM_CLICK = "BuyVipItemClick";
    //连续包月
    public static final String MONTHLY = "Monthly";
    //连续包季
    public static final String QUARTER = "Quarter";
    //连续包年
    public static final String YEAR = "Year";
    //永久
    public static final String PERMANENT = "Permanent";
    //至尊会员
    public static final String SUPREME = "Supreme";
    //续费提醒
    public static final String RENEW_REMIND = "RenewRemind";
    //至尊会员弹窗
    public static final String SUPREME_VIP_DIALOG = "SuperemeVipDialog";
    public static final String OPEN_HOME_CENTER_EVENT = "OpenHomeCenterEvent";

    //个人中心页面的统计
    public static final String OPEN_MINE_CENTER_EVENT = "OpenMineCenterEvent";
    //打开应用锁
    public static final String OPEN_APP_LOCK_EVENT = "OpenAppLockEvent";
    //打开会员中心
    public static final String OPEN_VIP_CENTER_EVENT = "OpenVipCenterEvent";
    //打开设置中心
    public static final String OPEN_SETTING_CENTER_EVENT = "OpenSettingCenterEvent";
    //登录的页面的统计
    public static final String OPEN_LOGIN_PAGE_EVENT = "OpenLoginPageEvent";
    //登录中
    public static final String LOGINING_EVENT = "LoginingEvent";

    public static final String ORDER_EVENT = "OrderEvent";

    public static final String DEPTH_SIMULATOR_EVENT = "DepthSimulatorEvent";

    public static final String DATA_BACKUP_AND_RECOVERY_EVENT = "DataBackupAndRecoveryEvent";

    /**
     * DATA_BACKUP_AND_RECOVERY and BACKUP_AND_RECOVERY hold different text, so they are two
     * separate names, not aliases.
     */
    public static final String DATA_BACKUP_AND_RECOVERY = "DataBackupAndRecovery";

    public static final String BACKUP_AND_RECOVERY = "BackupAndRecovery";

    /**
     * RECOVERY, BACKUP and CLEAR are single words with no "Event" suffix, unlike the event names
     * around them.
     */
    public static final String RECOVERY = "Recovery";

    public static final String BACKUP = "Backup";

    public static final String CLEAR = "Clear";

    /**
     * 打开登录页面
     */
    public static final String PERSONAL_CENTER_START_SOGIN = "PersonalCenterStartSogin";
    /**
     * Um事件 登录页面来源
     */
    public static final String UM_LOGIN_FORM_SOURCE = "um_login_form_source";

    /**
     * youmeng key 启动打开app
     */
    public static final String LAUNCH_OPEN_APP = "launch_open_app";
    /**
     * 打开更多设置页面
     */
    public static final String OPEN_MORE_SETTING_CENTER_EVENT = "OpenMoreSettingCenterEvent";
    /**
     * 个人中心通过登录页登录过来的
     */
    public static final String VIP_LOGIN = "VipLogin";
    /**
     * VIP完善属性的进入来源
     */
    public static final String FROM_SOURCE_BUY_VIP_PAGE_EVENT = "FromSourceBuyVipPageEvent";

    /**
     * VIP完善属性的进入来源
     */
    public static final String FROM_SOURCE_BUY_VIP = "FromSourceBuyVip";

    /**
     * 登录的进入来源
     */
    public static final String FROM_SOURCE_LOGIN = "FromSourceLogin";

    /**
     * 打开设备信息页的次数
     */
    public static final String DEVICE_INFO_EVENT = "DeviceInfoEvent";
    /**
     * 打开设备信息页的次数
     */
    public static final String DEVICE_INFO = "DeviceInfo";

    //分身创建界面
    /**
     * 分身最终创建的方式 批量创建
     */
    public static final String BATCH_ADD_EVENT = "BatchAddEvent";

    /**
     * 分身最终创建的方式 单独创建第二个点击创建次数
     */
    public static final String SINGLE_BATCH_ADD_APP_COUNT_EVENT = "SingleBatchAddAppCountEvent";
    /**
     * 分身最终创建的方式 单独创建第二个次数（分子）
     */
    public static final String SINGLE_BATCH_ADD_APP_COUNT = "SingleBatchAddAppCount";
    /**
     * 分身最终创建的方式 单独创建第二个次数（分母）
     */
    public static final String SINGLE_BATCH_ADD_SINGLE_APP_COUNT = "SingleBatchAddSingleAppCount";
    /**
     * 分身最终创建的方式 单独创建第二个次数
     */
    public static final String SINGLE_BATCH_ADD_SINGLE_APP_COUNT_EVENT = "SingleBatchAddSingleAppCountEvent";

    /**
     * 单独创建删除次数
     */
    public static final String SINGLE_BATCH_DELETE_APP_COUNT_EVENT = "SingleBatchDeleteAppCountEvent";
    /**
     * 单独创建删除次数
     */
    public static final String SINGLE_BATCH_DELETE_APP_COUNT = "SingleBatchDeleteAppCount";


    /**
     * 点击检查权限对话框
     */
    public static final String CLICK_CHECK_PERMISSION_DIALOG_EVENT = "ClickCheckPermissionDialogEvent";
    /**
     * 点击检查权限对话框
     */
    public static final String CLICK_CHECK_PERMISSION_DIALOG_KEY = "ClickCheckPermissionDialogKey";

    /**
     * 批量删除
     */
    public static final String BATCH_DELETE_EVENT = "BatchDeleteEvent";


    /**
     * 品牌体验
     */
    public static final String BRAND_EXPERIENCE_EVENT = "BrandExperienceEvent";

    /**
     * 品牌设置成功
     */
    public static final String BRAND_SETTING_SUCCESS_EVENT = "BrandSettingSuccessEvent";

    //品牌设置成功的统计
    public static final String BRAND_SETTING_SUCCESS = "BrandSettingSuccess";
    /**
     * 无痕安装
     */
    public static final String PERSONAL_TRACELESS_INSTALL = "PersonalTracelessInstall";

    /**
     * 无痕安装
     */
    public static final String TRACELESS_INSTALL_EVENT = "TracelessInstallEvent";
    /**
     * 摄像机伪装
     */
    public static final String PERSONAL_CAMERA_DISGUISE = "PersonalCameraDisguise";

    /**
     * 摄像机伪装
     */
    public static final String CAMERA_DISGUISE_EVENT = "CameraDisguiseEvent";

    /**
     * 伪装
     */
    public static final String DISGUISE_EVENT = "DisguiseEvent";

    /**
     * 个人中心点击品牌体验的统计
     */
    public static final String PERSONAL_CENTER_BRANDEXPERIENCE = "PersonalCenterBrandexperience";

    /**
     * 个人中心点击邀请码的统计
     */
    public static final String PERSONAL_CENTER_BIND_INVITE_CODE = "personalCenterBindinvitecode";

    /**
     * 个人中心点击伪装的统计
     */
    public static final String PERSONAL_CENTER_DISGUISE = "personalCenterDisguise";

    /**
     * 个人中心点击备份的统计
     */
    public static final String PERSONAL_CENTER_BACKUP_AND_RECOVERY = "personalCenterBackupAndRecovery";

    /**
     * 个人中心点击时光穿梭的统计
     */
    public static final String PERSONAL_CENTER_TIMETRAVEL = "personalCenterTimetravel";

    /**
     * 个人中心点击变声的统计
     */
    public static final String PERSONAL_CENTER_VOICE_CHANGE = "personalCenterVoiceChange";

    /**
     * 个人中心点击购买会员的统计
     */
    public static final String PERSONAL_CENTER_BUYVIP = "PersonalCenterBuyvip";

    /**
     * 个人中心点击点赞的统计
     */
    public static final String PERSONAL_CENTER_PRAISE = "PersonalCenterPraise";

    /**
     * 个人中心点击红包神器的统计
     */
    public static final String PERSONAL_CENTER_REDPACKET = "PersonalCenterRedpacket";

    /**
     * SELECT_STATE_COUNT and SELECT_KEY sit next to this event, but nothing in this class ties
     * them to it beyond their placement.
     */
    public static final String SELECT_STATE_APP_COUNT_EVENT = "SelectStateAppCountEvent";

    public static final String SELECT_STATE_COUNT = "SelectStateCount";

    public static final String SELECT_KEY = "SelectKey";

    /**
     * 变声类型选中事件
     */
    public static final String VOICE_TYPE_EVENT = "VoiceTypeEvent";

    /**
     * 变声类型
     */
    public static final String VOICE_TYPE = "VoiceType";

    /**
     * 变声事件
     */
    public static final String VOICE_CHANGE_EVENT = "VoiceChangeEvent";

    /**
     * 悬浮窗
     */
    public static final String FLOAT_WINDOW_EVENT = "FloatWindowEvent";

    /**
     * 悬浮窗
     */
    public static final String FLOAT_WINDOW = "FloatWindow";

    //魔脑统计
    /**
     * 魔脑统计
     */
    public static final String USE_MAD_STATE_EVENT = "UseMAdStateEvent";
    /**
     * 魔脑广告创建
     */
    public static final String MAD_CREATE = "MAdCreate";
    public static final String MAD_SUCCESS_FAIL = "MAdSuccessFail";
    /**
     * 魔脑广告加载超时
     */
    public static final String MAD_LOAD_TIMEOUT = "MAdLoadTimeout";
    /**
     * 魔脑广告加载失败
     */
    public static final String MAD_LOAD_FAIL = "MAdLoadFail";
    /**
     * 魔脑广告展现率
     */
    public static final String MAD_SHOW = "MAdShow";
    /**
     * 魔脑广告点击
     */
    public static final String MAD_CLICK = "MAdClick";
    /**
     * 魔脑广告关闭率
     */
    public static final String MAD_DISMISSED = "MAdDismissed";
    /**
     * 魔脑广告跳过率
     */
    public static final String MAD_SKIP = "MAdSkip";

    /**
     * 红包助手的统计
     */
    public static final String RED_PACKAGE_ASSISTANT_EVENT = "RedPackageAssistantEvent";

    /**
     * 是否点击开通红包助手
     */
    public static final String RED_PACKAGE_OPEN_STATUS_EVENT = "RedPackageOpenStatusEvent";

    /**
     * 点击地址调整事件
     */
    public static final String CLICK_ADDRESS_ADJUST_EVENT = "ClickAddressAdjustEvent";

    /**
     * 虚拟地点类型调整
     */
    public static final String LOCATION_ASSIST_LOCATION_SET_KEY = "LocationAssistLocationSetKey";

    /**
     * 点击经纬度设置事件
     */
    public static final String CLICK_LON_AND_LAT_SET_EVENT = "ClickLonAndLatSetEvent";

    /**
     * 虚拟地点类型调整
     */
    public static final String CLICK_LOCATION_ASSIST_LOCATION_SET_EVENT
            = "ClickLocationAssistLocationSetEvent";

    /**
     * SWITCH_STATUS is a bare key with no matching event name in this class.
     */
    public static final String SWITCH_STATUS = "SwitchStatus";

    public static final String QUALIFICATIONS_KEY = "QualificationsKey";

    public static final String QUALIFICATIONS_EVENT = "QualificationsEvent";

    /**
     * 内部启动
     */
    public static final String INTERNAL_STARTUP = "InternalStartup";

    /**
     * 启动器启动
     */
    public static final String LAUNCH_STARTUP = "LaunchlStartup";


    /**
     * 网络请求错误
     */
    public static final String HTTP_ERROR = "HttpError";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_ACTIVITY_EVENT = "PraiseActivityEvent";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_LOOK_UP_VIP_EVENT = "PraiseLookUpVipEvent";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_VERITY_EVENT = "PraiseVerityEvent";
    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_VERIY_CUSTOMER_EVENT = "PraiseVeriyCustomerEvent";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_UPLOAD_IMG_EVENT = "PraiseUploadImgEvent";

    /**
     * 点赞上传图片
     */
    public static final String PRAISE_UPLOAD_IMG = "PraiseUploadImg";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_OPEN_GALLERY_EVENT = "PraiseOpenGalleryEvent";

    /**
     * 点赞功能展开后的点击统计
     */
    public static final String PRAISE_TWO_UPLOAD_IMG_EVENT = "PraiseTwoUploadImgEvent";

    /**
     * 上报哈希值
     */
    public static final String REPORT_HASH_VALUE_EVENT = "ReportHashValueEvent";

    /**
     * Holds the text of REPORT_HASH_VALUE_EVENT minus its "Event" suffix.
     */
    public static final String REPORT_HASH_VALUE = "ReportHashValue";


    /**
     * 时光穿梭
     */
    public static final String TIME_TRAVEL_EVENT = "TimeTravelEvent";

    /**
     * 时光穿梭设置成功
     */
    public static final String TIME_TRAVE_SETTING_SUCCESS_EVENT = "TimeTraveSettingSuccesslEvent";


    /**
     * 时光穿梭设置成功
     */
    public static final String TIME_TRAVEL_SETTING_SUCCESS = "TimeTravelSettingSuccess";
    /**
     * 深度模拟保存成功
     */
    public static final String DEPTH_SIMULATOR_SAVE_SUCCESS_EVENT = "DepthSimulatorSaveSuccessEvent";

    /**
     * 监测是否创建
     */
    public static final String ADD_APP_LAUNCH_EVENT = "AddAppLaunchEvent";

    /**
     * 监测是否创建
     */
    public static final String ADD_APP_LAUNCH = "AddAppLaunch";


    /**
     * 支付状态
     */
    public static final String ORDER_PUY_STATUS = "OrderPuyStatus";

    /**
     * 创建订单号
     */
    public static final String CREATE_ORDER_NUMBER = "CreateOrderNumber";

    /**
     * 会员特权信息项
     */
    public static final String VIP_PRIVILEGE_INFO_ITEM = "VipPrivilegeInfoItem";


    /**
     * 分身设置
     */
    public static final String SEPARATION_SETTINGS_EVENT = "SeparationSettingsEvent";

    /**
     * 分身设置
     */
    public static final String SEPARATION_SETTINGS = "SeparationSettings";

    /**
     * 分身设置页的信息
     */
    public static final String SEPARATION_SETTING_BRANDEXPERIENCE = "SeparationSettingBrandexperience";

    /**
     * 分身设置页的信息
     */
    public static final String SEPARATION_SETTING_SIME_TRAVEL = "SeparationSettingSimeTravel";

    /**
     * 分身设置页的信息
     */
    public static final String SEPARATION_SETTING_DISGUISE = "SeparationSettingDisguise";

    /**
     * 分身设置页的信息
     */
    public static final String SEPARATION_SETTING_CAMERA_DISGUISE = "SeparationSettingCameraDisguise";

    /**
     * 分身设置页的事件
     */
    public static final String SEPARATION_SETTING_TIME_TRAVEL_EVENT = "SeparationSettingTimeTravelEvent";

    /**
     * 分身设置页的事件
     */
    public static final String SEPARATION_SETTING_BRAND_EXPERIENCE_EVENT = "SeparationSettingBrandExperienceEvent";

    /**
     * 分身设置页的事件
     */
    public static final String SEPARATION_SETTING_DISGUISE_EVENT = "SeparationSettingDisguiseEvent";

    /**
     * 分身设置页的事件
     */
    public static final String SEPARATION_SETTING_CAMERA_DISGUISE_EVENT = "SeparationSettingCameraDisguiseEvent";

    /**
     * PERSONAL_CENTER and HOME_PAGE hold page names. The same texts begin several values above,
     * such as "PersonalCenterBuyvip" and "HomeAppCount".
     */
    public static final String PERSONAL_CENTER = "PersonalCenter";
    public static final String HOME_PAGE = "HomePage";

    /**
     * 首页深色模式
     */
    public static final String DARK_MODE_SETTING_EVENT = "DarkModeSettingEvent";

    /**
     * 是首次跟随系统切换模式吗
     */
    public static final String FIRST_FOLLOW_SYSTEM_DARK_MODE_TIPS_EVENT = "FirstFollowSystemDarkModeTipsEvent";

    // UI模式
    public static final String UI_MODE_KEY = "UIModeKey";

    /**
     * 盗版应用用户
     */
    public static final String PIRATED_APP_USER_EVENT = "PiratedAppUserEvent";

    /**
     * 盗版应用用户
     */
    public static final String PIRATED_APP_USER = "PiratedAppUser";
}
