/*
 * Shows the current time as text and keeps it updated for as long as the view is attached to a
 * window. A single static thread, started when the class loads, runs every registered tick task
 * once per second. Each attached instance adds its own task to the shared list on attach and
 * removes it on detach. Each instance also listens for system time-tick, time-set and time-zone
 * broadcasts while attached. Every update path goes through onTimeChanged, which posts the
 * formatting and setText work to the view's UI thread.
 */
package com.syviza.commons.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syviza.commons.ui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClockTextView  extends TextView {
	public static final String TAG = "ClockTextView";
    private String regular = "yyyyMMdd HH:mm:ss";
    /**
     * Shared by every instance, so a single thread drives all attached clocks.
     */
    private  static TimerTickThread mTimeChangeThread;
    static{
    	mTimeChangeThread = new TimerTickThread();
    	try{
    		mTimeChangeThread.start();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    public ClockTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ClockTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Picks the pattern from the date_format attribute when it is set as a string resource,
     * otherwise keeps the default pattern, then builds the formatter and schedules a first update.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ClockTextView);
        try {
            // getResourceId returns -1 when the attribute is absent or not a resource reference,
            // which keeps the default pattern.
            int format = a.getResourceId(R.styleable.ClockTextView_date_format, -1);
            if(-1 != format){
                regular = getContext().getResources().getString(format);
            }
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if the string lookup
            // throws.
            a.recycle();
        }

        mSimpleDateFormat = new SimpleDateFormat(regular);
        onTimeChanged();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregisterReceiver in onDetachedFromWindow; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver();
        timerTickTasks.add(mTimeTickTask);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceiver();
        timerTickTasks.remove(mTimeTickTask);
    }
    public void setDateFormat(String dataFormat){
        regular = dataFormat;
        mSimpleDateFormat = new SimpleDateFormat(regular);
        onTimeChanged();
    }
    public String getDateFormat(){
        return regular;
    }
    private SimpleDateFormat mSimpleDateFormat;

    private void onTimeChanged() {   
        // post runs the update on the view's UI thread, because the timer thread calls this method
        // off the UI thread.
        post(new Runnable(){
            public void run() {
                Date mCalendar = new Date();
            	mCalendar.getTime();
            	String time = mSimpleDateFormat.format(new Date());
                String now = getText().toString();
            	// Skips setText when the formatted text is unchanged, so layout is not requested
            	// every second.
            	if(!time.equals(now)){
            		setText(time);
            	}
            }
        });
    }
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTimeChanged();           
            if(Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())){
            	mSimpleDateFormat = new SimpleDateFormat(regular);
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Passing the view's handler delivers onReceive on that handler's thread.
        getContext().registerReceiver(mIntentReceiver, filter, null, getHandler());
    }

    private void unregisterReceiver() {
        getContext().unregisterReceiver(mIntentReceiver);
    }
    /**
     * Copy-on-write lets the UI thread add and remove tasks while the timer thread iterates,
     * without a ConcurrentModificationException.
     */
    private static List<Runnable> timerTickTasks = new CopyOnWriteArrayList<Runnable>();
    private Runnable mTimeTickTask = new Runnable(){
		@Override
		public void run() {
			onTimeChanged();
		}
    };
    private static class TimerTickThread extends Thread{
    	public void run(){
    		boolean isRunning = true;
    		long now = System.currentTimeMillis();
    		try{
    			// Aligns ticks to whole seconds: with now % 1000 equal to 300, it sleeps 700 ms.
    			Thread.sleep(1000 - now % 1000);
    		}catch(Exception e){
    			e.printStackTrace();
    		}
    		while(isRunning){
    			try{
    				Thread.sleep(1000);
    				Iterator<Runnable> it = timerTickTasks.iterator();
    				while(it.hasNext()){
    					it.next().run();
    				}
    			}catch(Exception e){
    				e.printStackTrace();
    			}
    		}
    	}
    	
    }
}
