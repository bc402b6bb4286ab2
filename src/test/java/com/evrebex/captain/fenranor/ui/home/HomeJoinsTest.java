package com.evrebex.captain.fenranor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.R;
import com.evrebex.captain.fenranor.component.UserComponent;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.lib.call.ICallEngine;
import com.evrebex.captain.fenranor.model.netinfo.NetworkState;
import com.evrebex.captain.fenranor.start.AppHost;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * What home shows of the user's services once they have the server's answers (as the eagle,
 * contacts and benefit fetches keep them): the dynamic text (the meeting service's activity text,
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

        DaggerGraph.INSTANCE.getApp().getDeviceInfo().setUserBenefitResult(new ICallEngine.GetUserBenefitResult(
                new ICallEngine.UserBenefitResult("1", new ArrayList<>(Collections.singletonList(new ICallEngine.UserBenefitValue(
                        "1", 25, 0, 1, 0, "b1", "b1", 2, 0, 1, "g1", 0))), new ICallEngine.UserBenefitState(0, "")), false));
        user.getContactsInfo().setQrCodeString("teamControl&mh/1&board");
        user.getContactsInfo().updateFetchQrCodeState(NetworkState.SUCCESS);
        String benefitText = app.getString(R.string.home_current_benefit, 25);
        runUntil("the services on home", () -> shown("bannerTextView") != null && shown(benefitText) != null
                && ((ImageView) shown("controlQrCodeImageView")).getDrawable() != null);

        assertEquals("Welcome    Quarterly review on Friday", ((TextView) shown("bannerTextView")).getText().toString());
        assertNotNull(((ImageView) shown("controlQrCodeImageView")).getDrawable());
        TextView benefit = (TextView) shown("benefitTextView");
        assertEquals(benefitText, benefit.getText().toString());
        benefit.performClick();
        runUntil("the benefit's note", () -> shown("tv_benefit_pop_message") != null);
        assertEquals(app.getString(R.string.fixed_text), ((TextView) shown("tv_benefit_pop_message")).getText().toString());

        shown("notJoinCompanyButton").performClick();
        runUntil("More, pointing at joining a company", () -> shown("suggestJoinCompanyToastLayout") != null);
        assertNotNull(shown("suggestJoinCompanyToastLayout"));
    }
}
