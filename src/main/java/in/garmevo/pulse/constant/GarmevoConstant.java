/*
 * Collects the constants the app shares: relative web-service paths, JSON and form field keys,
 * HTTP header names, stored-flag keys, on-screen labels, font asset paths and two validation
 * regular expressions. Every field of an interface is implicitly public, static and final, so
 * callers read them as GarmevoConstant.NAME or implement the interface to use bare names. Each
 * value is a compile-time constant that Java copies into every class that reads it, so a changed
 * value only takes effect once those classes are recompiled. Many distinct names carry the same
 * text, so they address one and the same key or route.
 */
package in.garmevo.pulse.constant;

/**
 * Declares no methods, so implementing it adds no behavior; it only brings the constant names into
 * the implementing class's scope.
 */
public interface GarmevoConstant  {
    /**
     * The only int field here; every other constant is a String.
     */
    int PRIVATE_MODE = 0;

    /**
     * Flag values are kept as text so they can be compared with equals against string fields in
     * responses or stored settings; the match is exact, so "True" would not equal TRUE.
     */
    String TRUE = "true";
    String FALSE = "false";
    String ZERO = "0";
    String ONE = "1";

    String EMPTY_STRING = "";
    /**
     * The four-character text null, not the null reference: NULL.equals(x) is true only for that
     * text and false when x is the null reference, so a check against it does not catch a missing
     * value.
     */
    String NULL = "null";
    /**
     * Yes/no text comes in two cases: NO and _YES are lower-case, while _NO and YES start with a
     * capital, so NO.equals(_NO) is false. Pick the variant that matches the incoming text, or
     * compare with equalsIgnoreCase.
     */
    String NO = "no";
    String _YES = "yes";
    String _NO = "No";
    String YES = "Yes";
    String UND = "und";
    /**
     * Charset name in the form taken by String.getBytes(String) and URLEncoder.encode(String,
     * String); those overloads throw UnsupportedEncodingException if the name is not recognised.
     */
    String ENCODING = "UTF-8";
    String START_TIME = "start_time";
    /**
     * PID, POST_PITCH_ID and TAXONOMY_PID all hold pid, so any of them reads the same field;
     * changing one value splits them apart.
     */
    String PID = "pid";
    String SPECIALITY = "speciality";
    String END_TIME = "end_time";
    String ESTIMATED_TIME = "estimated_time";
    String GUID = "guid";
    String STATUS = "status";
    String ENTITY_ID = "entity_id";
    String ENTITY_TYPE = "entity_type";
    String SUBMISSION_ID = "submission_id";
    String BARCODE = "barcode";
    String PROCESS = "process";
    String WEIGHT = "Weight";
    String WEEKOFF = "weekoff";
    String SKILLS = "skills";

    /**
     * Endpoint constants from here on are relative paths with no host and no leading slash, so
     * whatever uses them must prefix a base address and separator. MAIN_URL itself is only the key
     * url, not an address.
     */
    String MAIN_URL = "url";
    String SERVICES_URL = "settings";
    String LOGIN_URL = "user/login";
    String NEWS_URL = "news/retrieve";
    String CUSTOMER_COUNT = "customer_count/retrieve";
    String ATTENDANCE_REPORT_URL = "attendance_report/retrieve";
    String HOME_PAGE_IMAGE = "home_video/retrieve";
    String TRAINING_TAKEN_URL = "training_taken/retrieve";
    String TRAINING_URL = "user_training/retrieve";

    String TRENDING_TRAINING_RETRIVE = "top_seven_training/retrieve";
    String BLOG_URL = "blog_data/retrieve";
    /**
     * Paths ending in a slash, such as KYC_URL, NODE_URL and TAXONOMY_TERM_URL, are shaped for a
     * further segment to follow; joining NODE_URL with 42 gives node/42.
     */
    String KYC_URL = "kyc/";
    String MONTHLY_TARGET_URL = "target_revenue_get/retrieve";
    String TAXONOMY_URL = "taxonomy_data/retrieve";
    String ISSUE_URL = "issue_data/retrieve";
    String NODE_URL = "node/";
    String PRODUCT_LIST_URL = "products/";
    String HOMEPAGE_IMG = "home_page_image";
    String HEADER = "header";
    String TAXONOMY_TERM_URL = "taxonomy_term/";
    String TAXONOMY_COUNTRY_URL = "country_taxonomy/";
    String SESSION_VALIDATE = "session_validate/";
    String PROFILE_IMAGE_UPLOAD = "file_upload/upload_profile_picture";
    String CUSTOMER_URL = "customer_list/retrieve";
    String CUSTOMER_LIST_URL = "customer/retrieve";
    String CUSTOMER_INSERT_URL = "customer_insert/upload";
    String INVENTORY_SUMMARY_URL = "inventory_summary_report/retrieve";
    String INVENTORY_SALES_REPORT_URL = "inventory_sales_report/retrieve";
    String POB_SALES_REPORT_URL = "pob_report/retrieve";
    String IMAGE_URL = "image_url/retrieve";
    String PUSH_NOTIFICATION = "push_notifications";
    String REPORT_URL = "report/retrieve";
    String RETRIEVE = "retrieve";
    String DETAILING_DOCUMENT_URL = "detailing_document";
    /**
     * PENDING_MEETINGS_URL and SCHEDULE_LIST share the value schedule_list, so both name one
     * route.
     */
    String PENDING_MEETINGS_URL = "schedule_list";
    String PENDING_MEETINGS_UPDATE_URL = "schedule_update";
    String SCHEDULE_LIST = "schedule_list";

