/*
 * Shared constants: a preference handle with file and key names, the web service and SMS gateway
 * URLs, operation name strings, and PayU merchant settings.
 */
package com.bravalia.grocerystore.util;

import android.content.SharedPreferences;

public class Constant {
    /**
     * Mutable and never assigned in this class; it stays null until some other code sets it.
     */
    public static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String USERE_MOBILE = "MOBILE_KEY";
    public static final String USERE_OTP="OTP";

    public static final String BASE_URL = "https://shop-backend.example/admin/json/webservice.php";
    public static final String SMS_API = "http://sms-gateway.example/api/sendhttp.php?";
    /**
     * Name strings for individual server operations, kept separate from BASE_URL.
     */
    public static final String SLIDER_LIST = "sliderList";
    public static final String CATEGORY_LIST = "productCategory";
    public static final String PRODUCT_LIST = "productsList";
    public static final String SIGN_UP = "signUp";
    public static final String SIGN_IN = "signIn";
    public static final String PRODUCT_SEARCH = "searchProduct";

    public static final String ORDER_PLACE = "orderPlace";
    public static final String ORDER_LIST = "orderList";
    public static final String UPDATE_PROFILE = "update_profile";
    public static final String UPLOAD_PRESCRIPTION = "uploadPrescription";

    // PayU: replace the placeholder merchant key and salt with the merchant's own
    public static final String PAYU_MERCHANT_KEY = "YOUR_MERCHANT_KEY";
    public static final String PAYU_SALT = "YOUR_MERCHANT_SALT";
    /**
     * PayU payment endpoint, followed by the success and failure return URLs.
     */
    public static final String PAYU_URL = "https://secure.payu.in/_payment";
    public static final String PAYU_SURL = "https://www.payumoney.com/mobileapp/payumoney/success.php";
    public static final String PAYU_FURL = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
}
