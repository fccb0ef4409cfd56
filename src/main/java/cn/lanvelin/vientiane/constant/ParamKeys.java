/*
 * Central table of string keys, so every place that writes a value and every place that reads it
 * back spell the key the same way. Most keys are final constants, but many are plain public static
 * Strings that any code can reassign, which would change the key for every later reader. Three
 * directory paths are built from APP_NAME, and two inner classes hold small sets of string codes.
 */
package cn.lanvelin.vientiane.constant;

import java.io.File;

/**
 * 各个字段key
 */
public class ParamKeys {
    public static final String AUTH_TYPE = "authType";
    /**
     * Not final, like many keys below; reassigning it changes the key for every later reader and
     * writer.
     */
    public static String POSITION = "position";
    public static final String PROJECT_ID = "projectId";

    public static final String SYSTEM_MESSAGE_SWITCH = "system_message_switch";
    public static final String SESSION_ID = "sessionId";
    public static final String MAP_KEYWORD = "mapKeyword";

    /**
     * The keys from here to ACCT_ID use snake_case, unlike most keys, so callers should use the
     * constants rather than retyping the names.
     */
    public static final String USER_ID = "user_id";
    public static final String ENT_ID = "ent_id";
    public static final String MEMBER_ID = "member_id";
    public static final String ACCT_ID = "acct_id";
    public static final String WEB_TITLE = "webTiltle";

    public static final String RELEASE_TIME_END = "releaseTimeEnd";
    public static final String OPERATION_TYPE = "operationType";
    public static final String MATERIAL_KEY = "materialKey";
    public static final String BUYER_NAME = "buyerName";
    public static final String CHANNEL_ID = "channelId";
    public static final String CHANNEL_NAME = "channelName";
    public static final String RELEASE_TIME_START = "releaseTimeStart";
    public static final String RIGHT_NODE = "rightNode";
    public static final String FLOW_NUMBER = "flowNumber";
    public static final String EC_ID = "ecId";

    public static final String KEYWORD = "keyword";

    /**
     * This key starts with a capital letter, as do SUB_PROCEDURE_NAME, SUB_PROCEDURE_STATUS,
     * VIS_BASE_KEY and AGREEMENT_SHOP; string keys are case-sensitive, so the exact casing must be
     * kept.
     */
    public static final String REFRESH_TECHNICAL_DETAIL = "RefreshTechnicalDetail";
    public static final String PARTITION_ID = "partionId";
    public static final String TEMPLATE_GROUP_ID = "templateGroupId";

    public static final String CATEGORY_NAME = "categoryName";
    public static final String TEMPLATE_NAME = "templateName";
    public static final String TEMPLATE_ID = "templateId";
    public static final String ARRAY_LIST = "arrayList";

    public static final String OPERATOR_TYPE = "operatorType";
    public static final String TO_FILTER_CATEGORY_TYPE = "toFilterCategoryType";

    public static final String DEFAULT_INVOICE_TYPE = "defaultInvoiceType";
    public static final String DEFAULT_INVOICE_NAME = "defaultInvoiceName";
    public static final String TOKEN = "token";

    /**
     * The keys from here to HAS_AGREE are non-final, so compiled callers read their current value
     * at run time instead of an inlined copy.
     */
    public static String EC_STATUS_LIST = "ECStatusList";
    public static String PRICE_STATUS = "priceStatus";
    public static String SELLER_ID = "sellerId";
    public static String IS_CONDITION = "isCondition";

    public static String ARRAY_ID = "arrayId";
    public static String SELECT_INDEX = "selectIndex";
    public static String DATA = "data";

    public static String SUPPLIER_ID = "supplierId";
    public static String EC_STATUS = "ecStatus";

    public static String IS_MYSELF = "isMyself";
    public static String PURCHASE_SETTING_TITLE = "purchaseSettingTitle";

    public static String COMPANY_PURCHASER = "companyPurchaser";
    public static String FACTORY_PURCHASER = "factoryPurchaser";
    public static String ORG_PURCHASER = "orgPurchaser";
    public static String STORAGE_PURCHASER = "storagePurchaser";

    public static String COMPARE_PURCHASER_LIST = "comparePurchaserList";

    public static String CODE = "code";
    public static String LOAD_CODE = "loadcode";

    public static String RESOURCE_TYPE = "resourceType";
    public static String STATUS = "status";

    public static String DEFAULT_TAX_NAME = "defaultTaxName";

    public static String HAS_AGREE = "hasAgree";

    public static final String ENQUIRY_COMPARE_ADD = "enquiryCompareAdd";

    public static final String CAN_CONFIRM = "can_confirm";

    public static final String DEFAULT_TAX_CODE = "defaultTaxCode";
    public static final String PAYMENT_IS_ONLINE = "paymentIsOnline";
    /**
     * "payPlans" differs from PLAY_PLANS below ("play_plans"), so the two constants address
     * separate entries.
     */
    public static final String PAY_PLANS = "payPlans";

