/*
 * Builds a popup that lets the user pick the gesture eraser or the object eraser, and offers a
 * slide-to-clear button. User actions are passed to a single optional EraserSettingListener, and
 * are silently dropped while none is set. The constructor inflates the layout and measures its
 * height once, and showAt uses that height to place the popup above the anchor. Slide events from
 * the sliding button stop or refresh the listener's timer, fire clear-all, and switch between the
 * clear hint and the release hint. Each dismissal puts the clear hint back and calls rePosition on
 * the button.
 */
package com.synevel.remoteboard.note.views.eraser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syviza.libeasinote.whiteboard.states.BaseStateHolder;
import com.synevel.remoteboard.R;
import com.synevel.remoteboard.utils.DSActionLogger;
import com.synevel.remoteboard.utils.statistics.StatisticsSDKProxy;

public class EraserSettingPopMenu {
    private Context context;
    private PopupWindow popupWindow;

    /**
     * Static, so it is shared by every instance and is overwritten from the dimension resource
     * each time an instance is built.
     */
    private static int offsetX;
    /**
     * Natural height of the content, measured once before the first show; showAt relies on it to
     * lift the popup above the anchor.
     */
    private int contentHeight;

    private RadioButton gestureRadio;
    private RadioButton objectRadio;

    private EraserSlidingButton clearAllButton;
    private TextView releaseHintText;
    private LinearLayout clearHintLayout;

    public interface EraserSettingListener {
        void onEraserModeChanged(BaseStateHolder.ToolType modeType);
        void onEraserClearAll();

        /**
         * Called when a slide starts; onRefreshTimer is called when the slide ends, so the two
         * bracket each drag of the clear-all button.
         */
        void onStopTimer();

        void onRefreshTimer();
    }

    private EraserSettingListener listener;

    private static String TAG = "EraserSettingPopMenu";

    /**
     * Drives the hint texts: reaching the end shows the release hint, and falling short or
     * completing the clear restores the clear hint.
     */
    private EraserSlidingButton.OnClearAllListener clearAllListener = new EraserSlidingButton.OnClearAllListener() {
        @Override
        public void onClearAll() {
            notifyClearAll();
            // Restores the clear hint after clearing, so a later slide starts from the same state.
            resetClearHint();
        }

        @Override
        public void onSlideStart() {
            DSActionLogger.INSTANCE.i(TAG, "EraserSlidingButton onSlideStart");
            notifyStopTimer();
            // A statistics event is posted on every slide start, whether or not the slide reaches
            // the end.
            StatisticsSDKProxy.INSTANCE.postEvent("mh_inMeeting_whiteboard_write_eraseAll");
        }

        @Override
        public void onSlideEnd() {
            notifyRefreshTimer();
        }

        @Override
        public void onSliding(int distance) {
        }

        @Override
        public void slideNotToDestination() {
            resetClearHint();
        }

        @Override
        public void slideToDestination() {
            // The release hint stays visible until slideNotToDestination, a completed clear or a
            // dismissal calls resetClearHint.
            clearHintLayout.setVisibility(View.INVISIBLE);
            releaseHintText.setVisibility(View.VISIBLE);
            releaseHintText.setText(context.getResources().getString(R.string.ml_eraser_sliding_loose));
        }
    };

    public EraserSettingPopMenu(Context context) {
        this.context = context;
        initViews();
    }

    private void resetClearHint() {
        releaseHintText.setVisibility(View.INVISIBLE);
        clearHintLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mInflater.inflate(R.layout.ml_eraser_setting_pop_menu, null);

        offsetX =  (int)context.getResources().getDimension(R.dimen.ml_eraser_pop_window_offset_x);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ml_transparent));
        // Runs on every dismissal, whether it comes from dismiss(), a tool click or the popup
        // closing by itself.
        popupWindow.setOnDismissListener(() -> onPopupDismissed());

        objectRadio = contentView.findViewById(R.id.eraser_toolbar_object);
        objectRadio.setOnClickListener(toolbarClickListener);

        gestureRadio = contentView.findViewById(R.id.eraser_toolbar_gesture);
        gestureRadio.setOnClickListener(toolbarClickListener);

        clearAllButton = contentView.findViewById(R.id.eraser_sliding_toolbar_clearall);
        clearAllButton.setOnClearAllListener(clearAllListener);
        releaseHintText = contentView.findViewById(R.id.tvSlideRelease);
        clearHintLayout = contentView.findViewById(R.id.tvSlideClear);

        // Unspecified measure specs give the wrap-content height, which matches the popup's
        // WRAP_CONTENT size.
        measureContentHeight(contentView);
    }

    private void onPopupDismissed() {
        resetClearHint();
        clearAllButton.rePosition();
    }

    public boolean isShowing() {
        return (popupWindow != null && popupWindow.isShowing());
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void measureContentHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        contentHeight = view.getMeasuredHeight();
    }

    public void showAt(View anchor) {
        popupWindow.update();

        int []viewPositionInScreen=new int[2];
        anchor.getLocationOnScreen(viewPositionInScreen);
        int viewHeight = anchor.getHeight();
        int viewWidth = anchor.getWidth();
        // The offsets move the popup left by the anchor width plus offsetX, and up by its own
        // height plus the anchor height plus 14. Example: anchor 60x60, offsetX 20, contentHeight
        // 300 gives (-80, -374), so the popup's bottom ends 14 px above the anchor's top.
        popupWindow.showAsDropDown(anchor, - viewWidth - offsetX, - contentHeight - viewHeight - 14);
    }

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any click dismisses the popup, even one from a view whose id matches neither radio
            // button.
            int vId = v.getId();
            if (vId == R.id.eraser_toolbar_gesture) {
                DSActionLogger.INSTANCE.i(TAG, "eraser_toolbar_gesture");
                notifyModeChanged(BaseStateHolder.ToolType.GESTURE_ERASER);
            }
            else if (vId == R.id.eraser_toolbar_object) {
                DSActionLogger.INSTANCE.i(TAG, "eraser_toolbar_object");
                notifyModeChanged(BaseStateHolder.ToolType.OBJECT_ERASER);
            }
            popupWindow.dismiss();
        }
    };

    public View getContentView() {
        return popupWindow.getContentView();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns
     * notifications off.
     */
    public void setOnEraserSettingChangedListener(EraserSettingListener listener) {
        this.listener = listener;
    }

    private void notifyModeChanged(BaseStateHolder.ToolType modeType) {
        if (listener != null) {
            listener.onEraserModeChanged(modeType);
        }
    }

    private void notifyClearAll() {
        if (listener != null) {
            listener.onEraserClearAll();
        }
    }

    private void notifyStopTimer() {
        if (listener != null) {
            listener.onStopTimer();
        }
    }
    private void notifyRefreshTimer() {
        if (listener != null) {
            listener.onRefreshTimer();
        }
    }
        /**
         *  Checks the radio button matching the given eraser tool type.
         *
         * @param toolType the selected eraser tool type
         **/
    public void  selectTool(BaseStateHolder.ToolType toolType) {
        // Any other tool type leaves the radio check unchanged. setChecked does not fire the click
        // listener, so no mode change is reported back.
        if (toolType == BaseStateHolder.ToolType.OBJECT_ERASER) {
            objectRadio.setChecked(true);
        } else if(toolType == BaseStateHolder.ToolType.GESTURE_ERASER) {
            gestureRadio.setChecked(true);
        }
    }
}
