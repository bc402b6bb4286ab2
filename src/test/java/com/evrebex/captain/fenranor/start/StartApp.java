package com.evrebex.captain.fenranor.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import com.evrebex.myou.MengYouConfig;
import com.jalnovo.cyderia.ipc.ICydeRiaManagerService;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import signin.SignInServer;
import update.UpdateServer;
import wbserv.Servers;

/**
 * The start: runs the app on the host (AppHost) from its application and launcher, then runs the
 * steps named in -Dstart.args and prints what the app shows as it goes. Not a test: it runs only
 * when named, as the README says:
 *
 *   mvn -q test -Dtest=StartApp -Dstart.args="STEP ..."
 *
 * Steps: wait:SECONDS, until:VIEW, click:VIEW (a user's tap: it lands on the view or its nearest
 * clickable ancestor; a disabled view does nothing), touch:VIEW (a finger down and up on the view
 * itself), focus:VIEW, stroke:VIEW=X,Y;X,Y;... (a finger stroke through the points, in the view's
 * coordinates), type:VIEW=TEXT, key:NAME (KEYCODE_NAME), back, open:INTENT, broadcast:INTENT (sent as
 * the system or another app sends it), mount:FOLDER (a removable disk mounted there), print,
 * shot:FILE.png, signin:stop, signin:start, media:stop, media:start, update:VERSIONCODE[:silent] (the
 * update server offers that version of the app, downloaded in the background if silent); "nosignin" first starts without
 * the sign-in stand-in, "nomedia" first without the meeting media server's stand-in; put:FILE=PATH
 * puts FILE at PATH on the shared storage before the app starts, as a device's setup does.
 * VIEW is an id name or a text shown; NAME#N is the Nth shown view with that id or text.
 * INTENT is TARGET[,ITEM]...: TARGET an activity of the app (simple name, .Name or full name) or an
 * action; ITEM action=ACTION, data=URI, KEY=STRING, KEY:z=BOOLEAN, KEY:i=INT or KEY:l=LONG, e.g.
 * open:PreviewActivity,isCreateMeeting:z=false,roomCode=12345678 and broadcast:com.evrebex.Fenranor.call,type=up.
 * Quote a step with spaces: until:"Some text". -Dstart.timeout=SECONDS bounds each wait (default 60).
 */
public class StartApp extends AppHost {

    public StartApp() {
        showing = true;
    }

