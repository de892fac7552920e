/*
 * Converts between a UserSetting and a JSON object using Moshi. The field adapters are obtained
 * once from the Moshi instance when the adapter is built, then reused. fromJson matches each name
 * against options by its index and hands the value to the adapter for its type. It also records in
 * mask0 which defaulted fields were seen. When the object ends, the mask decides between the plain
 * constructor and the cached default-argument constructor in constructorRef. toJson writes the
 * eight core fields in a fixed order.
 */
package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes UserSetting as a JSON object. Every field except registerType must be present
 * and non-null. Language and the profile fields (surName, lastName, userName, billingInformation)
 * may be absent, and then the class's own defaults for them are used.
 */
class UserSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSetting>() {
    /**
     * Each name's index in this list is its case number in fromJson. Adding or reordering names
     * therefore means renumbering those cases, and for defaulted fields also their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountNum",
            "email", "ipAddressCheck", "language", "notificationSetting",
            "twoFACheck", "userId", "registerType", "surName", "lastName", "userName",
            "billingInformation")

    /**
     * This one adapter serves all four required Long fields. The last argument only names a
     * property for Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "accountNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "email")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "language")

    private val mapOfStringMapOfStringListOfNotifyConfigAdapter: JsonAdapter<Map<String,
            Map<String, List<UserSetting.NotifyConfig>>>> =
            moshi.adapter<Map<String, Map<String, List<UserSetting.NotifyConfig>>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, UserSetting.NotifyConfig::class.java))), emptySet(),
            "notificationSetting")

    /**
     * The boxed Long type gives an adapter that turns a JSON null into null. That is why
     * registerType is the one core field read without a null check.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "registerType")

    private val listOfBillingInformationAdapter: JsonAdapter<List<UserSetting.BillingInformation>> =
            moshi.adapter<List<UserSetting.BillingInformation>>(Types.newParameterizedType(List::class.java, UserSetting.BillingInformation::class.java), emptySet(),
            "billingInformation")

    /**
     * Holds the default-argument constructor, looked up the first time it is needed. It is
     * volatile so other threads see the stored reference. Two threads may both do the lookup, and
     * either result works.
     */
    @Volatile
    private var constructorRef: Constructor<UserSetting>? = null

    /**
     * 33 is the exact length of GeneratedJsonAdapter(UserSetting): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("UserSetting").append(')') }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): UserSetting {
        // Each local stays null if its name never appears. For required fields, the
        // missingProperty checks after the loop turn that null into a failure.
        var accountNum: Long? = null
        var email: String? = null
        var ipAddressCheck: Long? = null
        // The 0 only fills the constructor argument. Whether the constructor actually uses it is
        // decided by mask bit 3.
        var language: Int? = 0
        var notificationSetting: Map<String, Map<String, List<UserSetting.NotifyConfig>>>? = null
        var twoFACheck: Long? = null
        var userId: Long? = null
        var registerType: Long? = null
        var surName: String? = null
        var lastName: String? = null
        var userName: String? = null
        var billingInformation: List<UserSetting.BillingInformation>? = null
        // All bits set means no defaulted field has been seen yet. Bit n stands for constructor
        // parameter n, counting from zero, so bit 3 is language and bits 8 to 11 are the profile
        // fields.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name simply overwrites the earlier value, and its mask bit is already
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here, at read time, through
                    // unexpectedNull. It is not reported later as missing.
                    accountNum = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNum",
                            "accountNum", reader)
                }
                1 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                }
                2 -> {
                    ipAddressCheck = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ipAddressCheck",
                            "ipAddressCheck", reader)
                }
                3 -> {
                    language = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                            "language", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    notificationSetting = mapOfStringMapOfStringListOfNotifyConfigAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notificationSetting", "notificationSetting",
                            reader)
                }
                5 -> {
                    twoFACheck = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twoFACheck",
                            "twoFACheck", reader)
                }
                6 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                7 -> {
                    // Whether absent or an explicit null, registerType ends up null.
                    registerType = nullableLongAdapter.fromJson(reader)
                }
                // The profile fields clear their bits (8 to 11) the same way; surName and lastName
                // may be null.
                8 -> {
                    // An explicit null clears the bit and is passed through, so it replaces the
                    // class default with null. Only an absent surName keeps the default.
                    surName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    // Unlike surName and lastName, userName rejects a JSON null.
                    userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
                            "userName", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    billingInformation = listOfBillingInformationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("billingInformation", "billingInformation", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -9, which is -1 with only bit 3 cleared. That means language was read and
        // no profile field was, so the plain constructor can be called without reflection (the
        // profile fields keep their defaults).
        if (mask0 == 0xfffffff7.toInt()) {

            // language!! cannot fail here, because bit 3 is cleared only after a non-null read.
            // The missing checks run in argument order, so with several fields absent the error
            // names the first one, e.g. accountNum before email.
            return UserSetting(
                accountNum = accountNum ?: throw Util.missingProperty("accountNum", "accountNum",
                    reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                ipAddressCheck = ipAddressCheck ?: throw Util.missingProperty("ipAddressCheck",
                    "ipAddressCheck", reader),
                language = language!!,
                notificationSetting = notificationSetting ?: throw Util.missingProperty("notificationSetting",
                    "notificationSetting", reader),
                twoFACheck = twoFACheck ?: throw Util.missingProperty("twoFACheck", "twoFACheck",
                    reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                registerType = registerType)
        } else {
            // Language or a profile field is left to its default here, so the synthetic
            // constructor is used. It takes the twelve values, then the mask, then a marker. The 0
            // (or null) passed for an absent field is ignored because its mask bit is still set.
            val localConstructor: Constructor<UserSetting> = this.constructorRef ?:
                UserSetting::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Map::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is stored after the first successful lookup, so later calls skip
                // the reflective search.
                this.constructorRef = it }
            // Example: if language and surName are present, mask0 is -1 with bits 3 and 8 cleared,
            // 0xFFFFFEF7. The constructor then uses the passed language and surName and the
            // defaults for lastName, userName and billingInformation. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                accountNum ?: throw Util.missingProperty("accountNum", "accountNum", reader),
                email ?: throw Util.missingProperty("email", "email", reader),
                ipAddressCheck ?: throw Util.missingProperty("ipAddressCheck", "ipAddressCheck",
                    reader),
                language,
                notificationSetting ?: throw Util.missingProperty("notificationSetting",
                    "notificationSetting", reader),
                twoFACheck ?: throw Util.missingProperty("twoFACheck", "twoFACheck", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                registerType,
                surName,
                lastName,
                userName,
                billingInformation,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserSetting?) {
        // Only non-null values can be written; handling a null UserSetting has to come from a
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNum")
        longAdapter.toJson(writer, value_.accountNum)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("ipAddressCheck")
        longAdapter.toJson(writer, value_.ipAddressCheck)
        writer.name("language")
        intAdapter.toJson(writer, value_.language)
        writer.name("notificationSetting")
        mapOfStringMapOfStringListOfNotifyConfigAdapter.toJson(writer, value_.notificationSetting)
        writer.name("twoFACheck")
        longAdapter.toJson(writer, value_.twoFACheck)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("registerType")
        // registerType goes through the null-accepting adapter, so a null registerType does not
        // throw here.
        nullableLongAdapter.toJson(writer, value_.registerType)
        // surName, lastName, userName and billingInformation are not written, so reading this
        // output back gives them the class defaults.
        writer.endObject()
    }
}
