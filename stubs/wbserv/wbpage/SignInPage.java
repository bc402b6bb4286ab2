/*
 * Stand-in for the person at the board and the web view's browser on a third-party sign-in page,
 * not a real browser: Robolectric's WebView loads no pages. The board's sign-in dialog shows the
 * service's page (ThirdSignIn answers it); signing in there as NAME sends the browser back to the
 * app's redirect address with a code, which the web view's client is told of as a finished page.
 * It runs inside the app's sandbox (its WebView), beside wbserv, which runs outside it.
 */
package wbpage;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowDialog;

public final class SignInPage {

    private SignInPage() {
    }

    /** The user signs in as NAME on the page the shown sign-in dialog holds. */
    public static void signIn(String user) throws IOException {
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl().replace(" ", "%20") + "&user=" + URLEncoder.encode(user, "UTF-8");
        String redirect;
        try (InputStream in = new URL(url).openStream()) {
            redirect = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, redirect);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
