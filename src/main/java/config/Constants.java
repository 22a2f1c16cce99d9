package config;

/** The AI module's shared constants. */
public final class Constants {

    public static final String TAG = "FeatureAi";

    /** Where speech is played: 0 through the earphone (the default), 1 through the phone speaker. */
    public static final int PLAY_TYPE_BT = 0;
    public static final int PLAY_TYPE_DEFAULT = PLAY_TYPE_BT;
    public static final int DEFAULT_PLAY = PLAY_TYPE_BT;
    public static final int DEFAULT_PLAY_TYPE = PLAY_TYPE_BT;
    public static final int CHAT_PLAY_TYPE_DEFAULT = PLAY_TYPE_BT;
    public static final int PLAY_TYPE_ALT = 1;
    public static final int PLAY_TYPE_ALTERNATE = PLAY_TYPE_ALT;
    public static final int ALT_PLAY_TYPE = PLAY_TYPE_ALT;
    public static final int CHAT_PLAY_TYPE_TOGGLED = PLAY_TYPE_ALT;

    /** Server side: 0 chosen by the system language, 1 the China server, 2 the overseas server. */
    public static final String autoServerType = "0";
    public static final int SERVER_TYPE_CHINA = 1;
    public static final int SERVER_TYPE_FOREIGN = SERVER_TYPE_CHINA;
    public static final int chinaServerType = SERVER_TYPE_CHINA;
    public static final int SERVER_TYPE_OTHER = 2;
    public static final int SERVER_TYPE_DOMESTIC = SERVER_TYPE_OTHER;
    public static final int otherServerType = SERVER_TYPE_OTHER;

    /** Account types: 0 China server only, 1 overseas server only, 2 member who may pick the server. */
    public static final int AUTH_TYPE_DOMESTIC = 1;
    public static final int AUTH_TYPE_COMPLEX = 2;
    public static final int ACCOUNT_TYPE_MEMBER = 2;
    public static final int STATE_SERVER_SELECTABLE = 2;

    /** Device types set by FeatureAi.setDeviceType: 1 is the record card, 2 the second call-translation model. */
    public static final int RECORD_CARD = 1;
    public static final int RECORD_CARD_TYPE = RECORD_CARD;
    public static final int RECORD_CARD_DEVICE_TYPE = RECORD_CARD;
    public static final int DEVICE_TYPE_ALT = 2;

    /** Prefix of a free question sent to the LLM by the voice assistant. */
    public static final String PROMPT = "以下是回答的要求和额外信息:1.100字以内;2.回答文字要用提问文字的语言;(回答中不要提及本句)";

    /** Under the app's files dir. */
    public static final String TEMP_FILE_NAME = "/temp_audio";
    public static final String recordDir = "/record/";

    private Constants() {
    }
}
