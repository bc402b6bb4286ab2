package com.jalnovo.cyderia;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovo.collaboration.api.ICollaborationSDK;
import com.jalnovo.cyderia.mark.MarkActivity;
import com.jalnovo.mark.api.IMarkSDK;
import com.jalnovo.note.api.INoteSDK;
import com.jalnovo.window.api.IWindowSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's ARouter routes have no generated tables: the ApplicationCallBacks register them with
 * RouteTable after ARouter.init, and the providers are then found by path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Test
    public void providersAreFoundByPathOnceTheAppRegistersItsRoutes() {
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteTable.INSTANCE.register();

        Object mark = ARouter.getInstance().build("/mark/sdk").navigation();
        assertTrue(mark instanceof IMarkSDK);
        assertEquals(MarkActivity.class.getName(), ((IMarkSDK) mark).getMarkActivityName());
        assertTrue(ARouter.getInstance().build("/window/service").navigation() instanceof IWindowSDK);
        assertTrue(ARouter.getInstance().build("/collaboration/service").navigation() instanceof ICollaborationSDK);
        assertTrue(ARouter.getInstance().build("/node/service").navigation() instanceof INoteSDK);
        // A path the app never registered is still not found.
        assertNull(ARouter.getInstance().build("/mark/none").navigation());
    }
}
