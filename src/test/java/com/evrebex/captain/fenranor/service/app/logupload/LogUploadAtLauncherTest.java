package com.evrebex.captain.fenranor.service.app.logupload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.start.AppHost;
import com.synevel.liblogreporter.cstore.CStoreLogReporterAgent;
import com.synevel.liblogreporter.cstore.UploadStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import signin.SignInServer;

/**
 * Log upload at the launcher, where no user signed in (the sign-in server was down at the start):
 * the log store's reporter gets a client token with the app's client credentials from the server
 * once it is back, and goes on to the store with it: the store's upload policy takes that token.
 */
@Config(application = CaptainApplication.class)
public class LogUploadAtLauncherTest extends AppHost {

    @Test
    public void logsGoUpWithAClientTokenWhenNoUserIsSignedIn() throws Exception {
        SignInServer.stopRunning();
        createApplication();
        startLauncher();
        runUntil("the error page", () -> shown("errorPageView") != null);
        startSignIn();
        // the app sets its log reporter up (its upload address last) before a user could ask for an upload
        runUntil("the upload address", () -> CStoreLogReporterAgent.INSTANCE.getCStoreLogAgent() != null
                && !"".equals(ReflectionHelpers.getField(CStoreLogReporterAgent.INSTANCE.getCStoreLogAgent(), "mRequestUrl")));

        AtomicReference<UploadStatus> status = new AtomicReference<>();
        ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getILogUploadService().uploadLastModifiedLogs("loginFailed", s -> {
            status.set(s);
            return null;
        });
        runUntil("the upload's answer", () -> status.get() != null);
        Object reporter = CStoreLogReporterAgent.INSTANCE.getCStoreLogAgent();
        // what the reporter held, and the zips it left, should the upload not answer
        assertEquals("client token address '" + ReflectionHelpers.getField(reporter, "mClientUrl") + "', a token: "
                        + (ReflectionHelpers.getField(reporter, "mAuthToken") != null) + ", zips left: "
                        + Arrays.toString(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Logs/ZipLog").list()),
                UploadStatus.SUCCESS, status.get());
        String token = ReflectionHelpers.getField(reporter, "mAuthToken");
        // the client's token, not a signed-in user's ("Bearer ...")
        assertFalse(token == null || token.isEmpty() || token.startsWith("Bearer"));

        // with the server gone, the upload says it failed
        SignInServer.stopRunning();
        status.set(null);
        ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getILogUploadService().uploadLastModifiedLogs("loginFailed", s -> {
            status.set(s);
            return null;
        });
        runUntil("the upload's answer", () -> status.get() != null);
        startSignIn();
        assertEquals(UploadStatus.FAIL, status.get());
    }
}
