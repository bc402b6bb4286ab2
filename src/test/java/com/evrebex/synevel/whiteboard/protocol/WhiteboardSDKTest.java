/*
 * Checks the whiteboard protobuf messages. An eraser-end sub-command is serialized into a
 * WBCommand's commandData bytes, then the outer command is serialized and parsed back, and those
 * inner bytes are parsed as the sub-command again. Two helpers build the fixture that every test
 * shares. The other tests cover the required-field check at build time and parsing of cut-short
 * bytes.
 */
package com.evrebex.synevel.whiteboard.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommand;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBCommandType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBGestureEraserEndCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPoint;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import org.junit.Test;

/**
 * The whiteboard protocol as the remote board sends it: a WBCommand that carries one
 * sub-command's bytes, read back on the other side.
 */
public class WhiteboardSDKTest {

    /**
     * Pressure is fixed, so the points differ only in coordinates; protobuf keeps floats as exact
     * 32-bit values, which lets assertEquals(sent, end) compare them.
     */
    private static WBPoint point(float x, float y) {
        return WBPoint.newBuilder().setX(x).setY(y).setPressure(0.5f).build();
    }

    /**
     * Shape id is set so the message passes the required-field check; two points and two deleted
     * ids let index 1 reach a second entry.
     */
    private static WBGestureEraserEndCmd eraserEnd() {
        return WBGestureEraserEndCmd.newBuilder()
                .setPageId("page-1")
                .setShapeId("stroke-7")
                .addPoints(point(10f, 20f))
                .addPoints(point(30.5f, 40.25f))
                .addDelShapeIds("stroke-3")
                .addDelShapeIds("stroke-4")
                .build();
    }

    @Test
    public void commandWithGestureEraserEndRoundTrips() throws Exception {
        WBGestureEraserEndCmd sent = eraserEnd();
        // commandData holds the inner message only as opaque bytes, so the receiver must parse it
        // with the sub-command's own parser, as the round trip does.
        WBCommand command = WBCommand.newBuilder()
                .setSeq(42)
                .setCommandType(WBCommandType.GestureEraser)
                .setSubCommandType(3)
                .setCommandData(sent.toByteString())
                .build();

        WBCommand received = WBCommand.parseFrom(command.toByteArray());
        assertEquals(42, received.getSeq());
        assertEquals(WBCommandType.GestureEraser, received.getCommandType());
        WBGestureEraserEndCmd end = WBGestureEraserEndCmd.parseFrom(received.getCommandData());

        assertEquals(sent, end);
        assertEquals("stroke-7", end.getShapeId());
        assertEquals(2, end.getPointsCount());
        // A delta of 0 demands exact equality, which holds because 40.25 is 40 + 1/4 and so is
        // exact in binary floating point.
        assertEquals(40.25f, end.getPoints(1).getY(), 0f);
        assertEquals(2, end.getDelShapeIdsCount());
        assertEquals("stroke-4", end.getDelShapeIds(1));
        // Re-serializing the parsed copy yields as many bytes as the original's computed size, so
        // nothing was lost or added.
        assertEquals(sent.getSerializedSize(), end.toByteArray().length);
    }

    @Test
    public void missingRequiredFieldIsRejected() {
        try {
            WBGestureEraserEndCmd.newBuilder().setPageId("page-1").build();
            fail("a command without its shape id must not build");
        } catch (UninitializedMessageException expected) {
            // shapeId is required
        }
        // isInitialized runs the same required-field check as build() but returns false instead of
        // throwing.
        assertFalse(WBGestureEraserEndCmd.newBuilder().setPageId("p").isInitialized());
        assertTrue(eraserEnd().isInitialized());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void truncatedCommandDataFails() throws Exception {
        byte[] bytes = eraserEnd().toByteArray();
        // Every field the fixture sets is length-delimited with at least six content bytes, so
        // cutting three leaves the last field shorter than its length prefix and parsing must
        // fail.
        byte[] cut = new byte[bytes.length - 3];
        System.arraycopy(bytes, 0, cut, 0, cut.length);
        WBGestureEraserEndCmd.parseFrom(cut);
    }
}
