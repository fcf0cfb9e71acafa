/*
 * Lets the user pay an amount, passed in the AMOUNT intent extra, by cash or through PayU, and
 * reports the choice back to CheckoutActivity through its static fields before finishing. Cash is
 * confirmed in a dialog and recorded as pending. PayU starts PayMentGateWay for a result, passing
 * the user's saved name, phone and email, and a non-blank PAYMENT_ID in that result counts as
 * success. Any other result leaves the screen open with a failure dialog so the user can choose
 * again. The static paymentActivity field exposes the live instance while it exists.
 */
package com.bravalia.grocerystore.payu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bravalia.grocerystore.R;
import com.bravalia.grocerystore.activity.CheckoutActivity;
import com.bravalia.grocerystore.util.SessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaymentActivity extends AppCompatActivity {
	/**
	 * Holds the most recently created instance; onDestroy clears it only while it still points to
	 * the instance being destroyed.
	 */
	public static PaymentActivity paymentActivity;
	/**
	 * Raw amount string, shown on screen and passed to the gateway; falls back to "0.0" when the
	 * AMOUNT extra is absent.
	 */
	private String vPayment = "0.0";
	private TextView payment_amount;
	private Button cash_payment_action,pay_u_money_payment_action;

	/**
	 * Returns the SHA-512 digest of input's bytes, in the platform default charset, as lowercase
	 * hex with two digits per byte, so 128 characters; if SHA-512 is unavailable the builder stays
	 * empty and "" is returned.
	 */
	public static String hashCal(String input) {
		byte[] hashseq = input.getBytes();
		StringBuilder hexString = new StringBuilder();
		try {
			MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
			algorithm.reset();
			algorithm.update(hashseq);
			byte messageDigest[] = algorithm.digest();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF turns a negative byte such as -1 into 255 instead of a
				// sign-extended int.
				String hex = Integer.toHexString(0xFF & aMessageDigest);
				// toHexString drops leading zeros, so the byte 0x0A gives "a" and needs a "0" in
				// front to become "0a".
				if (hex.length() == 1) hexString.append("0");
				hexString.append(hex);
			}
		} catch (NoSuchAlgorithmException e) {
		}
		return hexString.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paymentActivity = PaymentActivity.this;
		setContentView(R.layout.payment);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		// The setDisplayOptions(DISPLAY_SHOW_CUSTOM) call inside clears the other display flags,
		// so home and up must be re-enabled after it, as the next lines do.
		changeActionBarTitle(getSupportActionBar());
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
		initView();
	}

	@Override
	protected void onDestroy() {
		// Keeps an older instance being destroyed from clearing a reference that a newer instance
		// has already taken.
		if (paymentActivity == this)
			paymentActivity = null;
		super.onDestroy();
	}
	private void changeActionBarTitle(final ActionBar actionBar) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT);

		TextView titleTextView = new TextView(getApplicationContext());
		titleTextView.setLayoutParams(lp);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setText("Select Payment");
		titleTextView.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Merienda-Bold.ttf"));
		titleTextView.setTextSize(20);
		titleTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(titleTextView);
	}

	private SessionManager sessionManager;
	private void initView() {
		try {
			vPayment = getIntent().getStringExtra("AMOUNT");
		} catch (Exception e) {

		}
		if (vPayment==null)
			vPayment = "0.0";

		sessionManager = new SessionManager(this);

		payment_amount = findViewById(R.id.payment_amount);
		payment_amount.setText("\u20B9 "+vPayment);
		cash_payment_action= findViewById(R.id.cash_payment_action);
		pay_u_money_payment_action= findViewById(R.id.pay_u_money_payment_action);
		cash_payment_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("Payment Confirmation")
						.setContentText("Cash \n\u20B9"+vPayment+" via Cash Payment ?")
						.setConfirmText("Yes")
						.setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						})
						.setConfirmButton("Confirm", new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								// The outcome goes back through CheckoutActivity's static fields
								// rather than a result intent, so they must be set before
								// finish().
								CheckoutActivity.vPaymentType = "2";//Cash Payment
								CheckoutActivity.vPaymentStatus = "0"; //Pending Payment
								CheckoutActivity.refresh_status = 2;
								finish();
							}
						})
						.show();
			}
		});
		pay_u_money_payment_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name, phone and email come from the User saved in SessionManager, so a user must
				// have been stored before this button is used.
				String FIRST_NAME = sessionManager.getUserDetail().getName();
				String PHONE_NUMBER = sessionManager.getUserDetail().getMobile();
				String EMAIL_ADDRESS = sessionManager.getUserDetail().getEmail();
				EMAIL_ADDRESS.trim().length();
				String RECHARGE_AMT = vPayment;
				Intent intent = new Intent(getApplicationContext(), PayMentGateWay.class);
				intent.putExtra("FIRST_NAME", FIRST_NAME);
				intent.putExtra("PHONE_NUMBER", PHONE_NUMBER);
				intent.putExtra("EMAIL_ADDRESS", EMAIL_ADDRESS);
				intent.putExtra("RECHARGE_AMT", RECHARGE_AMT);
				// onActivityResult does not check request code 101, so every returning result is
				// handled the same way.
				startActivityForResult(intent, 101);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String str_response = "";
		try {
			// A null intent or a missing PAYMENT_ID leaves str_response empty, which selects the
			// failure branch.
			if (data != null) {
				str_response = data.getStringExtra("PAYMENT_ID");
				if (str_response==null){
					str_response = "";
				}
			}
		} catch (Exception e) {
			str_response = "";
		}
		// Only a non-blank payment id counts as success; resultCode is not consulted.
		if (str_response.trim().length() > 0) {
				CheckoutActivity.vPaymentType = "1";//PayUMoney Payment
				CheckoutActivity.vPaymentStatus = "1"; //Success Payment
				CheckoutActivity.refresh_status = 2;
				finish();
		} else {
				// On failure the activity stays open, so the user can retry PayU or switch to
				// cash.
				new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText("Payment Failed")
						.setContentText("Your payment of \u20B9"+vPayment+"\nwas failed!!!")
						.setConfirmButton("Try Later", new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismissWithAnimation();
							}
						})
						.show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow only finishes this activity, returning to the previous screen.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