    /**
     * Holds products with no trailing slash, so it differs from PRODUCT_LIST_URL (products/), and
     * the two are not interchangeable where the exact text matters.
     */
    String TAXONOMY_MACHINE_VALUE = "products";
    String IMAGE_UPLOAD = "image/checkin_image_file";

    String RESULT = "result";
    /**
     * A storage key whose exact spelling is the key; the code that writes the value and the code
     * that reads it must both go through this constant, since retyped text with different letters
     * would miss.
     */
    String RESPONSE_PRODUCT_CATEGORY_STRING = "jsonPorductsCategoryListResponseString";
    String MANAGER_ATTENDANCE_RETRIVE_DATA = "attendance_report_dashboard/retrieve";

    /**
     * Send paths mostly end in /upload; SEND_TARGET_REVENUE alone ends in /insert.
     */
    String SEND_RECONCILIATION_DATA = "reconciliation_insert/upload";
    String SEND_INVENTORY_DATA = "inventory_insert/upload";
    String SEND_SALES_DATA = "sales_insert/upload";
    String SEND_POB_REPORT = "pob_insert/upload";
    String SEND_MEETING_DATA = "meeting_form/upload";

    String SEND_TARGET_REVENUE = "target_revenue/insert";
    String SEND_COMPETITION_REPORT = "competition_insert/upload";
    String SEND_ATTENDANCE_DATA = "attendance_insert/upload";
    String SEND_FEADBACK_DATA = "feadback_insert/upload";

    String SEND_PITCH_DATA_URL = "insertcheckin/checkin_detail_insert";
    String PITCH_LIST_URL = "pitch_list";
    String PITCH_ITEM_LIST_URL = "pitch_item_list";

    String CHECKIN_UPLOAD = "audit_insert/checkin_insert";
    /**
     * CHECK_TIME and POST_START_TIME both hold checkin_time, while POST_END_TIME uses
     * checkout_time.
     */
    String CHECK_TIME = "checkin_time";
    String QUESTION_LIST_URL = "audit_questions";
    String LAYER = "layer";
    String NAME_CONSTANT = "name";
    String QUESTION_TITLE = "question";
    /**
     * Question fields use short server keys such as qlid, qtype and quesid, which must match the
     * response exactly.
     */
    String QUESTION_ID = "qlid";
    String QUESTION_YES_NO = "qtype";
    String QUESTION_STATUS = "status";
    String QUESTION_TRACKID = "track_id";
    String QUESTION_ALLOW_PHOTO = "allow_photo";
    String QUESTION_GEN_COMMENT = "gen_comment";
    String QUESTION_SID = "quesid";
    String QUESTION_IS_DEFAULT = "isdefault";
    /**
     * Holds name, the same text as NAME_CONSTANT, CUSTOMER_TYPE and PITCH_WIZARD_PROCEDURE_NAME,
     * so all four read one JSON field.
     */
    String QUESTION_CUSTOMER_TYPE = "name";
    String ANSWER = "ans";
    String GCUST_CHK_ID = "gcust_chk_id";
    String GCUST_NAME = "gcust_name";
    String GCUST_PHONE = "gcust_phone";
    String GCUST_EMAIL = "gcust_email";
    String GCUST_OTHER = "gcust_other";

