/*
 * Checks how ConfigManager's stored pen setting for the finger touch type reaches a new MXBoard's
 * write config. setUp starts ObjectBox, whose classes are shadowed, and ConfigManager, then reads
 * the finger touch type. Each test sets the save flag, then builds a board, runs initWriteConfig
 * on it and reads the finger's ink builder.
 */
package com.jalnovo.cyderia.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.business.write.FingerJudger;
import com.evrebex.synevel.business.write.TouchType;
import com.evrebex.synevel.display.element.ink.builder.IInkElementBuilder;
import com.evrebex.synevel.display.MXBoardView;
import com.jalnovo.cyderia.board.MxBoardExtendKt;
import com.jalnovo.cyderia.config.entity.PenSettingConfig;
import com.jalnovo.cyderia.util.ObjectBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import objectbox.ObjectBoxStandIn;

/**
 * The pen settings store: a colour and thickness saved for a kind of pen are what the board's pen
 * of that kind writes with when the board is set up, and saving again for the same kind replaces
 * the stored row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class PenSettingTest {

    private Application app;
    private TouchType finger;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        // The finger touch type is read from FingerJudger, so settings are saved and read under
        // the same kind the board uses.
        finger = FingerJudger.INSTANCE.getTouchType();
    }

    private IInkElementBuilder<?> fingerPenOfANewBoard() {
        // A new board each time, so the pen reflects the config as it stands when the board is set
        // up.
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        // Must run before reading the builder, since this is where the stored setting is applied.
        MxBoardExtendKt.initWriteConfig(board);
        return board.getStateHolder().getWriteState().getTouchTypeInkElementBuilder(finger);
    }

    @Test
    public void savedPenSettingIsWhatTheBoardsPenWritesWith() {
        ConfigManager.INSTANCE.getConfigBean().getPenConfig().setSavePenColorThickness(true);
        // Settings are keyed by the simple class name of the touch type's type.
        String type = finger.getType().getSimpleName();
        ConfigManager.INSTANCE.setPenSetting(new PenSettingConfig(type, Color.RED, 9f));
        long id = ConfigManager.INSTANCE.getPenSetting(finger).getId();
        ConfigManager.INSTANCE.setPenSetting(new PenSettingConfig(type, Color.BLUE, 12f));

        PenSettingConfig stored = ConfigManager.INSTANCE.getPenSetting(finger);
        // The second save kept the first row's id, so it replaced that row rather than adding one.
        assertEquals(id, stored.getId());
        assertEquals(Color.BLUE, stored.getStrokeColor());

        IInkElementBuilder<?> pen = fingerPenOfANewBoard();
        assertEquals(Color.BLUE, pen.getStrokeColor());
        assertEquals(12f, pen.getStrokeThickness(), 0.01f);
    }

    @Test
    public void withoutSavingPensStartWhiteAtTheDefaultThickness() {
        ConfigManager.INSTANCE.getConfigBean().getPenConfig().setSavePenColorThickness(false);
        IInkElementBuilder<?> pen = fingerPenOfANewBoard();
        assertEquals(Color.WHITE, pen.getStrokeColor());
        // With saving off, the thickness expected is the config's getThicknessM value, not a
        // stored one.
        assertEquals(ConfigManager.INSTANCE.getConfigBean().getPenConfig().getThicknessM(),
                pen.getStrokeThickness(), 0.01f);
    }
}
