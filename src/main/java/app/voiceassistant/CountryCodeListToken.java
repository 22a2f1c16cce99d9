package app.voiceassistant;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import json.TypeHolder;

/**
 * Captures the generic ArrayList<CountryCodeAndPhoneCode> type so Gson can build that list.
 */
class CountryCodeListToken extends TypeHolder<ArrayList<CountryCodeAndPhoneCode>> {
    public CountryCodeListToken() {
    }
}