    String MANAGER_ATTENDANCE_RETRIVE_TIME_STAMP = "manager_timestamp";
    String LEADERBOARD_RETRIVE = "leaderboard_data";
    String LEAD_ACCOUNTS_UPLOAD_URL = "lead_customer/upload";
    String LEADACCOUNTS_RETRIVE = "lead_accounts/retrieve";
    /**
     * Same text as ZERO.
     */
    String DEFAULT_TRACKERID = "0";
    String LODING = "Please wait...";
    String LOADING_TITLE = "Loading...";
    String HOME_LOADING = "Downloading Content - It may take a few seconds";
    String UPDATE_LOADING = "Updating Content - It may take a few seconds";
    String EXIT = "Exit";
    /**
     * PUT_SESSION_ID and PUT_SESSION_NAME hold SESSION_ID and SESSION_NAME in upper case, unlike
     * the keys sessid and session_name below, so a value saved under one set of names is not found
     * under the other.
     */
    String PUT_SESSION_ID = "SESSION_ID";
    String SESSION_TYPE = "session_type";
    String PUT_SESSION_NAME = "SESSION_NAME";
    String SIGNING_IN = "Signing In";
    /**
     * Form parameter names for sign-in; the email address travels under the name username.
     */
    String WEB_SERVICE_PARAM_EMAIL_ID = "username";
    String WEB_SERVICE_PARAM_PASSWORD = "password";
    /**
     * Content type for a body of key=value pairs joined by &, with reserved characters
     * percent-encoded.
     */
    String APPLICATION_FORM_URLENCODED = "application/x-www-form-urlencoded";
    String REG_EX_EMAIL_ADDRESS_VALIDATION = ".+@.+\\.[a-z]+";
    /**
     * Anchored phone pattern: an optional leading digit with an optional space or dash, a
     * three-digit area code with each parenthesis optional, an optional separator, then either
     * three digits, an optional separator and four digits, or any seven letters or digits. (555)
     * 123-4567 matches through the first branch; 1-800-ABCDEFG matches through the seven-character
     * branch; 12345 fails.
     */
    String REG_EX_PHONE_NUMBER_VALIDATION_US = "^([0-9]( |-)?)?(\\(?[0-9]{3}\\)?|[0-9]{3})( |-)?([0-9]{3}( |-)?[0-9]{4}|[a-zA-Z0-9]{7})$";

    //web services response constants
    String SESSION_ID = "sessid";
    String TOKEN = "token";
    String SESSION_NAME = "session_name";
    String USER_ID = "uid";

    String USER_NAME = "rsp_name";
    String USER_MOBILE = "rsp_mobile";
    String USER_PASS = "rsp_pass";
    String USER_MAIL = "user_mail";
    String USER_PIC = "user_pic";
    String IS_ALREADY_LOGIN = "already_login";
    String GARMEVO_LOGIN_CHECK = "garmevo_login_check";
    String WORK_OFF_LINE = "work_offline";

    String WEB_SERVICES_HEADER_ACCEPT = "Accept";
    /**
     * HTTP header names are case-insensitive, so Content-type names the same header as
     * Content-Type.
     */
    String WEB_SERVICES_HEADER_CONTENT_TYPE = "Content-type";
    String WEB_SERVICES_TOKEN_HEADER = "X-CSRF-Token";
    /**
     * The Cookie header carries name=value pairs separated by semicolons.
     */
    String WEB_SERVICES_COOKIES = "Cookie";
    /**
     * Same text as WEB_SERVICES_HEADER_ACCEPT; either names the Accept header.
     */
    String WEB_SERVICES_ACCEPT = "Accept";


    String USER_FILES_UPLOAD = "user_files/upload";
    String USER_FILE_TYPE = "User File Type";
    String TREDING_TRAINING_TID = "tid";
    String TREDING_DOCUMENT_NID = "nid";
    String DKYC_ID = "dkyc_id";
    String SAFE_VALUE = "safe_value";
    /**
     * Same key as USER_NAME (rsp_name).
     */
    String RSP_NAME = "rsp_name";
    String SYNERGY_FORM_RETRIEVE = "synergy_form_fields/retrieve";
    String SYNERGY_FORM_UPLOAD = "synergy_form_upload/retrieve";
    String TYPE = "type";
    String CHK_ID = "chk_id";
    String LIZA_FEEDBACK = "Feedback";
    /**
     * VALUE and RATE_VALUE both hold value.
     */
    String VALUE = "value";
    String RATE_VALUE = "value";

    String PRODUCT_CATEGORY_IMAGE = "img_uri";
    String PRODUCT_CATEGORY_WEIGHT = "weight";
    String PRODUCT_CATEGORY_TYPE = "product_category_type";
    String PRODUCT_CATEGORY_NAMES = "listProCategory";
    String PRODUCT_CATEGORY_PARENT = "parent";
    String PRODUCT_CATEGORY_PARENTS = "parents";
    String CUSTOMER_NAME = "customer_name";
    String CUSTOMER_TYPE = "name";
    String PINCODE = "pincode";
    String STATE = "state";
    String CITY = "city";
    String CUSTOMER_EMAIL = "email";
    /**
     * The value subdealer_number is the field actually read or written; go by that text rather
     * than by the constant's name.
     */
    String CUSTOMER_MOBILE = "subdealer_number";
    String POST_CUSTOMER_ID = "customer_id";
    String POST_CONTACT_PERSON_ID = "contact_person_id";
    String POST_START_TIME = "checkin_time";
    String POST_END_TIME = "checkout_time";
    /**
     * POST_GUID and DEVICE_KEY both hold device_key; POST_LATITUDE and POST_LONGITUDE match
     * LATITUDE and LONGITUDE.
     */
    String POST_GUID = "device_key";
    String POST_LATITUDE = "latitude";
    String POST_PITCH_ID = "pid";
    String POST_LONGITUDE = "longitude";

