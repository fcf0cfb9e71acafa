package com.bravalia.grocerystore.util;

import android.content.SharedPreferences;

public class Constant {
    public static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String USERE_MOBILE = "MOBILE_KEY";
    public static final String USERE_OTP="OTP";

    public static final String BASE_URL = "https://shop-backend.example/admin/json/webservice.php";
    public static final String SMS_API = "http://sms-gateway.example/api/sendhttp.php?";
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
}
