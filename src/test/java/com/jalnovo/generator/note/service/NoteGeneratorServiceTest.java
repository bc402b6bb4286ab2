package com.jalnovo.generator.note.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.note.NoteManager;
import com.jalnovo.generator.note.GeneratorCallback;
import com.jalnovo.note.api.INoteSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sticky-note generator of the :note process: the whiteboard's NoteManager binds it through
 * the note SDK, opens its window over the board as the small-tools menu does, and hears its
 * dismissal when it is closed.
 */
@Config(application = CaptainApplication.class)
public class NoteGeneratorServiceTest extends AppHost {

    @Test
    public void boardOpensAndClosesTheNoteWindow() throws Exception {
        // the whiteboard's config (its bundled asset) turns the note on
        Application app = createApplication();
        // the system creates the service in its process for NoteSDKImpl's bind
        Intent bind = new Intent().setComponent(new ComponentName(app.getPackageName(), NoteGeneratorService.class.getName()));
        IBinder binder = Robolectric.buildService(NoteGeneratorService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), remote(binder));
        NoteManager.INSTANCE.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> heard = new ArrayList<>();
        NoteManager.INSTANCE.addNoteListener(new GeneratorCallback.GeneratorCallbackStub() {
            @Override
            public void onGenerate(String str, float x, float y, Rect rect) {
                heard.add("generate");
            }

            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }
        });
        INoteSDK sdk = NoteManager.INSTANCE.getNoteSDKObservable().blockingFirst();
        sdk.openNote(null, new Rect(0, 0, 1920, 1080), ConfigManager.INSTANCE.getConfigBean().getSmallToolConfig().getNoteUrl(),
                ConfigManager.INSTANCE.getConfigBean().getSmallToolConfig().getNoteMsgServer());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NoteManager.INSTANCE.isNoteGeneratorOpen());

        sdk.closeNote();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NoteManager.INSTANCE.isNoteGeneratorOpen());
        assertEquals(List.of("dismiss"), heard);
    }

    /** The binder as another process holds it: no local interface, every call a transaction. */
    private static IBinder remote(IBinder binder) {
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> method.getName().equals("queryLocalInterface") ? null : method.invoke(binder, args));
    }
}
