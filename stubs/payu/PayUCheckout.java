// Stand-in for PayU's web checkout, a billing service that is not rebuilt: a Robolectric shadow of WebView.
// It takes the form that postUrl sends and answers as PayU's page does after a payment: the WebView goes to
// the form's furl (unpaid), or, once a test's own call has set it paid, to its surl with a new payment id.
// It makes no network call.
package payu;

import android.net.Uri;
import android.webkit.WebView;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class PayUCheckout extends ShadowWebView {
    public static boolean paid;
    public static Uri postedForm;

    @RealObject private WebView webView;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedForm = Uri.parse("?" + new String(postData));
        String next = paid
                ? postedForm.getQueryParameter("surl") + "?mihpayid=" + UUID.randomUUID()
                : postedForm.getQueryParameter("furl");
        loadUrl(next);
        getWebViewClient().onPageStarted(webView, next, null);
    }
}
