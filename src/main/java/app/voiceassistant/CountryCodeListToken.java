/*
 * Supplies, through its type field, the ArrayList<CountryCodeAndPhoneCode> type that Gson needs to
 * parse the phone-code asset.
 */
package app.voiceassistant;

import com.talvelia.audio.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import typeinfo.TypeHolder;

class CountryCodeListToken extends TypeHolder<ArrayList<CountryCodeAndPhoneCode>> {
    public CountryCodeListToken() {
    }
}
