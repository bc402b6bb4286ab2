/*
 * Drives SelectManager with synthetic touch events and checks the order of its selection and
 * transform callbacks. Each test builds a fresh manager with both listener slots pointing at one
 * Recorder, then feeds it down, move and up events that share one down time. The Recorder turns
 * every callback into a string in the shared calls list, so a single list comparison checks both
 * which callbacks fired and their order.
 */
package com.jalnovo.window.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The window's select-and-move job: a long press selects the window, a drag moves it by the
 * finger's steps, and 1.5 s after lifting the finger the window leaves select state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectManagerTest {

    /**
     * Shared by the inner Recorder and by the assertions; each test method runs on a new test
     * instance, so the list starts empty per test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * One object serves as both transform and select listener, so callbacks from both channels
     * land in one ordered list; pivot changes are deliberately not recorded.
     */
    private class Recorder implements OnTransformListener, OnSelectListener {
        @Override
        public void onPivotChange(float pivotX, float pivotY) {
        }

        @Override
        public void onStartTransform(TransformBean bean) {
            calls.add("startTransform");
        }

        @Override
        public void onContinueTransform(TransformBean bean) {
            // Translations are truncated to int so the expected string stays exact, e.g. "move
            // 30,20 x1.0" for a 30/20 px drag at unchanged scale.
            calls.add("move " + (int) bean.getTranslationX() + "," + (int) bean.getTranslationY()
                    + " x" + bean.getScaleFactor());
        }

        @Override
        public void onEndTransform(TransformBean bean) {
            calls.add("endTransform");
        }

        @Override
        public void onStartSelect(float x, float y) {
            calls.add("startSelect " + (int) x + "," + (int) y);
        }

        @Override
        public void onEndSelect() {
            calls.add("endSelect");
        }

        @Override
        public void onCancelSelect() {
            calls.add("cancelSelect");
        }

        @Override
        public void onEnterSelect(boolean isNeedHitWindow) {
            calls.add("enterSelect");
        }

        @Override
        public void onExitSelect() {
            calls.add("exitSelect");
        }
    }

    /**
     * Every event shares the gesture's down time and uses meta state 0; only the event time,
     * action and position vary between steps.
     */
    private static MotionEvent event(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    private SelectManager manager() {
        SelectManager manager = new SelectManager();
        Recorder recorder = new Recorder();
        manager.setOnScaleListener(recorder);
        manager.setOnSelectListener(recorder);
        return manager;
    }

    @Test
    public void longPressSelectsAndDragMovesTheWindow() {
        SelectManager manager = manager();
        long t = SystemClock.uptimeMillis();
        // Ten milliseconds past the platform long-press timeout, so a move stamped at this time
        // counts as a held press rather than an early move.
        long held = t + ViewConfiguration.getLongPressTimeout() + 10;

        manager.onTouch(event(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        // A 1 px shift stays inside the touch slop, so this move keeps the press alive; the
        // expected "startSelect 101,100" shows selection starts at this move's coordinates.
        manager.onTouch(event(t, held, MotionEvent.ACTION_MOVE, 101, 100));
        // The draw-complete signal comes after the selecting move and before the drag moves,
        // matching the recorded order startSelect, enterSelect, startTransform.
        manager.onDrawComplete();
        manager.onTouch(event(t, held + 10, MotionEvent.ACTION_MOVE, 101, 100));
        // Relative to the selecting point (101,100), the finger moves to 131,120, giving the
        // expected translation 30,20 with scale factor 1.0.
        manager.onTouch(event(t, held + 20, MotionEvent.ACTION_MOVE, 131, 120));
        manager.onTouch(event(t, held + 30, MotionEvent.ACTION_UP, 131, 120));
        // Advances the main looper clock by 1.5 s so the delayed exit runs after the up event,
        // producing endSelect and exitSelect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(List.of("startSelect 101,100", "enterSelect", "startTransform", "move 30,20 x1.0",
                "endTransform", "endSelect", "exitSelect"), calls);
    }

    @Test
    public void movingBeforeTheLongPressCancelsSelection() {
        SelectManager manager = manager();
        long t = SystemClock.uptimeMillis();

        manager.onTouch(event(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        // A 60 px move only 50 ms after down is outside the touch slop and well before the
        // long-press timeout, so the only callback is cancelSelect.
        manager.onTouch(event(t, t + 50, MotionEvent.ACTION_MOVE, 160, 100));

        assertEquals(List.of("cancelSelect"), calls);
    }
}
