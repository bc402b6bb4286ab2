/*
 * Exercises the app's dialogs and custom widgets directly, each in a fresh AppCompatActivity, with
 * no app graph or meeting behind them. Dialog tests find the dialog actually shown through
 * ShadowDialog and check its views. The web-view test feeds page events straight to the view's
 * WebViewClient. The marquee and pager-grid tests advance the main looper by hand, so that posted
 * layout and animation work runs before their checks. The pager-grid tests use a 10-item adapter
 * of blank views and read page counts and the selected page through PageListener callbacks.
 */
package com.evrebex.captain.fenranor.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.ui.widgets.dialogs.LoadingDialog;
import com.evrebex.captain.fenranor.ui.widgets.dialogs.WebViewDialog;
import com.evrebex.captain.fenranor.ui.widgets.recyclerpager.PagerGridLayoutManager;
import com.evrebex.captain.fenranor.ui.widgets.recyclerpager.PagerGridSnapHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A plain Application is used, so these widgets run without the CaptainApplication setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsAndWidgetsTest {

    /**
     * setup() takes the activity through create, start and resume, and each call builds a new one,
     * so tests share no window state.
     */
    private Activity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The loading dialog shows its text while open and goes away on dismiss. */
    @Test
    public void loadingDialogShowsContentUntilDismissed() {
        // The builder needs an activity to build against; the dialog is not on screen until
        // show().
        LoadingDialog dialog = new LoadingDialog.Builder().setContent("Joining").cancelable(false).build(activity());
        dialog.show();
        // The latest dialog is the real Dialog behind LoadingDialog, so its visibility can be
        // checked after dismiss.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        TextView content = shown.findViewById(R.id.contentTextView);
        assertEquals("Joining", content.getText().toString());
        assertEquals(View.VISIBLE, content.getVisibility());

        dialog.dismiss();
        assertFalse(shown.isShowing());
    }

    /** An empty loading text hides the text line instead of showing a blank. */
    @Test
    public void loadingDialogWithoutTextHidesTheTextLine() {
        // No setContent call leaves the text empty, which is the case that hides the line.
        LoadingDialog dialog = new LoadingDialog.Builder().build(activity());
        dialog.show();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.contentTextView);
        assertEquals(View.GONE, content.getVisibility());
    }

    /** The web page dialog shows the title and closes from its close button. */
    @Test
    public void webViewDialogClosesFromItsCloseButton() {
        // The URL names an asset page; only the title and close behaviour are checked, not what
        // loads.
        new WebViewDialog(activity(), "file:///android_asset/user_agreement.html", "Agreement").show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        CustomWebView webView = shown.findViewById(R.id.webView);
        assertNotNull(webView);
        // The title passed to the dialog ends up as the CustomWebView's title.
        assertEquals("Agreement", webView.getTitle());

        // The search starts at the CustomWebView, so the close button must be among its own
        // descendants.
        clickClose(webView);
        assertFalse(shown.isShowing());
    }

    /**
     * Clicks the first Button met in depth-first order and stops; with no Button under root it
     * fails with an AssertionError.
     */
    private static void clickClose(View root) {
        List<View> buttons = new ArrayList<>();
        collect(root, buttons);
        for (View v : buttons) {
            if (v instanceof android.widget.Button) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no close button");
    }

    /**
     * Pre-order walk: each view is added before its children, so a parent's earlier branches come
     * first.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A page load that failed stays hidden when the caller asks to show the view after it finished. */
    @Test
    public void lifecycleWebViewKeepsAFailedPageHidden() {
        AppCompatActivity activity = (AppCompatActivity) activity();
        LifecycleWebView view = new LifecycleWebView(activity);
        activity.setContentView(view);
        // The view is attached to the activity's lifecycle before any page events are sent.
        view.setLifecycleOwner(activity);
        WebView webView = view.getWebView();
        // The client is taken from the Robolectric shadow so page events can be fed without a real
        // load.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "about:blank", null);
        client.onReceivedHttpError(webView, null, null);
        // Start, HTTP error, finish: the sequence of a failed load.
        client.onPageFinished(webView, "about:blank");
        view.setShowWebView(false);
        // Hiding and then asking to show again must not reveal a page whose last load failed.
        view.setShowWebView(true);
        assertEquals(View.GONE, webView.getVisibility());
        // the next load that succeeds shows it
        client.onPageStarted(webView, "about:blank", null);
        // A new start followed by a finish without an error counts as a good load, which clears
        // the failed state and shows the view.
        client.onPageFinished(webView, "about:blank");
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /** A banner's text set once the view is shown, after an empty one, scrolls. */
    @Test
    public void marqueeTextSetAfterAttachScrolls() {
        Activity activity = activity();
        MarqueeTextView view = new MarqueeTextView(activity, null);
        activity.setContentView(view);
        // Idling first lets the view finish attaching with its empty text before the banner text
        // is set.
        ShadowLooper.idleMainLooper();
        view.setBannerText("Quarterly review at noon");
        // Advancing 100 ms runs the posted scroll steps; a start position other than 0 means the
        // text has moved.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotEquals(0f, view.getMTextStartX(), 0f);
    }

    /** The tool menu pages hold rows x columns items: 10 items in 2 x 4 cells make two pages. */
    @Test
    public void pagerGridReportsPagesOfRowsTimesColumns() {
        Activity activity = activity();
        RecyclerView recyclerView = new RecyclerView(activity);
        // Two rows by four columns gives 8 cells a page, so 10 items need ceil(10 / 8) = 2 pages.
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 4, 1);
        // One-element arrays let the anonymous listener write results that the test reads; -1
        // means the callback never ran.
        final int[] pages = {-1};
        final int[] selected = {-1};
        manager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override public void onPageSizeChanged(int pageSize) { pages[0] = pageSize; }
            @Override public void onPageSelect(int pageIndex) { selected[0] = pageIndex; }
            @Override public void onScrollHorizontally(int dx) { }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 10; }
        });
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // An exact 800 x 200 measure and layout give the manager its page size, and the idle then
        // runs anything it posted.
        recyclerView.layout(0, 0, 800, 200);
        ShadowLooper.idleMainLooper();

        assertEquals(2, pages[0]);
        assertEquals(0, selected[0]);
        // the first page lays out its 8 cells only
        assertEquals(8, recyclerView.getChildCount());
    }

    /** As in the tool menu (loop on): a forward fling on the last page snaps back to the first. */
    @Test
    public void pagerGridFlingOnLastPageLoopsToFirst() {
        Activity activity = activity();
        RecyclerView recyclerView = new RecyclerView(activity);
        PagerGridLayoutManager manager = new PagerGridLayoutManager(2, 4, 1);
        manager.setLoopEnabled(true);
        final int[] selected = {-1};
        manager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override public void onPageSizeChanged(int pageSize) { }
            @Override public void onPageSelect(int pageIndex) { selected[0] = pageIndex; }
            @Override public void onScrollHorizontally(int dx) { }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 10; }
        });
        // The snap helper settles flings on page edges, so the fling below ends on a whole page.
        new PagerGridSnapHelper().attachToRecyclerView(recyclerView);
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(800, 200));
        ShadowLooper.idleMainLooper();
        // With 8 cells a page, item 8 is the first item of page 1, so scrolling there selects the
        // last page.
        recyclerView.scrollToPosition(8);
        ShadowLooper.idleMainLooper();
        assertEquals(1, selected[0]);

        recyclerView.fling(5000, 0);
        // Three seconds of looper time let the fling and snap finish; with loop on, a forward
        // fling from the last page wraps to page 0.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, selected[0]);
    }
}