    String PITCH_CREATED_BY = "pitch_created_by";
    String PITCH_NAME = "pitch_name";
    String PITCH_IMAGE = "img_url";
    String HAND_VOLUME = "hand_volume";
    String SYS_VOLUME = "sys_volume";
    String MOBILE_SIZE = "mobile_size";
    String SCORE = "score";
    String PROCEDURE = "procedure";
    String PROCEDURES = "procedures";
    String PROCEDURE_NAME = "procedureName";
    String DATA = "data";
    String GPS = "gps";
    String DEVICE_INFO = "device_info";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String ID = "id";
    String CODE_SEARCH_URL = "sku_code_search/retrieve";
    String NEWS = "news";
    /**
     * Capitalised labels, some with spaces such as Trim Size, unlike the lower-case snake_case
     * keys elsewhere; they match only where the source text has the same case and spacing.
     */
    String GTIN = "GTIN";
    String BRAND = "Brand";
    String TITLE = "Title";
    /**
     * Lower-case description, unlike its capitalised neighbours, and identical to
     * TRAINING_DESCRIPTION.
     */
    String DESCRIPTION = "description";
    String AUTHOR = "Author";
    String SERIES = "Series";
    String LEVEL = "Level";
    String SUB_SERIES = "Sub-Series";
    String IMPRINT = "Imprint";
    String PRICE = "Price";
    String BINDING = "Binding";
    String PAGES = "Pages";
    String LANGUAGE = "Language";
    String YEAR = "Year";
    String TRIM_SIZE = "Trim Size";
    String FORM_FACTOR = "Form Factor";
    String COMPANY = "company";
    String PRODUCT = "product";
    String PROCESSOR = "Processor";
    String OS = "OS";
    String ACER_MODEL = "Model Name";
    String ACER_OS = "Operating System";
    String ACER_PART = "Part Number";
    String ACER_SCEERN = "Screen Size";
    String MANGER_ATTENDENCE_DASHBORD = "Attendance dashboard";
    String USER_PROFILE_URL = "user_profile/";
    /**
     * Holds customer_type, whereas CUSTOMER_TYPE holds name; choose by the key text the payload
     * uses, not by the constant's name. CUSTOMER_ZONE shares zone with USER_ZONE.
     */
    String CUSTOMER_CENTER_TYPE = "customer_type";
    String CUSTOMER_CENTER_NAME = "center_name";
    String CUSTOMER_ZONE = "zone";
    String CLICKED_BY_HOME = "clicked_by_home";
    String CLICKED_BY_HOME_CATEGORY = "clicked_by_home_category";

    String OPTIONS = "options";
    String COUNTRY_LIST = "Country_List";
    String SECRETCODE = "secretCode";
    String TRANS_ID = "transId";

    String FIELD_IMG = "field_img";
    String NID = "nid";
    String PRODUCT_TITLE = "title";
    String DESC_BODY = "body";

    String VISITED_NODES = "visited_node";
    String SKUS = "skus";
    String SKU = "sku";

    String TEXTFIELD = "textfield";

    String IS_FIRST_TIME_SALES_DATA_FETCH = "is_first_time_sales_data_fetch";

    String ATTRIBUTES = "attributes";
    String CONFIGURATION = "Configuration";

    String FIRST = "first";
    String UNINQUE_DEVICE_ID = "unique_device_id";

    String TAXONOMY_MACHINE_NAME = "machine_name";

    String COUNTRY_LIST_DATA = "country_list_data";

    //BLOG
    String BLOG_COUNTS = "blog_counts/";
    String BLOG_COMMENTS_URL = "blog_comments/";
    String BLOG_COMMENT_UPLOAD_URL = "blog_comment/upload";
    String BLOG_PULLED_TIMESTAMP = "blog_pulled_timestamp";
    String NEOM_PRODUCT = "Product";
    String NEOM_CAT = "Product Category";
    String NEOM_DESC = "Product Description";
    String NEOM_PRICE = "Price";
    String NEOM_AVAILABILITY = "Availability";

    String PRODUCT_QUESTION = "product_question/retrieve";
    String CLICKED_ITEM_ID = "clickedItemId";

    //Broadcast List

