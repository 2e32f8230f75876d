/*
 * String keys, actions and URI-style values shared by the koubei plugin; CATEGORYID is the
 * argument key the ranking fragment reads its category from.
 */
package com.calbedor.plugin.koubei.constant;

public class KoubeiStringConstant {

    /**
     * A URI-style value with a custom scheme, not a bundle key.
     */
    public static final String OWNER_OTHER_INFO = "autohome://otheruserinfo";
    public static final String BBS_TYPE = "bbs_type";
    public static final String BBS_ID = "bbs_id";
    public static final String BBS_ORDER_BY = "bbs_order_by";
    /**
     * An intent action name in the com.calbedor.main.me namespace.
     */
    public static final String ACTION_PLUGIN_COMMUNICATION = "com.calbedor.main.me.ACTION_PLUGIN_COMMUNICATION";

    /**
     * Short camel-case keys kept as plain strings, so any match must use exactly this text.
     */
    public static final String EDIT_BUTTON_STATE = "editButtonState";
    public static final String PERFORMANCE_EDIT_STATE = "performanceEditState";
    public static final String SELECT_ALL_STATE = "selectAllState";
    public static final String SET_DELETE_BTN_TEXT = "setDeleteBtnText";
    public static final String LOAD_DATE_SUCCEED = "loadDateSucceed";
    public static final String SHOW_SNACKBAR = "showSnackbar";
    public static final String NETWORK_ERROR = "networkError";

    public static final String CATEGORYID = "categoryId";
    public static final String CATEGORY_KEY = "category_key";
}
