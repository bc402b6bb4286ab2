package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.UserComponent;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo;
import com.evrebex.captain.fenranor.model.netinfo.NetworkState;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.Test;
import org.robolectric.annotation.Config;


/**
 * What home shows of the user's services once they have the server's answers (as the eagle,
 * contacts and benefit fetches keep them from the meeting service's data): the dynamic text (the meeting service's activity text,
 * split at '#'), the current benefit and its note, the controller's QR code; and the
 * not-joined-company hint leads to More, which points at joining.
 */
@Config(application = CaptainApplication.class)
public class HomeJoinsTest extends AppHost {

    @Test
    public void homeShowsTheUsersServicesAndLeadsToJoiningACompany() throws Exception {
        // a board in no company, which has agreed to nothing yet
        editServiceData("\"serialNo\": \"RBX0000000001\"", "\"serialNo\": \"another board\"");
        Application app = createApplication();
        startLauncher();
        runUntil("the agreement", () -> shown("btn_agree") != null);
        tap(shown("btn_agree"));
        untilHome();
        UserComponent user = DaggerGraph.INSTANCE.getUser();

        // the benefit is the service data's (25 meetings at once)
        user.getContactsInfo().setQrCodeString("teamControl&mh/1&board");
        user.getContactsInfo().updateFetchQrCodeState(NetworkState.SUCCESS);
        String benefitText = app.getString(R.string.home_current_benefit, 25);
        runUntil("the services on home", () -> shown("bannerTextView") != null && shown(benefitText) != null
                && ((ImageView) shown("controlQrCodeImageView")).getDrawable() != null);

        assertEquals("Welcome    Quarterly review on Friday", ((TextView) shown("bannerTextView")).getText().toString());
        assertNotNull(((ImageView) shown("controlQrCodeImageView")).getDrawable());
        // the code at its size, whole on the screen
        View code = shown("controlQrCodeImageView");
        int[] at = new int[2];
        code.getLocationInWindow(at);
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.ml_dimen_308px), code.getHeight());
        assertTrue(at[1] + code.getHeight() <= code.getRootView().getHeight());
        TextView benefit = (TextView) shown("benefitTextView");
        assertEquals(benefitText, benefit.getText().toString());
        benefit.performClick();
        runUntil("the benefit's note", () -> shown("tv_benefit_pop_message") != null);
        assertEquals(app.getString(R.string.fixed_text), ((TextView) shown("tv_benefit_pop_message")).getText().toString());

        shown("notJoinCompanyButton").performClick();
        runUntil("More, pointing at joining a company", () -> shown("suggestJoinCompanyToastLayout") != null);
        assertNotNull(shown("suggestJoinCompanyToastLayout"));
    }

    @Test
    public void homeShowsNoBenefitWhenTheServiceHasNone() throws Exception {
        editServiceData("\"benefits\"", "\"noBenefits\"");
        createApplication();
        startLauncher();
        untilHome();
        DeviceInfo info = DaggerGraph.INSTANCE.getApp().getDeviceInfo();
        runUntil("the benefits' answer", () -> info.getUserBenefitResult().getResult() != null);
        long answered = System.currentTimeMillis() + 500;
        runUntil(null, () -> System.currentTimeMillis() > answered);
        assertEquals("", ((TextView) shown("benefitTextView")).getText().toString());
    }
}
