/*
 * Keeps the logged-in session in a private SharedPreferences file: a login flag, a user type, the
 * current User serialized as JSON with Gson, and a delivery fee. Every setter writes through one
 * shared editor and commits synchronously, so the value is on disk when the call returns. A second
 * private preference file is opened next to it.
 */
package com.bravalia.grocerystore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bravalia.grocerystore.model.User;

public class SessionManager {
    private static final String IS_LOGIN="IsLogin";
    private static final String DELIVERY_FEE = "delivery_fee";
    private static final String USER_DETAIL = "user_detail";
    private static final String USER_TYPE = "user_type";
    private static final String PREFER_NAME = "KARANJIYA_APP";
    private static final String PREFER_NAME_GLOBEL = "KARANJIYA_APP_GLOBEL";
    private static final String  IS_REMEMBER_ME = "Isrememberme";
    // Shared preferences
    SharedPreferences pref,pref_globel;
    // Editor for Shared preferences
    SharedPreferences.Editor editor,editor_globel;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        pref_globel = _context.getSharedPreferences(PREFER_NAME_GLOBEL,PRIVATE_MODE);
        editor = pref.edit();
        editor_globel = pref_globel.edit();
    }
    public void login() {
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
    }
    /**
     * Returns false until login() has run, and again after logOut().
     */
    public boolean isLogin(){
        boolean isLogin = pref.getBoolean(IS_LOGIN,false);
        if (isLogin){
            return  isLogin;
        }else {
            return  isLogin;
        }
    }

    public void userType(String type){
        editor.putString(USER_TYPE,type);
        editor.commit();
    }

    /**
     * Returns the stored type, or "" when none was saved.
     */
    public String isUserType(){
        String isType = pref.getString(USER_TYPE,"");
        if (isType!=null){
            return  isType;
        }else {
            return  "";
        }
    }

    public void setUserDetail(User user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString(USER_DETAIL, json);
        editor.commit();
    }

    /**
     * Parses the saved JSON on every call; when nothing is saved, Gson returns null for the empty
     * string, so callers get null before setUserDetail has run.
     */
    public User getUserDetail() {
        Gson gson = new Gson();
        String json = pref.getString(USER_DETAIL, "");
        User user = gson.fromJson(json, User.class);
        return user;
    }
    /**
     * Clears every key in the session file (login flag, user, type and delivery fee) but leaves
     * the global file untouched.
     */
    public void logOut(){
        editor.clear();
        editor.commit();
    }

    public void deliveryFee(String fee){
        editor.putString(DELIVERY_FEE,fee);
        editor.commit();
    }

    public String getDeliveryFees(){
        // Defaults to "0.0" when no fee has been stored.
        String fee = pref.getString(DELIVERY_FEE,"0.0");
        return  fee;
    }
}
