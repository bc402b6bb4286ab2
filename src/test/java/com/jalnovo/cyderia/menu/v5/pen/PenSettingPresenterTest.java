/*
 * Starts the pen presenter on a board whose write config has been set up, then checks the choice
 * in two places. One is the ink builder that the board's write state gives for the current touch
 * type. The other is a stub view that records what the presenter pushed to it. ObjectBox, then
 * ConfigManager, then initWriteConfig on the board all run before the presenter is started; the
 * ObjectBox classes are replaced by the shadows named in the Config annotation.
 */
package com.jalnovo.cyderia.menu.v5.pen;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.display.MXBoardView;
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder;
import com.jalnovo.cyderia.board.MxBoardExtendKt;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.util.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import objectbox.ObjectBoxStandIn;

/**
 * The pen menu: a colour and a thickness chosen there are what the board's pen of the current
 * touch type writes with, and the menu shows the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class PenSettingPresenterTest {

    private static class Menu implements PenSettingContract.View {
        int color;
        /**
         * Starts at -1, so if the presenter never calls the index overload, the field cannot pass
         * for index 0.
         */
        int thicknessIndex = -1;

        @Override public void updatePenColor(int color) { this.color = color; }
        @Override public void updatePenThickness(int index) { thicknessIndex = index; }
        /**
         * The float overload is ignored: the test checks the index the menu is told, and the
         * thickness itself on the board's pen.
         */
        @Override public void updatePenThickness(float thickness) { }
        @Override public void updatePenType(PenTypeItem penTypeItem) { }
        @Override public void showPenColorPickerView(int fragmentId, boolean visible) { }
    }

    @Test
    public void menuChoicesAreWhatTheBoardsPenWritesWith() {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        MxBoardExtendKt.initWriteConfig(board);
        Menu menu = new Menu();
        PenSettingPresenter presenter = new PenSettingPresenter();
        presenter.start(menu, board);

        presenter.selectPenColor(Color.RED);
        // Index 2 is checked below against the config's large thickness, getThicknessL.
        presenter.selectPenThickness(2);

        // The builder is looked up for the board's current touch type, so the check follows
        // whichever touch type the board starts with.
        IInkElementBuilder<?> pen = board.getStateHolder().getWriteState()
                .getTouchTypeInkElementBuilder(board.getCurrentTouchType());
        assertEquals(Color.RED, pen.getStrokeColor());
        // Compared with a 0.01 tolerance because the thickness is a float.
        assertEquals(ConfigManager.INSTANCE.getConfigBean().getPenConfig().getThicknessL(),
                pen.getStrokeThickness(), 0.01f);
        assertEquals(Color.RED, menu.color);
        assertEquals(2, menu.thicknessIndex);
    }
}
