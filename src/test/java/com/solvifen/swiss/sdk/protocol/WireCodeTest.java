package com.solvifen.swiss.sdk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Wire codes of the wireless-mic protocol (job: external mic): every code decodes to its own constant. */
public class WireCodeTest {

    @Test
    public void everyConstantDecodesFromItsOwnCode() {
        for (MessageType t : MessageType.values()) {
            assertEquals(t, MessageType.fromCode(t.getCode()));
        }
        for (ButtonEvent e : ButtonEvent.values()) {
            assertEquals(e, ButtonEvent.fromCode(e.getCode()));
        }
        for (MicEqParam p : MicEqParam.values()) {
            assertEquals(p, MicEqParam.fromCode(p.getCode()));
        }
        for (SpeakerEqParam p : SpeakerEqParam.values()) {
            assertEquals(p, SpeakerEqParam.fromCode(p.getCode()));
        }
    }

    @Test
    public void unassignedCodesGiveTheDocumentedFallback() {
        assertNull(MessageType.fromCode(0x13));
        assertNull(MessageType.fromCode(0x105));
        assertNull(MicEqParam.fromCode(0x14));
        assertNull(SpeakerEqParam.fromCode(0x31));
        assertEquals(ButtonEvent.POWER_BUTTON, ButtonEvent.fromCode(0x1D));
        assertEquals(DeviceModel.ALAYA_SILVER, DeviceModel.fromCode(0x99));
        assertEquals(DeviceModel.M_MIKE_SLV_2, DeviceModel.fromCode(0x46));
    }
}