    public static final String DEFAULT_INVOICE = "defaultInvoice";
    public static final String DEFAULT_TAX = "defaultTax";
    public static final String PAYMENT_METHOD = "paymentMethod";

    public static final String CONTACT_MEMBER_INFO = "contactMemberInfo";

    public static final String ENQUIRY_PRICE_GOODS_DETAIL_LIST = "enquiryPriceGoodsDetailList";

    public static final String SELLER_NAME = "sellerName";
    public static final String EFFECT_TIME = "effectTime";
    public static final String CARRIAGE = "carrige";

    public static String ENQUIRY_ID = "enquiryId";

    public static final String LEFT_NODE = "leftNode";

    public static final String IS_AUTHENTICATION = "isAuthentication";

    public static final String PROJECT_NAME = "projectName";
    public static final String PROJECT_PROCESS_ID = "projectProcessId";
    public static final String PRICE_ID = "priceId";
    public static final String CHECK_STATUS = "checkStatus";
    public static final String SUB_PROCEDURE_ID = "subProcedureId";
    /**
     * Holds the same string as SUB_PROCEDURE_ID, so both constants address one entry: a value
     * written under either is read back under the other.
     */
    public static final String SUB_PROCEDURE_ID_ALT = "subProcedureId";
    public static String BUYER_ID = "buyerId";
    public static final String VIS_BASE_KEY = "VisBaseKey";

    public static final String IDENTITY_TYPE_NAME = "identityTypeName";
    public static final String IDENTITY_TYPE = "identityType";
    public static final String CATEGORY_GC_ID = "categoryGCId";
    public static final String FRAGMENT_TYPE = "fragment_type";

    public static final String COMPANY_NAME = "companyName";
    public static final String AUTH_NAME = "authName";

    public static final String FILTER = "filter";

    public static final String ID_KEY = "id";
    public static final String ACTIVITY_ID = "activityId ";

    public static final String PAGE_SIZE = "pageSize";
    public static final String PAGE_NUM = "pageNum";

    public static final String RESULT = "result";
    public static final String IS_COMPLETE = "isComplete";
    /** 付款计划*/
    public static final String PLAY_PLANS = "play_plans";

    public static final String SUB_PROCEDURE_NAME = "SubProcedureName";
    public static final String SUB_PROCEDURE_STATUS = "SubProcedureStatus";

    public static final String SUPPORT_TYPE = "support_type";
    public static final String IS_USER_LOGIN = "is_user_login";
    /**
     * APP_NAME is used as the root folder name for the three directory constants below, so
     * changing it moves all of them.
     */
    public static final String APP_NAME = "Vientiane";

    public static final String AUTH_TYPE_LIST = "authTypeList";

    public static final String CRASH_LOG_TIME = "crashLogTime";

    /**
     * Built when the class loads: "Vientiane" + File.separator + "Crash" gives Vientiane/Crash
     * where the separator is "/". It has no leading separator, so it is a relative path.
     */
    public static final String CRASH_DIR = APP_NAME + File.separator +"Crash";

    /**
     * Same pattern, giving Vientiane/CIRCLE_IMG with a "/" separator.
     */
    public static final String CIRCLE_IMG_DIR = APP_NAME + File.separator +"CIRCLE_IMG";

    /**
     * Same pattern, giving Vientiane/FILE_CACHE with a "/" separator.
     */
    public static final String FILE_CACHE_DIR = APP_NAME + File.separator +"FILE_CACHE";

    public static final String ACTIVITY_TYPE = "activityType";

    // 第一次打开app的标识符
    public static final String IS_FIRST_OPEN = "isFirstOpen";
    // 显示网页的地址
    public static final String WEB_URL = "webUrl";
    public static final String SCAN_CODE = "scanCode";
    // 扫码标题
    public static final String SCAN_TITLE = "scanTitle";
    public static final String SUPPLIER_PRICE_TITLE = "supplierPriceTitle";

    public static final String AGREEMENT_CATEGORY_ID = "agreementCategoryId";
    public static final String AGREEMENT_CATEGORY_NAME = "agreementCategoryName";
    public static final String USER = "user";
    public static final String AGREEMENT_SHOP = "AgreementShop";
    public static final String IDENTITY = "identity";

    public static final String BID_ACTIVITY_ID = "bidActivityId";



    /**
     * An inner class that holds only compile-time constants, so callers read
     * ParamKeys.ActivityCategory.CODE_1 without any instance. The codes are Strings "1" to "4", so
     * compare them with equals.
     */
    public class ActivityCategory{
        public static final String CODE_1 = "1";
        public static final String CODE_2 = "2";
        public static final String CODE_3 = "3";
        public static final String CODE_4 = "4";
    }
    /**
     * Same pattern for the codes "0" to "2". Their values overlap ActivityCategory's, so a code
     * only has meaning together with the set it came from.
     */
    public class ShopStatus{
        public static final String CODE_0 = "0";
        public static final String CODE_1 = "1";
        public static final String CODE_2 = "2";
    }


}
