/*
 * Checks ContactsInfo's call records, keyed by the callee's id, whose delayed removals are posted
 * to the main looper that Robolectric lets the test advance by exact amounts with idleFor. Every
 * change is published on callRecordUpdateObservable and collected here in order, so the first,
 * second and third updates are the ADD, UPDATE and DELETE. The later tests show that a record
 * added again, even after being removed at once, is not taken out by a removal timer started
 * earlier.
 */
package com.evrebex.captain.fenranor.model.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The call list of the contacts model: a call to a company room shows under the room's name, and
 * a rejected call leaves the list 5 s later, its room selectable again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactsInfoTest {

    /**
     * A CALLING record from "me" to toId; the remaining fields are not read by these tests.
     */
    private static CallRecord calling(String toId) {
        return new CallRecord("", "me", toId, "?", "", "Me", CallRecord.CallState.CALLING.getState(), false, 0);
    }

    @Test
    public void rejectedCallLeavesTheListAfterFiveSeconds() {
        ContactsInfo info = new ContactsInfo();
        // The room starts disabled and checked, so the test can see the removal enable and uncheck
        // it again.
        CompanyAsset room = new CompanyAsset("Room A", "", "dev-1", 1, "", "SN1", 1, "000001", null, false);
        room.setItemEnableState(false);
        room.setItemCheckState(true);
        LinkedHashMap<String, CompanyAsset> assets = new LinkedHashMap<>();
        assets.put("dev-1", room);
        // The asset's key equals the call's toId, which is how the record takes "Room A" as its
        // name.
        info.setContactsAssets(assets);
        List<CallRecordUpdateModel> updates = new ArrayList<>();
        // Subscribing before any call makes updates.get(i) the i-th change.
        info.callRecordUpdateObservable().subscribe(updates::add);

        info.addCallRecord(calling("dev-1"));
        assertEquals(CallRecordUpdateModel.UpdateType.ADD, updates.get(0).getType());
        assertEquals("Room A", updates.get(0).getRecord().getToUserName());

        // The rejection updates the record in place and schedules its removal; the record stays
        // listed meanwhile.
        info.changeCallState("call-1", "dev-1", CallRecord.CallState.REJECT);
        assertEquals(CallRecordUpdateModel.UpdateType.UPDATE, updates.get(1).getType());

        // 4.9 s is still short of the 5 s delay; the next 0.2 s brings the clock to 5.1 s, past
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900));
        assertTrue(info.getCallRecords().containsKey("dev-1"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(info.getCallRecords().containsKey("dev-1"));
        assertEquals(CallRecordUpdateModel.UpdateType.DELETE, updates.get(2).getType());
        assertTrue(room.getItemEnableState());
        assertFalse(room.getItemCheckState());
    }

    @Test
    public void aCallAddedAgainCancelsItsPendingRemoval() {
        ContactsInfo info = new ContactsInfo();
        info.addCallRecord(calling("dev-2"));
        info.changeCallState("call-2", "dev-2", CallRecord.CallState.BUSY);

        // Adding the same toId while the BUSY removal is pending must cancel it; 6 s covers the
        // whole delay.
        info.addCallRecord(calling("dev-2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(info.getCallRecords().containsKey("dev-2"));
    }

    @Test
    public void aCallRemovedAtOnceAndAddedAgainIsNotRemovedByTheEarlierTimer() {
        ContactsInfo info = new ContactsInfo();
        info.addCallRecord(calling("dev-3"));
        info.changeCallState("call-3", "dev-3", CallRecord.CallState.REJECT);
        // Removes the record at once while the REJECT timer is still pending; that timer must not
        // later remove the record added next.
        info.removeCallRecordByToId("dev-3", false);

        info.addCallRecord(calling("dev-3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(info.getCallRecords().containsKey("dev-3"));
    }
}