    @Test
    public void start() throws Exception {
        putFiles();
        createApplication();
        try {
            startLauncher();
            List<String> steps = steps();
            steps.remove("nosignin");
            steps.remove("nomedia");
            steps.removeIf(step -> step.startsWith("put:"));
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
            tap(find(arg));
        } else if (step.startsWith("touch:")) {
            touch(find(arg));
        } else if (step.startsWith("focus:")) {
            if (!find(arg).requestFocus()) {
                say(arg + " does not take focus");
            }
        } else if (step.startsWith("stroke:")) {
            String[] points = arg.substring(arg.lastIndexOf('=') + 1).split(";");
            float[][] xy = new float[points.length][];
            for (int i = 0; i < points.length; i++) {
                String[] p = points[i].split(",");
                xy[i] = new float[] {Float.parseFloat(p[0]), Float.parseFloat(p[1])};
            }
            stroke(find(arg.substring(0, arg.lastIndexOf('='))), xy);
        } else if (step.startsWith("type:")) {
            ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("key:")) {
            key(KeyEvent.keyCodeFromString(arg.startsWith("KEYCODE_") ? arg : "KEYCODE_" + arg));
        } else if (step.equals("back")) {
            key(KeyEvent.KEYCODE_BACK);
        } else if (step.startsWith("open:")) {
            startActivity(intent(arg));
        } else if (step.startsWith("broadcast:")) {
            RuntimeEnvironment.getApplication().sendBroadcast(intent(arg));
        } else if (step.startsWith("mount:")) {
            mount(new File(arg));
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
        } else if (step.startsWith("grant:")) {
            // the user switches the permission on in the system's settings (the app's details page) and goes back
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + arg);
            backFromSettings();
        } else if (step.startsWith("prop:")) {
            // a device setting: a system property, e.g. persist.qrcode.lan.mode=true
            ShadowSystemProperties.override(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        } else if (step.equals("wb:shownote")) {
            // another app (the device's side menu) binds the board's service and asks for its note
            Application app = RuntimeEnvironment.getApplication();
            app.bindService(new Intent().setClassName(app, "com.jalnovo.cyderia.ipc.CydeRiaService"), new ServiceConnection() {
                @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                    try {
                        ICydeRiaManagerService.Stub.asInterface(binder).showNoteView();
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                }
                @Override public void onServiceDisconnected(ComponentName name) { }
            }, Context.BIND_AUTO_CREATE);
        } else if (step.equals("wb:safeexit")) {
            // another app binds the board's service and asks it to exit safely; its call comes on a
            // binder thread, as from another process, and the step waits for the answer
            Application app = RuntimeEnvironment.getApplication();
            CompletableFuture<Boolean> answer = new CompletableFuture<>();
            app.bindService(new Intent().setClassName(app, "com.jalnovo.cyderia.ipc.CydeRiaService"), new ServiceConnection() {
                @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                    new Thread(() -> {
                        try {
                            answer.complete(ICydeRiaManagerService.Stub.asInterface(binder).safeExitWhiteBoard());
                        } catch (Throwable e) {
                            answer.completeExceptionally(e);
                        }
                    }, "binder").start();
                }
                @Override public void onServiceDisconnected(ComponentName name) { }
            }, Context.BIND_AUTO_CREATE);
            runUntil("the service's answer", answer::isDone);
            say("safeExitWhiteBoard answered " + answer.getNow(null));
        } else if (step.startsWith("wb:signin=")) {
            wbpage.SignInPage.signIn(arg.substring("signin=".length()));
        } else if (step.startsWith("wb:")) {
            Servers.step(arg);
        } else if (step.startsWith("room:")) {
            MaxMEStandIn.step(arg);
        } else if (step.equals("media:stop")) {
            MaxMEStandIn.stopServingMeetings();
        } else if (step.equals("media:start")) {
            MaxMEStandIn.serveMeetings();
        } else if (step.startsWith("service:")) {
            SignInServer.act(arg);
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        pump();
        print(false);
    }

    /** The put:FILE=PATH steps, before the app starts, as a device's setup: FILE copied to PATH on the shared storage. */
    private void putFiles() throws IOException {
        for (String step : steps()) {
            if (step.startsWith("put:")) {
                String arg = unquote(step.substring("put:".length()));
                File to = new File(Environment.getExternalStorageDirectory(), arg.substring(arg.indexOf('=') + 1));
                to.getParentFile().mkdirs();
                Files.copy(Paths.get(arg.substring(0, arg.indexOf('='))), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                say(arg.substring(0, arg.indexOf('=')) + " put at " + to);
            }
        }
    }

    /** The intent of TARGET[,ITEM]... (see above). */
    private Intent intent(String arg) throws Exception {
        String[] items = arg.split(",(?=[\\w.:]+=)");
        Intent intent = new Intent();
        try {
            intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activityClass(items[0])));
        } catch (ClassNotFoundException e) {
            intent.setAction(items[0]);
        }
        for (int i = 1; i < items.length; i++) {
            String key = items[i].substring(0, items[i].indexOf('='));
            String value = items[i].substring(items[i].indexOf('=') + 1);
            if (key.equals("action")) {
                intent.setAction(value);
            } else if (key.equals("data")) {
                intent.setData(Uri.parse(value));
            } else if (key.endsWith(":z")) {
                intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
            } else if (key.endsWith(":i")) {
                intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
            } else if (key.endsWith(":l")) {
                intent.putExtra(key.substring(0, key.length() - 2), Long.parseLong(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }
}
