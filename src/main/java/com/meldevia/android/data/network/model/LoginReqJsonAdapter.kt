/*
 * Converts LoginReq to and from a JSON object with nine keys, using Moshi adapters that are looked
 * up once when the adapter is built and then reused. fromJson reads keys in any order into
 * nullable locals and throws on an explicit null for any field except "code". It also records in a
 * bit mask whether "code" was seen. After the object ends, it either calls the LoginReq
 * constructor directly or, when "code" was absent, calls a reflectively found defaults constructor
 * that is cached in constructorRef. toJson writes all nine keys in one fixed order.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginReqJsonAdapter(moshi: Moshi) : JsonAdapter<LoginReq>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson: "captcha_output" is 0 and "rememberMe" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("captcha_output",
            "code", "device", "email", "gen_time", "lot_number", "pass_token", "password",
            "rememberMe")

    /**
     * Shared by all six string fields; the last argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "captcha_output")

    /**
     * Uses the boxed Long type, so a JSON null for "code" reads as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "code")

    /**
     * Reads the primitive long for "device"; an explicit null is still caught by the null check in
     * fromJson.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "device")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "rememberMe")

    /**
     * Filled on first use of the defaults constructor; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<LoginReq>? = null

    override fun toString(): String {
        // A capacity of 30 fits "GeneratedJsonAdapter(LoginReq)" exactly: 21 + 8 + 1 characters.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("LoginReq").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LoginReq {
        var captchaOutput: String? = null
        var code: Long? = null
        var device: Long? = null
        var email: String? = null
        var genTime: String? = null
        var lotNumber: String? = null
        var passToken: String? = null
        var password: String? = null
        var rememberMe: Boolean? = null
        // Starts with all bits set (-1); the "code" branch is the only place that clears a bit,
        // namely bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options; both its name and its value are skipped
                    // so the reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    captchaOutput = stringAdapter.fromJson(reader)
                    if (captchaOutput == null) {
                        throw Util.unexpectedNull("captcha_output", "captcha_output", reader)
                    }
                }
                1 -> {
                    code = nullableLongAdapter.fromJson(reader)
                    // Bit 1 is cleared even when the value is null, so an explicit null is passed
                    // on as null rather than replaced by a default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    device = longAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull("device", "device", reader)
                    }
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                4 -> {
                    genTime = stringAdapter.fromJson(reader)
                    if (genTime == null) {
                        throw Util.unexpectedNull("gen_time", "gen_time", reader)
                    }
                }
                5 -> {
                    lotNumber = stringAdapter.fromJson(reader)
                    if (lotNumber == null) {
                        throw Util.unexpectedNull("lot_number", "lot_number", reader)
                    }
                }
                6 -> {
                    passToken = stringAdapter.fromJson(reader)
                    if (passToken == null) {
                        throw Util.unexpectedNull("pass_token", "pass_token", reader)
                    }
                }
                7 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
                8 -> {
                    rememberMe = booleanAdapter.fromJson(reader)
                    if (rememberMe == null) {
                        throw Util.unexpectedNull("rememberMe", "rememberMe", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: with "code" present, -1 and the inverse of 2 gives 0xfffffffd, so the direct
        // call is taken; with "code" absent, the mask stays -1 and the defaults path is used.
        // Required fields are still checked with missingProperty on both paths.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LoginReq(
                    captchaOutput ?: throw Util.missingProperty("captcha_output",
            "captcha_output", reader),
                    code,
                    device ?: throw Util.missingProperty("device", "device", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    genTime ?: throw Util.missingProperty("gen_time", "gen_time", reader),
                    lotNumber ?: throw Util.missingProperty("lot_number", "lot_number",
            reader),
                    passToken ?: throw Util.missingProperty("pass_token", "pass_token",
            reader),
                    password ?: throw Util.missingProperty("password", "password", reader),
                    rememberMe ?: throw Util.missingProperty("rememberMe", "rememberMe",
            reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LoginReq> = this.constructorRef ?:
                    LoginReq::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The parameter types above must match LoginReq's constructor in order, followed
                // by the Int mask and the marker type; if they do not, getDeclaredConstructor
                // throws.
                this.constructorRef = it
            }
            // The arguments follow the constructor order; mask0 tells the constructor which
            // parameters to default, and the marker slot is passed as null.
            return localConstructor.newInstance(
                    captchaOutput ?: throw Util.missingProperty("captcha_output",
            "captcha_output", reader),
                    code,
                    device ?: throw Util.missingProperty("device", "device", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    genTime ?: throw Util.missingProperty("gen_time", "gen_time", reader),
                    lotNumber ?: throw Util.missingProperty("lot_number", "lot_number",
            reader),
                    passToken ?: throw Util.missingProperty("pass_token", "pass_token",
            reader),
                    password ?: throw Util.missingProperty("password", "password", reader),
                    rememberMe ?: throw Util.missingProperty("rememberMe", "rememberMe",
            reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every field, including "code" through the nullable adapter; a null LoginReq itself is
     * rejected unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("captcha_output")
        stringAdapter.toJson(writer, value_.captcha_output)
        writer.name("code")
        nullableLongAdapter.toJson(writer, value_.code)
        writer.name("device")
        longAdapter.toJson(writer, value_.device)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("gen_time")
        stringAdapter.toJson(writer, value_.gen_time)
        writer.name("lot_number")
        stringAdapter.toJson(writer, value_.lot_number)
        writer.name("pass_token")
        stringAdapter.toJson(writer, value_.pass_token)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("rememberMe")
        booleanAdapter.toJson(writer, value_.rememberMe)
        writer.endObject()
    }
}
