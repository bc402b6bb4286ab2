package com.evrebex.captain.fenranor.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.evrebex.myou.MengYouConfig;

import signin.SignInServer;
import update.UpdateServer;

/**
 * The start: runs the app on the host (AppHost) from its application and launcher, then runs the
 * steps named in -Dstart.args and prints what the app shows as it goes. Not a test: it runs only
 * when named, as the README says:
 *
 *   mvn -q test -Dtest=StartApp -Dstart.args="STEP ..."
 *
 * Steps: wait:SECONDS, until:ID-or-TEXT, click:ID-or-TEXT, type:ID=TEXT, key:NAME (KEYCODE_NAME), back,
 * open:ACTIVITY, print, shot:FILE.png, signin:stop, signin:start, update:VERSIONCODE[:silent] (the update
 * server offers that version of the app, downloaded in the background if silent); "nosignin" first starts without
 * the sign-in stand-in. Quote a step with spaces: until:"Some text". -Dstart.timeout=SECONDS
 * bounds each wait (default 60).
 */
public class StartApp extends AppHost {

    public StartApp() {
        showing = true;
    }

    @Test
    public void start() throws Exception {
        createApplication();
        try {
            startLauncher();
            List<String> steps = steps();
            steps.remove("nosignin");
            if (steps.isEmpty()) {
                Activity launcher = current();
                runUntil("the launcher to leave", () -> current() != launcher);
                step("wait:2");
            }
            for (String step : steps) {
                step(step);
            }
        } catch (Throwable t) {
            finished = true;
            print(false);
            for (Throwable cause = t; cause != null; cause = cause.getCause()) {
                if (cause instanceof AppExit) {
                    say("the app ended its process: " + cause.getMessage());
                    return;
                }
            }
            say("the app stopped on " + t);
            throw t;
        } finally {
            finished = true;
        }
        print(false);
    }

    void step(String step) throws Exception {
        String arg = step.contains(":") ? unquote(step.substring(step.indexOf(':') + 1)) : "";
        say("step " + step);
        if (step.startsWith("wait:")) {
            long until = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
            runUntil(null, () -> System.currentTimeMillis() >= until);
        } else if (step.startsWith("until:")) {
            runUntil(arg + " to show", () -> shown(arg) != null);
        } else if (step.startsWith("click:")) {
            find(arg).performClick();
        } else if (step.startsWith("type:")) {
            ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("key:")) {
            key(KeyEvent.keyCodeFromString(arg.startsWith("KEYCODE_") ? arg : "KEYCODE_" + arg));
        } else if (step.equals("back")) {
            key(KeyEvent.KEYCODE_BACK);
        } else if (step.startsWith("open:")) {
            Application app = RuntimeEnvironment.getApplication();
            startActivity(new Intent().setComponent(new ComponentName(app, activityClass(arg))));
        } else if (step.equals("print")) {
            print(true);
        } else if (step.startsWith("shot:")) {
            shot(new File(arg));
        } else if (step.startsWith("update:")) {
            Application app = RuntimeEnvironment.getApplication();
            UpdateServer.publish(MengYouConfig.getAppKey(app), app.getPackageName(), Integer.parseInt(arg.split(":")[0]),
                    false, arg.endsWith(":silent"));
        } else if (step.equals("signin:stop")) {
            SignInServer.stopRunning();
        } else if (step.equals("signin:start")) {
            startSignIn();
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        pump();
        print(false);
    }
}