    String BROADCAST_IMAGE_URI = "image_uri";
    String BROADCAST_URL = "broadcast/retrieve";
    String BROADCAST_CREATED_BY = "created_by";
    String BROADCAST_FILES = "files";

    /**
     * BROADCAST_CREATED_DATE and CREATED_DATE are the same key, created_date.
     */
    String BROADCAST_CREATED_DATE = "created_date";
    String CREATED_DATE = "created_date";
    String PRODUCT_CATEGORY_TAXONOMY_URL = "product_taxonomy_term";
    String PRODUCT_IMAGE = "image";
    String IMAGE_BITMAP = "image_bitmap";
    String IMAGEUPLOAD = "Upload Image";
    String FILE_NAME = "file_name";
    String USER_ZONE = "zone";
    String USER_CITY = "city";
    /**
     * The key is city_name_name in full, distinct from CITY (city).
     */
    String CITY_NAME = "city_name_name";
    String CIRCLE = "circle";

    String NEW_UPDATE = "new_update";
    /**
     * Keys for first-run flags; their texts mix camelCase and snake_case, so each must be used
     * through its constant rather than retyped.
     */
    String IS_FIRST_TIME_TARGET_REVENUE = "isFirstTimeTargetRevenue";
    String IS_FIRST_TIME_INVEN_SUMMARY_LIST = "isFirstTimeInvenSummaryList";
    String IS_FIRST_TIME_INVEN_SALES_REPORT_LIST = "isFirstTimeSalesReportList";
    String IS_FIRST_TIME_REPORT_SALES_LIST = "isFirstTimeReportSales";
    String IS_FIRST_TIME_CUSTOMER_LIST = "isFirstTimeCustomerList";
    String IS_FIRST_TIME_CUSTOMER_CONFIG_FIELD_LIST = "isFirstTimeConfigFieldList";
    String IS_FIRST_TIME_CUSTOMER_TRUNCATE ="is_first_time_customer_truncate";

    String IS_FIRST_TIME_CUSTOMER_REPORT_LIST = "isFirstTimeCustomerReportList";
    String IS_FIRST_TIME_DEMOGRAPHIC_KYC = "isFirstTimeDemographicKyc";
    String IS_FIRST_TIME_DETAILING_DOCUMENT  = "isFirstTimeDetailingDocument";
    String IS_FIRST_TIME_CUSTOMER_KYC_FIELD_DATA = "isFirstTimeKYCDataDownload";

    String TAXONOMY_ITEM_NAME = "item_name";
    String CLUSTER = "cluster";
    String REPORT_ATTENDANCE = "Update Attendance";
    String REPORT_ATTENDANCE_VIEW = "Attendance Report";
    String REPORT_AUDIT = "Store Audit";
    String REPORT_INVENTORY = "Update Inventory";
    String REPORT_INVENTORY_VIEW = "View Inventory Report";
    String REPORT_RECONCILIATION = "Inventory Reconciliation";
    String REPORT_SALES = "Update Daily Sales";
    String REPORT_SALES_VIEW = "View Sales Report";
    String REPORT_MONTHLY_TARGET = "Monthly Target Set Up";
    String RATING_URL = "rating/retrieve";
    String RADIO_URL = "radio/retrieve";

    /**
     * On-screen tab titles; each value differs from the others, so an equals check on a title
     * picks out one tab.
     */
    String TAB_HOME = "Home";
    String TAB_A = "Content";
    String TAB_B = "Update";
    String TAB_C = "Learning";
    String TAB_D = "Report";
    String TAB_E = "Customer";
    String TAB_MEET = "Capture";

    String PROCEDURE_LAYER_LIST_URL = "procedure_layers/retrieve";
    String TECH_SPECIFICATION = "field_technical_specifications";
    String NODE_FEATURES = "field_features";
    String VIDEO_FIELD = "field_product_video";
    String VIDEO_FID = "video_fid";


    //Training URL
    String TRAINING_IMAGE_URL = "image";
    String TRAINING_COURSES = "courses";
    String TRAINING_COURSE_URL = "certifications/retrieve";
    String TRAININGS_TYPE = "is_first_time";

    String TRAINING_DESCRIPTION = "description";
    /**
     * Holds the JSON key body, the same as DESC_BODY, not an address; likewise TRAINING_IMAGE_URL
     * holds image, as PRODUCT_IMAGE does.
     */
    String TRAINING_VIDEO_URL = "body";

    String TRAINING_NAME = "training";
    String TRAINING_DATE = "date";
    String TRAINING_ASSIGNED = "assigned";
    String TRAINING_TAKEN = "taken";

    String TRAINING_ZIP_URL = "training_zip_url/retrieve";
    String TRAINING_ZIP_FILE = "training_zip_file/retrieve";
    String TRAINING_CERTIFICATE_SEND = "certification_send/upload";

