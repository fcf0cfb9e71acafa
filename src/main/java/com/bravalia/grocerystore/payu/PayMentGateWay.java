/*
 * Runs one PayU web payment. It reads the buyer and amount from the launching intent, signs a form
 * with a hash of key, transaction id, amount, product, name, email and salt, and POSTs it in a
 * full-screen WebView. A WebViewClient watches each page start and ends the activity when PayU
 * redirects to the success or failure URL, returning a payment id only on success.
 */
package com.bravalia.grocerystore.payu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bravalia.grocerystore.util.Constant;

public class PayMentGateWay extends AppCompatActivity {
	private String txnid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String FIRST_NAME = getIntent().getStringExtra("FIRST_NAME");
		String EMAIL_ADDRESS = getIntent().getStringExtra("EMAIL_ADDRESS");
		String RECHARGE_AMT = getIntent().getStringExtra("RECHARGE_AMT");
		String productinfo = "Grocery Order";
		// The millisecond clock gives the transaction id, which is kept in a field so the success
		// handler can return it when the redirect carries no mihpayid.
		txnid = "TXN" + System.currentTimeMillis();
		// Field order must match the form: key, txnid, amount, productinfo, firstname, email, then
		// eleven separators for ten empty fields, then the salt; a null extra enters the string as
		// "null".
		String hash = PaymentActivity.hashCal(Constant.PAYU_MERCHANT_KEY + "|" + txnid + "|" + RECHARGE_AMT + "|" + productinfo + "|"
				+ FIRST_NAME + "|" + EMAIL_ADDRESS + "|||||||||||" + Constant.PAYU_SALT);
		// getEncodedQuery yields the percent-encoded body "key=...&txnid=...&...", which postUrl
		// sends as the POST data.
		String form = new Uri.Builder()
				.appendQueryParameter("key", Constant.PAYU_MERCHANT_KEY)
				.appendQueryParameter("txnid", txnid)
				.appendQueryParameter("amount", RECHARGE_AMT)
				.appendQueryParameter("productinfo", productinfo)
				.appendQueryParameter("firstname", FIRST_NAME)
				.appendQueryParameter("email", EMAIL_ADDRESS)
				.appendQueryParameter("phone", getIntent().getStringExtra("PHONE_NUMBER"))
				.appendQueryParameter("surl", Constant.PAYU_SURL)
				.appendQueryParameter("furl", Constant.PAYU_FURL)
				.appendQueryParameter("service_provider", "payu_paisa")
				.appendQueryParameter("hash", hash)
				.build().getEncodedQuery();

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Success is tested before failure, so a URL matching both prefixes counts as
				// paid; the failure branch finishes without setResult, so the caller gets
				// RESULT_CANCELED with no data.
				if (url.startsWith(Constant.PAYU_SURL)) {
					String paymentId = Uri.parse(url).getQueryParameter("mihpayid");
					setResult(RESULT_OK, new Intent().putExtra("PAYMENT_ID", paymentId != null ? paymentId : txnid));
					finish();
				} else if (url.startsWith(Constant.PAYU_FURL)) {
					finish();
				}
			}
		});
		setContentView(webView);
		// The encoded query holds only ASCII characters, so getBytes under any default charset
		// sends it unchanged.
		webView.postUrl(Constant.PAYU_URL, form.getBytes());
	}
}
