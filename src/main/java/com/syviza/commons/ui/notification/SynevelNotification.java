package com.syviza.commons.ui.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.syviza.commons.ui.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Notification with a custom expanded view.
 */
public class SynevelNotification {

    /**
     * Builder that fills the custom expanded view.
     */
    public static class Builder extends Notification.Builder {
        private RemoteViews mRemoteView;

        private SimpleDateFormat mSimpleDateFormat;

        private SimpleDateFormat mDateFormat;

        private static final String SIMPLE_FORMAT = "HH:mm";

        private static final String FORMAT = "yyMMddHHmmss";

        private Context mContext;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context.
         */
        public Builder(Context context) {
            super(context);
            initV4Builder(context);
        }

        private void initV4Builder(Context context) {
            // Each pattern follows its constant, not the field name: mDateFormat gets "HH:mm"
            // (e.g. 14:05) and mSimpleDateFormat gets "yyMMddHHmmss".
            mSimpleDateFormat = new SimpleDateFormat(FORMAT, Locale.getDefault());
            mDateFormat = new SimpleDateFormat(SIMPLE_FORMAT, Locale.getDefault());
            mContext = context;
            int defIcon = R.drawable.ic_default;
            // A small icon is required before a notification can be posted. The same drawable also
            // seeds the expanded view's icon below.
            setSmallIcon(defIcon)
                    .setContentTitle("title")
                    .setContentText("text")
                    .setAutoCancel(true);
            // This view is built once per builder. The setters below edit it in place, and build()
            // attaches it.
            mRemoteView = new RemoteViews(context.getPackageName(), R.layout.common_notification);
            // The time shown is taken when the builder is constructed, not when build() runs.
            mRemoteView.setTextViewText(R.id.notification_time, mDateFormat.format(System.currentTimeMillis()));
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), defIcon);
            mRemoteView.setImageViewBitmap(R.id.icon, bitmap);
            mRemoteView.setTextViewText(R.id.notification_title, context.getResources().getString(R.string.default_title));
            mRemoteView.setTextViewText(R.id.notification_text, context.getResources().getString(R.string.default_content));
        }

        @Override
        public Notification build() {
            Notification notification = super.build();
            // Only the expanded layout is replaced. The collapsed view still uses
            // setContentTitle/setContentText, so setTitle and setText here do not change it.
            notification.bigContentView = mRemoteView;
            return notification;
        }

        /**
         * Sets the notification's title.
         *
         * @param textId the text id.
         * @return this builder
         */
        public Builder setTitle(int textId) {
            mRemoteView.setTextViewText(R.id.notification_title, mContext.getResources().getString(textId));
            return this;
        }

        /**
         * Sets the notification's title.
         *
         * @param text the text.
         * @return this builder
         */
        public Builder setTitle(@NonNull String text) {
            mRemoteView.setTextViewText(R.id.notification_title, text);
            return this;
        }

        /**
         * Sets the notification's text.
         *
         * @param textId the text id.
         * @return this builder
         */
        public Builder setText(int textId) {
            mRemoteView.setTextViewText(R.id.notification_text, mContext.getResources().getString(textId));
            return this;
        }

        /**
         * Sets the notification's text.
         *
         * @param text the text.
         * @return this builder
         */
        public Builder setText(@NonNull String text) {
            mRemoteView.setTextViewText(R.id.notification_text, text);
            return this;
        }

        /**
         * Sets the notification's icon.
         *
         * @param idOfDrawable the id of drawable.
         * @return this builder
         */
        public Builder setIcon(int idOfDrawable) {
            // BitmapFactory returns null for resources it cannot decode as a bitmap, such as
            // vector drawables, which leaves the icon view empty.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), idOfDrawable);
            mRemoteView.setImageViewBitmap(R.id.icon, bitmap);
            return this;
        }

        /**
         * Sets the notification's icon.
         *
         * @param bitmap the bitmap.
         * @return this builder
         */
        public Builder setIcon(@NonNull Bitmap bitmap) {
            mRemoteView.setImageViewBitmap(R.id.icon, bitmap);
            return this;
        }
    }
}
