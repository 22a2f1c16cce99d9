/*
 * Receives the language item confirmed in LanguageSelectDialog.
 */
package app.voiceassistant;

import com.selviro.ai.data.LanguageListItem;

public interface LanguageSelectListener {
     void onSelect(LanguageListItem data);
}
