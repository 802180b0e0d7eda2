/*
 * Checks that ADInfo and ADError serialise only the fields that were set, as string values with
 * keys in the order shown. For example, an ADInfo with unit_id and revenue gives exactly those two
 * keys.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;

import com.gallezo.framework.AD.common.ADError;
import com.gallezo.framework.AD.common.ADInfo;

import org.junit.Test;

public class AdInfoTest {

    @Test
    public void holdersWriteTheirSetFields() {
        ADInfo info = new ADInfo();
        info.unit_id = "u1";
        info.revenue = "0.5";
        assertEquals("{\"unit_id\":\"u1\",\"revenue\":\"0.5\"}", info.toJson().toString());

        ADError error = new ADError();
        error.code = "4001";
        error.message = "empty";
        error.ad_format = "Banner";
        assertEquals("{\"code\":\"4001\",\"message\":\"empty\",\"ad_format\":\"Banner\"}", error.toJson().toString());
    }
}
