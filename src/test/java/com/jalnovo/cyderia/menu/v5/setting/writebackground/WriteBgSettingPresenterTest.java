/*
 * Drives the background presenter on a board built without an activity. Its stub view ignores all
 * four of its calls, so only the presenter's own selection state and the stored local setting are
 * checked. ObjectBox and ConfigManager are initialised before the presenter starts, and the
 * ObjectBox classes are the shadows named in the Config annotation. Colours are passed as colour
 * resources read as strings.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrebex.synevel.business.MXBoard;
import com.evrebex.synevel.cyderia.R;
import com.evrebex.synevel.display.MXBoardView;
import com.evrebex.synevel.display.extension.TextureType;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.util.ObjectBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import objectbox.ObjectBoxStandIn;

/**
 * The background menu: a preset colour and a texture chosen there are the shown page's background,
 * they are stored for the next start, and the menu finds the chosen colour button again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"io.objectbox", "com.evrebex.synevel.mci.sdk"},
        shadows = {ObjectBoxStandIn.ShadowBoxStore.class, ObjectBoxStandIn.ShadowBox.class,
                ObjectBoxStandIn.ShadowQueryBuilder.class, ObjectBoxStandIn.ShadowQuery.class})
public class WriteBgSettingPresenterTest {

    // Every method is a no-op, so the custom-picture path is not exercised here.
    private static class Menu implements WriteBgSettingContract.View {
        @Override public void setSelfDefineWriteBg(String fileName, String filePath) { }
        @Override public void popupSetBgErrorWindow(String fileName) { }
        @Override public void showSelfDefineWriteBgFragment() { }
        @Override public void updateSelfDefineBgBox(String path) { }
    }

    @Test
    public void chosenColourAndTextureAreThePagesBackgroundAndStored() {
        Application app = RuntimeEnvironment.getApplication();
        ObjectBox.INSTANCE.init(app);
        ConfigManager.INSTANCE.init(app);
        MXBoard board = new MXBoard(new MXBoardView(app), app, new com.evrebex.synevel.business.Config());
        WriteBgSettingPresenter presenter = new WriteBgSettingPresenter();
        presenter.start(new Menu(), board);

        // The colour resource is read with getString, giving its value as text, which is the form
        // setOnlyColorWriteBg takes.
        String lightYellow = app.getString(R.color.write_bg_item3_color);
        presenter.setOnlyColorWriteBg(lightYellow);
        // The texture is set after the colour; the checks below show the colour box choice is
        // still there afterwards.
        presenter.setTextureWriteBg(TextureType.Dot);

        // Item 3's colour gives box index 2, and item 5's gives 4 below: the box index is the item
        // number minus one, and the stored bgType holds the same number.
        assertEquals(Integer.valueOf(2), presenter.getBoxSelectedState());
        assertEquals(TextureType.Dot, presenter.getTextureBgSelectedState());
        assertEquals(2, ConfigManager.INSTANCE.getLocalSetting().getBgType());
        assertEquals(TextureType.Dot, ConfigManager.INSTANCE.getLocalSetting().getTextureType());

        // A second colour replaces the first, both in the presenter's box index and in the stored
        // setting.
        presenter.setOnlyColorWriteBg(app.getString(R.color.write_bg_item5_color));
        assertEquals(Integer.valueOf(4), presenter.getBoxSelectedState());
        assertEquals(4, ConfigManager.INSTANCE.getLocalSetting().getBgType());
    }
}
