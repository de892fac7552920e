/*
 * Maps a fixed set of language codes to numeric ids and Locales, with lookups that turn a code
 * string or an id into an entry and fall back to en when nothing matches. Code lookups go through
 * valueOf on the constant name, so they are case-sensitive and "EN" does not match.
 */
package com.meldevia.android.data.network.constant

import java.util.Locale

enum class LangEnum(var langId: Int, var locale: Locale) {
    en(1,Locale("en","US","英语")),
    pt(3,Locale("pt","PT","葡萄牙语")),
    es(4,Locale("es","ES","西班牙语")),
    fr(5,Locale("fr","FR","法语")),
    tr(6,Locale("tr","TR","土耳其语")),
    ja(10,Locale("ja","JP","日语")),
    ko(11,Locale("ko","KR","韩语")),
    cs(12,Locale("cs","CZ","捷克语")),
    vi(14,Locale("vi","VN","越南语")),
    id(15,Locale("id","ID","印尼语")),
    /**
     * DEFAULT_LANG copies en's id and locale, so getLocaleById(1) finds en first in declaration
     * order and never returns this entry.
     */
    DEFAULT_LANG(en.langId,en.locale);

    val abbrLang: String
        get() = locale.getLanguage()

    val langCountry: String
        get() = locale.getLanguage() + "_" + locale.getCountry()

    companion object {

        /**
         * 无法识别时使用默认语言 en
         */
        fun getIdByAbbrLang(abbrLang: String?): Int {
            // A null code fails at !! and an unknown one such as "ch" makes valueOf throw; both
            // land in the catch and give en's id 1.
            return try {
                valueOf(abbrLang!!).langId
            } catch (e: Exception) {
                en.langId
            }
        }

        fun getIdByAbbrLangOrNull(abbrLang: String?): Int? {
            return try {
                valueOf(abbrLang!!).langId
            } catch (e: Exception) {
                null
            }

        }

        /**
         * 无法识别时使用默认语言 en
         */
        fun getLangCountryByAbbrLang(abbrLang: String?): String {
            return try {
                valueOf(abbrLang!!).langCountry
            } catch (e: Exception) {
                en.langCountry
            }

        }

        fun getLocaleById(id: Int): LangEnum {
            for (le in LangEnum.values()) {
                if (le.langId == id) {
                    return le
                }
            }
            return en
        }

        @JvmStatic
        fun main(args: Array<String>) {
            println(getIdByAbbrLang("ch"))
            println(en.langCountry)
            println(getLocaleById(1).toString())
        }
    }


}
