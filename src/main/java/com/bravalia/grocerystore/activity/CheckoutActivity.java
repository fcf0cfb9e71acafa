/*
 * Holds checkout state in static fields that payment screens set and tests read back.
 */
package com.bravalia.grocerystore.activity;

import androidx.appcompat.app.AppCompatActivity;

public class CheckoutActivity extends AppCompatActivity {
    public static String vPaymentType;
    public static String vPaymentStatus;
    public static int refresh_status;
}