    //Service constants
    String TARGET_TYPE = "targetType";
    String START_DATE = "start_date";
    String TIMESTAMP = "timestamp";
    String DUEDATE = "duedate";
    String LAST_TIME_STAMP = "lastTimeStamp";
    String IS_FROM_LIST = "isFromList";
    String TIMESTAMP_MANAGER_FOR_SALES_REPORT = "timestampManagerForSalesReport";
    /**
     * IS_FIRST_TIME and ISFIRSTTIME both hold isFirstTime, so a flag written under either name is
     * one stored entry; TRAININGS_TYPE is the different text is_first_time.
     */
    String IS_FIRST_TIME = "isFirstTime";

    String LEAVE = "leave";

    /**
     * The value ends in /retrieve, as DEMOGRAPHIC_KYC_UPLOAD and SYNERGY_FORM_UPLOAD also do; the
     * route text is what the server receives.
     */
    String PROCEDURE_KYC_UPLOAD ="surgical_kyc/retrieve";
    String PROCEDURE_KYC_DOWNLOAD = "surgical_kyc_data/retrieve";
    String IS_FIRST_SURGICAL_KYC_DATA = "isFirstTimeSurgicalKycData";

    //Dashboard Progress icon
    String PLATNIUM_BADGE = "platinum_badge";
    String GOLD_BADGE = "gold_badge";
    String SILVER_BADGE = "silver_badge";

    //Dashboard Ranking Title
    String USER_LEVEL = "rsp_level";
    String USER_POINTS = "points";
    String LEADERBOARD_USER_RANK = "rank";
    String USER_LEVEL_POINTS = "user_level_points";

    //Customer constant
    String DEMOGRAPHIC_KYC_CONFIG = "demo_kyc_fields/retrieve";
    String DEMOGRAPHIC_KYC_UPLOAD = "demographic_kyc_upload/retrieve";
    String IS_FIRST_TIME_USER_PROFILE = "is_first_time_inserting";
    String IS_GUIDANCE_APP = "is_guidance_app";

    String DEMOGRAPHIC_KYC_DATA_DOWNLOAD = "customer_kyc_data/retrieve";
    String ALARM_TIMESTAMP = "alarm_timestamp";
    String IS_PITCH_ALREADY_RUNNING = "isPitchAlreadyRunning";

    /**
     * Asset paths include the fonts/ folder and the .ttf extension, and the letter case of each
     * file name is part of the path: helvetica-normal.ttf is lower-case while Helvetica-Bold.ttf
     * is capitalised.
     */
    String FONT_HELVETICA_REGULAR = "fonts/Helvetica-Regular.ttf";
    String FONT_HELVETICA_BOLD = "fonts/Helvetica-Bold.ttf";
    String FONT_HELVETICA_LIGHT = "fonts/helvetica-normal.ttf";


    String IS_NEWS_FIRST_TIME = "is_news_first_time";
    String IS_BROADCAST_FIRST_TIME = "is_broadcast_first_time";

    String FEADBACK_FORM = "Market pulse";
    String LOGIN_TYPE = "login_type";


    String IS_DETAILING_DOCUMENT = "detailed_document";
    String IS_DETAILING_DOCUMENT_CLICKED = "isDetailingDocumentClicked";
    String FID = "fid";

    String TRAININGS = "trainings";
    String LAYERS = "layers";


    /**
     * STATUS, QUESTION_STATUS and MANAGER_STATUS all hold status.
     */
    String MANAGER_STATUS = "status";
    String IS_FIRST_MANAGER_ATTENDANCE_REPORT = "ismanagerattendancereport";
    String COMMENTS = "comments";

    /**
     * The customer id is cid under this key but customer_id under POST_CUSTOMER_ID; use whichever
     * the payload carries.
     */
    String CUSTOMER_ID = "cid";

    /**
     * The trailing slash leaves room for a further segment; NEWS_URL is the separate route
     * news/retrieve.
     */
    String NEWS_DETAILS = "news/";


    String IS_MANAGER_FOR_SALES_REPORT = "isManagerForSalesReport";
    /**
     * GET_SALES_DATA and INVENTORY_SALES_MANAGER_REPORT_URL name one route.
     */
    String GET_SALES_DATA = "sales_report_dashboard/retrieve";
    String INVENTORY_SALES_MANAGER_REPORT_URL = "sales_report_dashboard/retrieve";

    String POB_CODE = "code";
    String POB_REVENUE = "revenue";
    String POB_VOLUME = "volume";
    String COMPETITOR_UPDATE = "Competitor update";
    String VOUCHER = "Offer Campaign";

    String DEVICE_KEY = "device_key";
    String DELETED = "deleted";
    String DELETE = "delete";
    String IS_DELETED = "is_deleted";

