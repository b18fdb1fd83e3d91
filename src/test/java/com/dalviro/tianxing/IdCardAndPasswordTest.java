/*
 * Checks the ID-card validator and the password hash: isCorrect returns 0 for the two well-formed
 * numbers here and nonzero for a wrong check digit or length, and MD5Util returns lowercase hex.
 */
package com.dalviro.tianxing;

import com.dalviro.tianxing.Utils.IdCardUtil;
import com.dalviro.tianxing.Utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class IdCardAndPasswordTest {

    @Test
    public void idCardCheck() {
        // Both a trailing X and an all-digit check character are accepted.
        assertEquals(0, new IdCardUtil("11010519491231002X").isCorrect());
        assertEquals(0, new IdCardUtil("440524198001010013").isCorrect());
        // wrong check digit
        assertNotEquals(0, new IdCardUtil("110105194912310021").isCorrect());
        // wrong length
        assertNotEquals(0, new IdCardUtil("11010519491231002").isCorrect());
        assertNotEquals(0, new IdCardUtil("11010519491231002X1").isCorrect());
    }

    @Test
    public void passwordHashIsLowerHexMd5() {
        // The MD5 digest of 123456 as 32 lowercase hex characters.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5("123456"));
    }
}
