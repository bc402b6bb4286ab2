package com.fenranor.maxme.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxBenefitInfoTest {

    /**
     * The engine's notice that a plan runs out: the operator from the reason's payload wins over
     * the session user, whose nickname is kept, and the notice time comes from the caller.
     */
    @Test
    public void benefitNoticeIsReadFromEngineJson() {
        String json = "{\"sessionId\":\"s1\",\"roomCode\":\"8001\",\"isCloseSession\":true,"
                + "\"user\":{\"userId\":\"u1\",\"deviceId\":\"d1\",\"nickname\":\"Ann\"},"
                + "\"reason\":{\"type\":2,\"benefitId\":42,\"maxSessionInterval\":2400,"
                + "\"sessionWillCloseInterval\":300,\"message\":\"plan ends\",\"expiredTime\":1700000000000,"
                + "\"payload\":{\"userId\":\"u2\",\"deviceId\":\"d2\"}}}";

        MaxBenefitInfo info = new MaxBenefitInfo().transform(json, 123L);

        assertEquals("s1", info.sessionId);
        assertEquals("8001", info.roomNo);
        assertTrue(info.close);
        assertEquals("Ann", info.nickName);
        assertEquals("u2", info.userId);
        assertEquals("d2", info.deviceId);
        assertEquals(2, info.reason.type);
        assertEquals(42L, info.reason.id);
        assertEquals(2400, info.reason.maxTime);
        assertEquals(300, info.reason.willCloseTime);
        assertEquals("plan ends", info.reason.message);
        assertEquals(1700000000000L, info.reason.expiredTime);
        assertEquals(123L, info.reason.createTime);
    }

    /** The engine's content experience codes decode to the constants that declare them. */
    @Test
    public void contentExperienceCodesDecodeAsDeclared() {
        assertEquals(MaxContentExperience.CONTENT_QUALITY_EXPERIENC, MaxContentExperience.getEnum(0));
        assertEquals(MaxContentExperience.CONTENT_SPEED_EXPERIENCE, MaxContentExperience.getEnum(1));
    }
}
