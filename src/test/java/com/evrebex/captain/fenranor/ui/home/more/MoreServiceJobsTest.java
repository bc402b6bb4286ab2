package com.evrebex.captain.fenranor.ui.home.more;

import static org.junit.Assert.assertEquals;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.netinfo.NetworkState;
import com.evrebex.captain.fenranor.start.AppHost;
import com.synevel.liblogreporter.cstore.CStoreLogReporterAgent;
import com.synevel.liblogreporter.cstore.UploadStatus;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The more menu's jobs on the meeting service's stand-in: joining a live by its code, and the
 * feedback page's log upload. Their rows are labels inside clickable rows that a tap on the label
 * does not reach here, so the pages' presenters' services are called as the pages call them.
 */
@Config(application = CaptainApplication.class)
public class MoreServiceJobsTest extends AppHost {

    @Before
    public void signIn() throws Exception {
        createApplication();
        startLauncher();
        untilHome();
    }

    @Test
    public void aLiveIsFoundByItsCodeAndAnUnknownCodeIsRefused() throws Exception {
        UserComponentImpl user = (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
        user.getLiveService().getLiveInfoByCode("556677");
        runUntil("the live", () -> user.getLiveInfo().getLiveInfoResult() != null);
        assertEquals("http://127.0.0.1:18080/live/556677", user.getLiveInfo().getLiveInfoResult().getLiveUrl());

        user.getLiveService().getLiveInfoByCode("000000");
        runUntil("the refusal", () -> user.getLiveInfo().getFetchLiveInfoState() == NetworkState.FAILED);
        assertEquals(404120001, user.getLiveInfo().getFetchLiveInfoError().getCode());
    }

    @Test
    public void theFeedbackPagesLogUploadReachesTheLogStore() throws Exception {
        AtomicReference<UploadStatus> status = new AtomicReference<>();
        // the app sets its log reporter's upload address in the background once it has signed in, as a person reaches the feedback page after
        runUntil("the upload address", () -> !"".equals(ReflectionHelpers.getField(CStoreLogReporterAgent.getCStoreLogAgent(), "mRequestUrl")));
        ((AppComponentImpl) DaggerGraph.INSTANCE.getApp()).getILogUploadService().uploadLastModifiedLogs("feedBack", s -> {
            status.set(s);
            return kotlin.Unit.INSTANCE;
        });
        runUntil("the upload", () -> status.get() != null);
        assertEquals(UploadStatus.SUCCESS, status.get());
    }
}