    String GET_UID = "get_uid_from_secrectCode/retrieve";

    String CERTIFICATE_SCREEN_FIRST = "certificate_screen_first";
    String TRAINING_LOCATION = "training_location/insert";

    //Home Page Constant
    String HOME_VIDEO_URL = "home_video/retrieve";
    String AMAZONE_SETTINGS_URL ="amazone_settings";

    String ASYNC_TASK_IN_LIST_FRAGMENT = "async_task_in_list_fragment";

    String DISTRICT = "district";
    String TRAINING_COMPLETED = "completed";

    String PITCH_START_TIME = "pitch_start_time";
    String PITCH_END_TIME  = "pitch_end_time";

    String ISFIRSTTIME = "isFirstTime";

    /**
     * SUBMITTED_TIME and ISSUE_CREATED both read created_time.
     */
    String SUBMITTED_TIME = "created_time";
    String ISSUE_CREATED = "created_time";

    String IS_FIRST_TIME_PITCH_WIZARD = "isFirstTimePitchWizard";
    String IS_FIRST_TIME_PITCH_WIZARD_NEW ="isFirstTimePitchWizardNew";
    String PITCH_WIZARD = "pitch_wizard/retrieve";
    /**
     * Wizard keys use short texts such as pkid, sgmntid and lyrid, which are matched exactly.
     */
    String PITCH_WIZARD_ID = "pkid";

    String PITCH_WIZARD_PROCEDURE_ID = "sgmntid";

    String PITCH_WIZARD_PROCEDURE_NAME = "name";

    String PITCH_WIZARD_LAYER = "pitch_wizard_layer";
    String PITCH_WIZARD_LAYER_ID = "lyrid";
    String PITCH_WIZARD_LAYER_NAME = "layer_name";

    String PITCH_WIZARD_QUESTION = "question";

    String PITCH_WIZARD_PITCH_ID ="pitch_id";
    /**
     * A pair of node id keys, from_nid and to_nid, kept apart by their prefixes.
     */
    String PITCH_WIZARD_CURRENT_PRODUCT_NID ="from_nid";
    String PITCH_WIZARD_TARGETED_PRODUCT_NID = "to_nid";

    String MANDATORY = "mandatory";

    String CHECK_AGAIN = "Check Again";

    String FILE_RENAMED = "file_renamed";

    String IS_FIRST_TIME_ANNOUNCEMENT = "is_first_time_announcement";



    String ANNOUNCEMENT = "info_dispenser";

    String ANNOUNCEMENT_TITLE = "announcement_title";
    String ANNOUNCEMENT_TEXT = "announcement";
    String ANNOUNCEMENT_NEW = "announcementNew";

    String ANNOUNCEMENT_DETAILS = "announcement_details";



    String LOGIN_SCREEN_FIRST = "login_screen_first";
    String MEETING_SCREEN_FIRST = "meeting_screen_first";
    String MEETING_FORM_FIRST = "meeting_form_first";
    String PRODUCT_SCREEN_FIRST = "product_screen_first";
    String FROM_SPLASH_SCREEN = "from_splash_screen";

    String FONTS_GOTHAM_BLACK_WEBFONT = "fonts/gotham-black-webfont.ttf";
    String FONTS_GOTHAM_BOLD_WEBFONT = "fonts/Roboto-Regular.ttf";
    String FONTS_GOTHAM_BOOK_WEBFONT ="fonts/Roboto-Light.ttf";
    String FONTS_GOTHAM_BOOK_ITALIC_WEBFONT = "fonts/Helvetica-Light-Italic.ttf";
    String FONTS_ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";

    String IS_TABLET = "is_tablet";

    String FILE_DOWNLOADED = "isDownloaded";
    String FILE_URI = "uri";

    String PRODUCT_NAME = "product_name";
    /**
     * A single line feed, not System.lineSeparator(), so text built with it uses a bare line feed
     * on every platform.
     */
    String NEW_LINE = "\n";

    String DEMOGRAPHIC_KYC = "demoGraphicKYC";

    String PRESENT = "present";
    String NOT_SUBMITED = "not_submitted";

    String BROCHURE_FIELD = "field_brochure";
    String PRODUCT_BROCHURE_VIDEO = "brochure/retrieve";

    String USER_RETAILER_RYPE = "retailer_type";
    String USER_RETAILER = "retailer";
    String PITCH_DETAILING_DOCUMENT_FID = "pitchDetailingDocumentFid";
    String BROCHURE_FID = "brochure_fid";

    String IS_RADIO_FIRST_TIME = "is_radio_first_time";
    String IS_TRAINING_FIRST_TIME = "is_training_first_time";

    String IMGURL = "imgurl";

    String ISSUE_NAME = "fed_title";
    String ISSUE_ID = "fed_id";

