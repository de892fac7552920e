/*
 * Pins the input rules of LoginUtils and the digest MessageDigestUtils produces, using plain calls
 * with no server or screen.
 */
package com.meldevia.android.util

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** What the sign-in, sign-up and reset forms accept before anything is sent. */
@RunWith(AndroidJUnit4::class)
class LoginUtilsTest {

    @Test
    fun anEmailNeedsTheUsualShapeAndNoBlockedProvider() {
        assertTrue(LoginUtils.validEmail("ann.lee+bots@example.com"))
        assertTrue(LoginUtils.validEmail("a_b@mail.example.co.uk"))
        assertFalse(LoginUtils.validEmail("ann.example.com"))
        assertFalse(LoginUtils.validEmail("ann@example"))
        assertFalse(LoginUtils.validEmail("ann@@example.com"))
        assertFalse(LoginUtils.validEmail(""))
        // Well-formed addresses at these two domains are still refused.
        assertFalse(LoginUtils.validEmail("ann@qq.com"))
        assertFalse(LoginUtils.validEmail("ann@foxmail.com"))
    }

    @Test
    fun aPasswordHas8To16CharactersWithALowerAnUpperAndADigit() {
        assertTrue(LoginUtils.validPassword("Abcdefg1"))
        // Sixteen characters pass and the seventeen-character case below fails, so 16 is an
        // inclusive upper bound; "Abcdefg1" shows 8 is an inclusive lower bound.
        assertTrue(LoginUtils.validPassword("Abcdefghijklmn12"))
        assertFalse(LoginUtils.validPassword("Abcdef1"))
        assertFalse(LoginUtils.validPassword("Abcdefghijklmn123"))
        assertFalse(LoginUtils.validPassword("abcdefg1"))
        assertFalse(LoginUtils.validPassword("ABCDEFG1"))
        assertFalse(LoginUtils.validPassword("Abcdefgh"))
        // A space fails even with length, both cases and a digit all present.
        assertFalse(LoginUtils.validPassword("Abcd efg1"))
    }

    @Test
    fun anEmailCodeIsSixDigits() {
        // A leading zero counts, so the code is checked as text, not as a number.
        assertTrue(LoginUtils.validEmailCode("012345"))
        assertFalse(LoginUtils.validEmailCode("12345"))
        assertFalse(LoginUtils.validEmailCode("1234567"))
        assertFalse(LoginUtils.validEmailCode("12a456"))
    }

    @Test
    fun passwordsGoOutAsTheMd5OfThePasswordAndLx() {
        // md5("Abcdefg1lx"), the form LoginViewModel, RegisterViewModel and PassModifySubmit send
        assertEquals(32, MessageDigestUtils.md5("Abcdefg1" + "lx").length)
        // A fixed digest in lower-case hex, so any change of encoding or letter case fails.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MessageDigestUtils.md5("abc"))
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MessageDigestUtils.md5(""))
    }
}
