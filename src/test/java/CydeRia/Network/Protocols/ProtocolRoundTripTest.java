/*
 * Round-trip tests for the protocol messages. Each test builds messages, serializes them to bytes,
 * parses them back and checks the fields. One nests a serialized batch inside a packet's byte
 * payload. One parses raw bytes that carry an enum number with no matching constant. Two check
 * that values set through one accessor name read back through a differently named accessor.
 */
package CydeRia.Network.Protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import CydeRia.Network.Protocols.Control.CydeRiaProtocolControlOperation;
import CydeRia.Network.Protocols.Control.IndexedListMessage;
import CydeRia.Network.Protocols.Control.ItemList;
import CydeRia.Network.Protocols.Control.StateMessage;
import CydeRia.Network.Protocols.Data.DataCommandBatch;
import CydeRia.Network.Protocols.Data.DataCommandPacket;
import CydeRia.Network.Protocols.Data.TransformElementsMessage;

import com.google.protobuf.ByteString;

import java.util.Arrays;

import org.junit.Test;

public class ProtocolRoundTripTest {

    @Test
    public void compoundBatchCarriesItsPacketsInOrder() throws Exception {
        // The packets are added in order, and protobuf keeps a repeated field's insertion order,
        // so index 0 must be AddSlide and index 1 DelElements.
        DataCommandBatch batch = DataCommandBatch.newBuilder()
                .addCommands(DataCommandPacket.newBuilder()
                        .setCommand(CydeRiaProtocolCommon.DataCommand.AddSlide)
                        .setCommandData(ByteString.copyFromUtf8("slide-1")))
                .addCommands(DataCommandPacket.newBuilder()
                        .setCommand(CydeRiaProtocolCommon.DataCommand.DelElements)
                        .setCommandData(ByteString.copyFromUtf8("e-7")))
                .build();
        // The batch rides as opaque bytes in commandData. Parsing the outer packet leaves it
        // unparsed, so the test parses it separately afterwards.
        DataCommandPacket outer = DataCommandPacket.newBuilder()
                .setCommand(CydeRiaProtocolCommon.DataCommand.Compound)
                .setCommandData(batch.toByteString())
                .build();

        DataCommandPacket read = DataCommandPacket.parseFrom(outer.toByteString());
        assertEquals(CydeRiaProtocolCommon.DataCommand.Compound, read.getCommand());
        DataCommandBatch readBatch = DataCommandBatch.parseFrom(read.getCommandData());
        assertEquals(2, readBatch.getCommandsList().size());
        assertEquals(CydeRiaProtocolCommon.DataCommand.AddSlide, readBatch.getCommandsList().get(0).getCommand());
        assertEquals("e-7", readBatch.getCommandsList().get(1).getCommandData().toStringUtf8());
    }

    @Test
    public void unknownCommandNumberReadsAsUnrecognized() throws Exception {
        // field 1 (varint) = 99, a number no DataCommand has
        DataCommandPacket read = DataCommandPacket.parseFrom(ByteString.copyFrom(new byte[]{8, 99}));
        // Proto3 enums keep unknown numbers: the parse succeeds and the getter reports
        // UNRECOGNIZED instead of throwing.
        assertEquals(CydeRiaProtocolCommon.DataCommand.UNRECOGNIZED, read.getCommand());
    }

    @Test
    public void stateSyncKeepsSenderFieldsUnderTheReaderNames() throws Exception {
        StateMessage.Builder state = StateMessage.newBuilder()
                .setState(CydeRiaProtocolControlOperation.StateCommand.SelectState)
                .setLabel("Alice")
                .setDetail("uid-42")
                .setCommandData3(ByteString.copyFromUtf8("selection"));
        // The state is wrapped in an ItemList before serializing, so the list wrapper's encoding
        // and parseItemList are tested too.
        byte[] bytes = ItemList.createBuilder().addItem(state).build().toByteArray();

        StateMessage read = ItemList.parseItemList(bytes).getItemList().get(0);
        assertEquals(CydeRiaProtocolControlOperation.StateCommand.SelectState, read.getState());
        assertEquals("Alice", read.getLabel());
        // These assertions pass only if the value written with setDetail reads back through
        // getClientId, and the bytes from setCommandData3 through getCommandData.
        assertEquals("uid-42", read.getClientId());
        assertEquals("selection", read.getCommandData().toStringUtf8());
    }

    @Test
    public void slideSyncAndTransformsRoundTrip() throws Exception {
        // The count is set to 2 by hand, apart from the two items added, so the test checks that
        // the field survives the round trip, not that it is derived.
        IndexedListMessage.Builder slides = IndexedListMessage.createBuilder().setCount(2);
        slides.addItems(SensorReading.newBuilder().setName("s1").build());
        slides.addItems(SensorReading.newBuilder().setName("s2").build());
        IndexedListMessage readSlides = IndexedListMessage.fromBytes(slides.build().toByteArray());
        assertEquals(2, readSlides.getCount());
        // Items added with addItems read back through getSlidesList, and index 1 is the second
        // item added, "s2".
        assertEquals("s2", readSlides.getSlidesList().get(1).getName());

        TransformElementsMessage transforms = TransformElementsMessage.newBuilder()
                .setSlideId("s1")
                .addItems(SampleSeries.newBuilder().setName("e1").setStartValue(3).setEndValue(3)
                        .addAllSamples(Arrays.asList(1.0, 0.0, 5.0, 0.0, 1.0, 6.0, 0.0, 0.0, 1.0)).build())
                .build();
        TransformElementsMessage readTransforms = TransformElementsMessage.parseFrom(transforms.toByteArray());
        assertEquals("s1", readTransforms.getSlideId());
        SampleSeries t = readTransforms.getTransformsList().get(0);
        // The name set with setName reads back through getId.
        assertEquals("e1", t.getId());
        assertEquals(3, t.getStartValue());
        assertEquals(9, t.getMatrixList().size());
        // Index 5 is the sixth sample, 6.0. That value is exactly representable, so == holds after
        // the round trip.
        assertTrue(t.getMatrixList().get(5) == 6.0);
    }
}