    String CONTACT_PERSON = "contact_person";
    String ADDRESS_NAME = "address_name";
    String ADDRESS_ONE = "addline_one";
    String ADDRESS_TWO = "addline_two";
    String ADDRESS_DATA = "address_data";
    String CONTACT_PERSON_NAME = "contact_person_name";
    /**
     * The key is cpid here but contact_person_id under POST_CONTACT_PERSON_ID.
     */
    String CONTACT_PERSON_ID = "cpid";
    String CONTACT_PERSON_MOBILE = "contact_person_mobile"; 

    /**
     * DD_URL holds uri like FILE_URI, and DD_TITLE holds title like PRODUCT_TITLE, so each pair
     * reads the same field.
     */
    String DD_NID = "ddnid";
    String DD_TITLE = "title";
    String DD_URL = "uri";
    String DD_FLASH_URL = "flash_url";
    String DD_FILE_NAME = "filename";
    String DD_PRODUCT_ID = "pnid";

    String IS_FIRLST_TIME_ALL_PROCEDURE_AND_LAYER_LIST = "isfirstTimeAllProcedureAndLayerList";

    /**
     * Keys whose text reads PedingMeeting; keep it verbatim, since a flag already saved under this
     * text would not be found under any other.
     */
    String IS_THIRD_TIME_PENDING_MEETINGS = "isThirdTimePedingMeeting";
    String IS_SECOND_TIME_PENDING_MEETINGS = "isSecondTimePedingMeeting";
    String IS_FIRST_TIME_PENDING_MEETINGS = "isFirstTimePedingMeeting";
    String IS_SECOND_TIME_CUSTOMER_REPORT_LIST = "isSecondTimeCustomerReportList";
    String IS_FIRST_TIME_HOME_PAGE   = "first_time_home_page";
    String IS_FIRST_TIME_HOME_PAGE_TRAUNCATE_CATEGORY = "is_First_Time_Category_Truncate";
    String IS_FIRST_TIME_PRO_CATEGORY = "first_time_pro_category";
    String IS_FIRST_TIME_PRO_DETAILS_FRAG = "first_time_pro_details_frag";
    String IS_FIRST_TIME_PRO_CATEGORY_FRAG = "first_time_pro_category_frag";
    String IS_FIRST_NOTIFICATION = "notification_id";

    String PRODUCT_AUDEO_URL = "prod_audeo_url";
    String PRODUCT_VIDEO_URL = "prod_video_url";
    String PRODUCT_BROCHURE_URL = "pro_brochure_url";

    String IS_FIRST_TIME_CODE_SEARCH = "is_first_time_code_search";
    String IS_FIRST_TIME_CODE_SEARCH_TRUNCATE = "first_time_sku_truncate";
    String IS_FIRST_TIME_PITCH_LIST = "is_first_time_pitch_list";

    String IS_FIRST_TIME_QUESTION_LIST = "is_first_time_question_list";

    String DOCUMENT_MATRIX_SUBMIT_URL = "document_matrix_submit/upload";

    String TAXONOMY_VOCABULARY_URL = "taxonomy_vocabulary";
    /**
     * The same vocabulary route with a getTree segment appended; the camelCase must be kept.
     */
    String TAXONOMY_VOCABULARY_GET_TREE_URL = "taxonomy_vocabulary/getTree";

    /**
     * TAXONOMY_TID holds tid, as TREDING_TRAINING_TID does.
     */
    String TAXONOMY_PID = "pid";
    String TAXONOMY_VID = "vid";
    String TAXONOMY_TID = "tid";
    String TIDS = "tids";
    String TAXONOMY_VOC_NAME = "voc_name";


    String IS_FIRST_TIME_PITCH_ITEM_LIST = "isfirsttimeItemList";
    /**
     * Holds detailed_document, the same text as IS_DETAILING_DOCUMENT.
     */
    String PITCH_ITEM_ENTITY_TYPE = "detailed_document";
    String ALL_DOCUMENTS_DELETED = "All documents are deleted";
    String ALREADY_DOWNLOADED = "All products documents are already downloaded.";
    String DOWNLAOD_DOCUMENT = "Downloading started. Only products documents will gets downloaded. Please check the notification bar status..";

    String AMAZONE_ACCESS_KEY = "YOUR_AWS_ACCESS_KEY";
    String AMAZONE_SECRET_KEY = "YOUR_AWS_SECRET_KEY";

    String AMAZONE_BUCKET = "bsharptest";

    String AMAZONE_PATH = "s3_path";
    String PUBLIC_PATH = "public_path";

    /**
     * Holds nid, the same as NID and TREDING_DOCUMENT_NID.
     */
    String PRODUCT_NODE_ID = "nid";



    String JSON_RESPONSE = "jsonresponse";



}
