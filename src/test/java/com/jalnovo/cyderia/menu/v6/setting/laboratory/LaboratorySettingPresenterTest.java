/*
 * Wires a laboratory presenter and a v6 write-settings presenter to each other and checks that
 * turning smart shapes on in one switches multi-finger writing off in the other. Each presenter is
 * started with its stub view and the other presenter: the write one gets the board, and the
 * laboratory one gets null. write.start runs before laboratory.start, so the write presenter is
 * already started when it is handed to the laboratory one. ObjectBox and ConfigManager are
 * initialised first, since the stored write setting is read back through ConfigManager.
 */
package com.jalnovo.cyderia.menu.v6.setting.laboratory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingContractV6;
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingPresenterV6;
import com.jalnovo.cyderia.util.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import objectbox.ObjectBoxStandIn;

/**
 * The laboratory menu: turning smart shapes on is stored and, because it excludes multi-finger
 * writing, switches that off with a toast saying so. (The board's shape recognition itself loads
 * the recogniser's model files, which are not here, so the laboratory menu is given no board.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class LaboratorySettingPresenterTest {

    private static class LaboratoryMenu implements LaboratorySettingContractV6.View {
        boolean smartChartChecked;
        boolean conflictToast;

        @Override public void setSmartChartItemChecked(boolean enable) { smartChartChecked = enable; }
        @Override public void setSmartTextItemChecked(boolean enable) { }
        /**
         * Records a toast only for smart shapes against multi-write, so the final assertion fails
         * if the toast is shown without naming that conflict.
         */
        @Override public void showConflictToast(boolean enableSmartChart, boolean enableSmartText, boolean isMultiWrite, boolean isThinWrite) {
            conflictToast = enableSmartChart && isMultiWrite;
        }
        @Override public void switchToolBarToPen() { }
    }

    private static class WriteMenu implements WriteSettingContractV6.View {
        boolean multiWriteChecked;

        /**
         * Ignored: the conflict here is raised from the laboratory side, whose toast is the one
         * checked.
         */
        @Override public void showConflictToast(boolean enableMultiWrite, boolean enableThinWrite, boolean isSmartChart, boolean isSmartText) { }
        @Override public void setMultiWriteItemChecked(boolean enable) { multiWriteChecked = enable; }
        @Override public void setThinWriteItemChecked(boolean enable) { }
    }

    @Test
    public void smartShapesTurnMultiFingerWritingOff() {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        LaboratoryMenu laboratoryMenu = new LaboratoryMenu();
        WriteMenu writeMenu = new WriteMenu();
        LaboratorySettingPresenter laboratory = new LaboratorySettingPresenter();
        WriteSettingPresenterV6 write = new WriteSettingPresenterV6();
        write.start(writeMenu, board, laboratory);
        laboratory.start(laboratoryMenu, null, write);

        // Multi-finger writing is turned on first, and checked on its view, so the later false
        // shows a change and not a default.
        write.enableMultiWrite(true);
        assertTrue(writeMenu.multiWriteChecked);
        laboratory.enableSmartChart(true);

        assertTrue(ConfigManager.INSTANCE.getWriteSetting().getEnableSmartChart());
        assertTrue(laboratoryMenu.smartChartChecked);
        // Both the write presenter's value and its view went false, so the change reached the
        // write menu as well as the presenter.
        assertFalse(write.getEnableMultiWrite());
        assertFalse(writeMenu.multiWriteChecked);
        assertTrue(laboratoryMenu.conflictToast);
    }
}
