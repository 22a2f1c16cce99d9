/*
 * Callback that receives a selected phone code string; CountryCodeDialogFragment keeps one in its
 * listener field.
 */
package app.voiceassistant;

public interface OnPhoneCodeSelectedListener {
    void onPhoneCodeSelected(String phoneCode);
}
