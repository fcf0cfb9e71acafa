/*
 * Robolectric tests for the payment screen, session storage and toast. Each payment test starts
 * PaymentActivity with an AMOUNT extra and checks what it shows and what it writes to
 * CheckoutActivity's static fields. The online path clicks PayUMoney, runs the started
 * PayMentGateWay against PayUCheckout's WebView, which answers according to its paid flag, and
 * hands the gateway's result back to the screen.
 */
package com.bravalia.grocerystore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bravalia.grocerystore.activity.CheckoutActivity;
import com.bravalia.grocerystore.model.User;
import com.bravalia.grocerystore.payu.PayMentGateWay;
import com.bravalia.grocerystore.payu.PaymentActivity;
import com.bravalia.grocerystore.util.Constant;
import com.bravalia.grocerystore.util.CustomToast;
import com.bravalia.grocerystore.util.SessionManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import payu.PayUCheckout;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * User has only getters, so Gson fills its private fields from JSON to build the shared test
     * user.
     */
    private final User asha = new Gson().fromJson("{\"name\":\"Asha\",\"mobile\":\"98765\",\"email\":\"asha@mail.test\"}", User.class);

    /**
     * CheckoutActivity and PayUCheckout keep state in static fields that outlive a test, so each
     * test starts from "null/null/0" and unpaid.
     */
    @Before
    public void reset() {
        CheckoutActivity.vPaymentType = CheckoutActivity.vPaymentStatus = null;
        CheckoutActivity.refresh_status = 0;
        PayUCheckout.paid = false;
    }

    /**
     * setup() runs create, start and resume, so the returned screen is laid out and clickable; a
     * null amount puts a null AMOUNT extra.
     */
    private PaymentActivity start(String amount) {
        return Robolectric.buildActivity(PaymentActivity.class, new Intent(app, PaymentActivity.class).putExtra("AMOUNT", amount)).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Joins the fields as "type/status/refresh", so "null/null/0" means nothing was recorded.
     */
    private static String checkout() {
        return CheckoutActivity.vPaymentType + "/" + CheckoutActivity.vPaymentStatus + "/" + CheckoutActivity.refresh_status;
    }

    /** A signed-in user taps PayUMoney; the started PayMentGateWay runs and its result goes back to the screen. */
    private PaymentActivity payOnline() {
        new SessionManager(app).setUserDetail(asha);
        PaymentActivity screen = start("250.00");
        screen.findViewById(R.id.pay_u_money_payment_action).performClick();
        // Robolectric records startActivityForResult instead of launching, so the intent is taken
        // from the shadow and the gateway is built from it by hand.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PayMentGateWay.class.getName(), started.getComponent().getClassName());
        assertEquals("[Asha, 98765, asha@mail.test, 250.00]", java.util.Arrays.asList(started.getStringExtra("FIRST_NAME"),
                started.getStringExtra("PHONE_NUMBER"), started.getStringExtra("EMAIL_ADDRESS"), started.getStringExtra("RECHARGE_AMT")).toString());
        // Building the gateway posts its form; PayUCheckout calls onPageStarted with surl or furl
        // inside postUrl, so the gateway has already finished by the time setup returns.
        PayMentGateWay gateway = Robolectric.buildActivity(PayMentGateWay.class, started).setup().get();
        // On the unpaid path the gateway never called setResult, so the screen receives
        // RESULT_CANCELED and null data.
        shadowOf(screen).receiveResult(started, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        return screen;
    }

    @Test
    public void paymentScreen() {
        PaymentActivity screen = start("120.50");
        assertEquals("\u20B9 120.50", text(screen.findViewById(R.id.payment_amount)));
        assertEquals("Select Payment", text((TextView) screen.getSupportActionBar().getCustomView()));
        // A null amount is shown as 0.0 rather than failing.
        assertEquals("\u20B9 0.0", text(start(null).findViewById(R.id.payment_amount)));
        // The home (up) button finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cashPayment() {
        PaymentActivity screen = start("99");
        // Cancel is pressed first, and the check at the top of the second pass proves it changed
        // nothing; confirm then records type 2, status 0, refresh 2 and finishes the screen.
        for (int button : new int[]{cn.pedant.SweetAlert.R.id.cancel_button, cn.pedant.SweetAlert.R.id.confirm_button}) {
            assertEquals("null/null/0", checkout());
            assertFalse(screen.isFinishing());
            screen.findViewById(R.id.cash_payment_action).performClick();
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals("2/0/2", checkout());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payUMoneyUnpaidFailsWithFormHashedAsPayUAsks() {
        PaymentActivity screen = payOnline();
        assertEquals("Payment Failed", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertFalse(screen.isFinishing());
        assertEquals("null/null/0", checkout());
        // Rebuilds the hash input from the posted fields in PayU order; the six trailing pipes of
        // the loop's last value plus ten more give the eleven separators between email and salt
        // that the gateway uses.
        Uri form = PayUCheckout.postedForm;
        String sequence = "";
        for (String name : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email"})
            sequence += form.getQueryParameter(name) + "|";
        assertEquals(PaymentActivity.hashCal(sequence + "||||||||||" + Constant.PAYU_SALT), form.getQueryParameter("hash"));
    }

    @Test
    public void payUMoneyPaid() {
        // Paid sends the WebView to surl with a mihpayid, so the screen records type 1, status 1,
        // refresh 2 and finishes.
        PayUCheckout.paid = true;
        assertTrue(payOnline().isFinishing());
        assertEquals("1/1/2", checkout());
    }

    @Test
    public void hashCal() {
        // Pins hashCal's output for "abc" as 128 lowercase hex digits (512 bits), so any change in
        // digest or hex formatting fails here.
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", PaymentActivity.hashCal("abc"));
    }

    private static String state(SessionManager session) {
        return session.isLogin() + "/" + session.isUserType() + "/" + session.getDeliveryFees();
    }

    @Test
    public void session() {
        SessionManager session = new SessionManager(app);
        // A fresh store reads as logged out, with an empty user type and a 0.0 fee.
        assertEquals("false//0.0", state(session));
        session.login();
        session.userType("customer");
        session.deliveryFee("40");
        session.setUserDetail(asha);
        // A second SessionManager reads the user back, so the detail lives in storage shared by
        // instances, not in the object.
        User stored = new SessionManager(app).getUserDetail();
        assertEquals("true/customer/40 Asha 98765 asha@mail.test",
                state(session) + " " + stored.getName() + " " + stored.getMobile() + " " + stored.getEmail());
        // logOut clears every value checked here, including the stored user.
        session.logOut();
        assertEquals("false//0.0", state(session));
        assertNull(session.getUserDetail());
    }

    @Test
    public void customToast() {
        new CustomToast().Show_Toast(app, new FrameLayout(app), "Enter a valid mobile number");
        // The toast uses a custom view whose toast_error TextView carries the message.
        assertEquals("Enter a valid mobile number", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toast_error)));
    }
}
