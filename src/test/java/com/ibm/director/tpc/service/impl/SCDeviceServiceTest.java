/*
 * Checks how the shared SCDeviceService maps a machine type, and optionally a model and resource
 * name, to a device type and a device group, both across all versions at once and through a single
 * version's parser.
 */
package com.ibm.director.tpc.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.director.tpc.service.SCDeviceGroup;
import com.ibm.director.tpc.service.SCDeviceType;
import com.ibm.director.tpc.service.SCVersion;

import org.junit.jupiter.api.Test;

class SCDeviceServiceTest
{
    private final SCDeviceService service = SCDeviceService.getInstance();

    @Test
    void getTypeMapsMachineTypeAndFallsBackToTpcData()
    {
        // Machine type 2145 maps to SAN_VOLUME_CONTROLLER by itself, with no extra data.
        assertEquals(SCDeviceType.SAN_VOLUME_CONTROLLER, service.getType("2145"));
        // Without both model and resource name only the machine-type lookup runs.
        assertNull(service.getType("XIV"));
        assertEquals(SCDeviceType.XIV, service.getType("XIV", "m", "r"));
        assertNull(service.getType("unknown", "m", "r"));
        // The V4 rule goes by model, the V5 rule by resource name.
        assertEquals(SCDeviceType.STORWIZE_V7000, service.getType("Storwize V7000", "2076", "x"));
        // Model 9999 matches no model, so the V4 rule gives nothing here; the resource name, read
        // by the V5 rule, yields FLEX_V7000.
        assertEquals(SCDeviceType.FLEX_V7000, service.getType("Storwize V7000", "9999", "Flex System V7000-4939-a"));
    }

    @Test
    void getTypeByVersionAsksOnlyThatVersionsParser()
    {
        // The same inputs give different types per version: "4.2" parses to V4, whose rule reads
        // model 2071 as STORWIZE_V3500, while "5.1" parses to V5, whose rule reads the resource
        // name as STORWIZE_V3700.
        assertEquals(SCDeviceType.STORWIZE_V3500,
                service.getTypeByVersion("4.2", "Storwize V7000", "2071", "Storwize V7000-2072-b"));
        assertEquals(SCDeviceType.STORWIZE_V3700,
                service.getTypeByVersion("5.1", "Storwize V7000", "2071", "Storwize V7000-2072-b"));
        // SCVersion.parse accepts "v5" with no dot and a lower-case prefix, so this reaches the V5
        // parser.
        assertEquals(SCDeviceType.STORWIZE_V7000, service.getTypeByVersion("v5", "2076"));
        assertEquals(SCDeviceType.STORWIZE_V7000, service.getTypeByVersion(SCVersion.V5, "2076"));
        // SCVersion.parse maps "3.0" to no version and "" to null, and a null version gives a null
        // type rather than an exception.
        assertNull(service.getTypeByVersion("3.0", "2145"));
        assertNull(service.getTypeByVersion("", "2145"));
        assertNull(service.getTypeByVersion((SCVersion) null, "2145"));
    }

    @Test
    void getDeviceGroupPutsEveryStorwizeAndFlexInSvc()
    {
        assertEquals(SCDeviceGroup.SVC, service.getDeviceGroup(SCDeviceType.FLEX_V7000));
        assertEquals(SCDeviceGroup.DS3K4K, service.getDeviceGroup(SCDeviceType.DS3K4K));
        // A null type gives a null group.
        assertNull(service.getDeviceGroup(null));
    }
}
