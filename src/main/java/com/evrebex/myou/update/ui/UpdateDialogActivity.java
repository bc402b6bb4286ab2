/*
 * Shows an update prompt for the Update passed in the launching Intent under Update.KEY, and
 * closes at once if the Intent or that extra is missing. The layout, view ids and message template
 * are looked up by name through getIdentifier in the running app's package rather than through
 * generated R constants. Each of the three buttons finishes the activity. One hands the same
 * Update to DownLoadService, one does nothing more, and one records its versionCode through
 * UpdateUtils.ignoreVersion.
 */
package com.evrebex.myou.update.ui;

import app.utils.AppUtil2;
import app.utils.DirectorySizeUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrebex.myou.update.DownLoadService;
import com.evrebex.myou.update.UpdateUtils;
import com.evrebex.myou.update.model.Update;

public class UpdateDialogActivity extends Activity {
    /**
     * Set once in onCreate and read by the button handlers and buildMessage, which are wired up or
     * called only after it was found non-null.
     */
    private Update updateInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        updateInfo = intent.getParcelableExtra(Update.KEY);
        if (updateInfo == null) {
            finish();
            return;
        }
        setContentView(getResources().getIdentifier("mengyou_update_dialog", "layout", getPackageName()));

        TextView desc = (TextView) findViewById(getResources().getIdentifier("mengyou_update_desc_txt", "id", getPackageName()));
        desc.setText(buildMessage());
        findViewById(getResources().getIdentifier("mengyou_update_now_btn", "id", getPackageName()))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateDialogActivity.this, DownLoadService.class);
                intent.putExtra(Update.KEY, updateInfo);
                startService(intent);
                finish();
            }
        });
        findViewById(getResources().getIdentifier("mengyou_update_later_btn", "id", getPackageName()))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(getResources().getIdentifier("mengyou_update_ignore_btn", "id", getPackageName()))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUtils.ignoreVersion(UpdateDialogActivity.this, updateInfo.versionCode);
                finish();
            }
        });
    }

    private String buildMessage() {
        // The template's placeholders must accept four values in this order: app name,
        // versionName, updateDesc, then fileSize as formatted by DirectorySizeUtil.
        String format = getString(getResources().getIdentifier("update_message_template", "string", getPackageName()));
        return String.format(format, AppUtil2.getAppName(this),
                updateInfo.versionName,
                updateInfo.updateDesc,
                DirectorySizeUtil.formatSize(updateInfo.fileSize, true));
    }
}
