/*
 * Acts as one process-wide entry point that an app configures and then uses to open AI screens. A
 * host first calls init with a context, which loads saved settings from a private preferences
 * file, registers Bluetooth and audio-route receivers, fills the voice-command table and, with the
 * user module on, restores a saved session. The chained setters then write options into the shared
 * ConfigHolder.config, AuthProvider.authManager and report state. initSDK brings up the SparkChain
 * and AIKit engines for a uid, and unInitSDK shuts them down. The start methods check the context,
 * device id and login state before they launch an activity.
 */
package com.selviro.ai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.d_2;
import com.bumptech.glide.manager.s_2;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2;
import com.talvelia.audio.R;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.AuthCodeLimit;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

import util.JsonUtils;
import util.Logger2;

import app.util.StringUtils;

import app.view.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import api.UploadService;

import app.license.AuthManager;

import app.bridge.CallbackAdapter;

import config.Constants;
import assistant.VoiceAssistantTaskType;

import device.DeviceManager;

import app.speech.AppConfig;
import app.speech.AudioSourceHolder;
import app.speech.AudioSourceManager;
import app.speech.BluetoothHolder;
import app.speech.BluetoothManager2;
import app.speech.DatabaseWrapper;
import app.speech.ConfigHolder;
import app.speech.DatabaseProvider;
import app.speech.GlideConfigHolder;
import app.speech.GlideManagerHolder;
import app.speech.NetworkHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech.UserInfoCallback;
import app.speech.AuthProvider;
import app.speech.UserInfoHolder;

import app.core.AppContext;

public class FeatureAi {
    public static final String TAG = "FeatureAi";
    /**
     * Set only through setDeviceId. The start methods refuse to run while it is empty unless both
     * notifyEnabled and recording are true in the config.
     */
    private String deviceId;
    private boolean isAIKitInit;
    private boolean isSparkChainInit;
    /**
     * Uid that SparkChain was last initialised with successfully. initKDXFSDK compares against it
     * to skip a repeat init, and unInitSDK clears it so the next call reinitialises.
     */
    private String lastUid;
    /**
     * Registered with AiHelper in initAEESDK. An AUTH callback with code 0 sets isAIKitInit and
     * any other AUTH code clears it. HTTP and other types are passed to a_2.q with a label.
     */
    private final CoreListener coreListener = (type, code) -> {
        Log.i(TAG, "core listener code:" + code);
        switch (type) {
            case AUTH:
                if (code == 0) {
                    Logger2.info(TAG, "SDK授权成功");
                    isAIKitInit = true;
                } else {
                    Logger2.error(TAG, "SDK授权失败，授权码为:" + code);
                    isAIKitInit = false;
                }

                break;
            case HTTP:
                a_2.q(code, "SDK状态：HTTP认证结果", TAG);
                break;

            default:
                //其他异常原因
                a_2.q(code, "SDK状态：其他错误", TAG);
                break;
        }
    };

    /**
     * The JVM initialises this holder, and so builds the single instance, lazily and thread-safely
     * on the first getInstance call.
     */
    private static final class FeatureAiHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FeatureAi instance = new FeatureAi();
    }

    public static FeatureAi getInstance() {
        return FeatureAiHolder.instance;
    }

    private FeatureAi() {

    }

    /**
     * Must run before initSDK or any start method, since they read mContext. A null context only
     * logs and returns, leaving every field untouched.
     */
    @SuppressLint("CheckResult")
    public void init(Context context) {
        if (context == null) {
            Logger2.error(TAG, "Context is null");
            return;
        }
        mContext = context;
        AppContext.context = context;
        // The preferences and their editor go into CallbackAdapter's primary and secondary slots.
        // Every later read in init goes through primary, so these must be set first.
        CallbackAdapter prefs = CallbackAdapter.getInstance();
        SharedPreferences sharedPreferences = mContext.getApplicationContext()
                .getSharedPreferences("shared_preferences_ai", 0);
        prefs.primary = sharedPreferences;
        prefs.secondary = sharedPreferences.edit();
        TranscriptRepository repository = RepositoryHolder.repository;
        // The repository init runs on its executor, so it may still be in progress when init
        // returns.
        TranscriptRepository.executor.execute(repository::init);
        // 读取本地保存的配置
        AppConfig config = ConfigHolder.config;
        // On first run the defaults apply: speed 50, preference 0 and auto broadcast on.
        config.ttsVoiceSpeed = ((SharedPreferences) CallbackAdapter.getInstance().primary).getInt("tts_voice_speed", 50);
        config.broadcastPreference = ((SharedPreferences) CallbackAdapter.getInstance().primary).getInt("broadcast_preference", 0);
        config.autoBroadcast = ((SharedPreferences) CallbackAdapter.getInstance().primary).getBoolean("auto_broadcast", true);
        config.voiceAssistantShow = ((SharedPreferences) CallbackAdapter.getInstance().primary).getBoolean("voice_assistant_show", d_2.o());
        // voice_wake_up counts only when voice_assistant_show is also true, so networkAvailable is
        // false whenever the assistant is hidden.
        config.networkAvailable = config.voiceAssistantShow
                && ((SharedPreferences) CallbackAdapter.getInstance().primary).getBoolean("voice_wake_up", d_2.o());
        config.setServerType(((SharedPreferences) CallbackAdapter.getInstance().primary).getInt("server_type", 0));
        // theme_mode is stored in config.retries, which applyThemeMode reads. It is applied only
        // when themeSelectEnabled is already true, so isShowThemeSelect has to run before init to
        // take effect here.
        config.retries = ((SharedPreferences) CallbackAdapter.getInstance().primary).getInt("theme_mode", 0);
        if (config.themeSelectEnabled) {
            applyThemeMode();
        }
        // 注册蓝牙状态监听
        DeviceManager monitor = DatabaseProvider.database;
        BluetoothManager2 bluetoothManager = BluetoothHolder.instance;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.FOUND");
        // The receiver and both profile listeners come from the BluetoothHolder singleton.
        // getProfileProxy answers asynchronously through those listeners.
        mContext.registerReceiver(bluetoothManager.receiver, filter);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.a2dpListener, BluetoothProfile.A2DP);
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(mContext, bluetoothManager.headsetListener, BluetoothProfile.HEADSET);
        // monitor.extra is cast to DatabaseWrapper and added to the static connectedDevices list
        // only when it is present.
        DatabaseWrapper stateListener = (DatabaseWrapper) monitor.extra;
        if (stateListener != null) {
            BluetoothManager2.connectedDevices.add(stateListener);
        }
        // 注册音频输出状态监听
        AudioSourceManager audioSource = AudioSourceHolder.manager;
        audioSource.audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter audioFilter = new IntentFilter();
        audioFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
        audioFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        audioFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        // The A2DP and headset connection-change actions are also in the Bluetooth filter above,
        // so these broadcasts reach both receivers.
        mContext.registerReceiver(audioSource.receiver, audioFilter);
        // 语音助手指令
        HashMap tasks = GlideConfigHolder.registry.a;
        tasks.put(mContext.getString(R.string.ysai_good_bye), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 5, 1));
        tasks.put(mContext.getString(R.string.ysai_text_translation),
                new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, MachineTranslationActivity.class));
        tasks.put(mContext.getString(R.string.ysai_conversation_translation),
                new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, ConvTranslationActivity.class));
        tasks.put(mContext.getString(R.string.ysai_voice_translation),
                new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, VoiceTranslationActivity.class));
        tasks.put(mContext.getString(R.string.ysai_simultaneous_interpretation),
                new VoiceAssistantTask(VoiceAssistantTaskType.JUMP_ACTIVITY, SimulInterpActivity.class));
        tasks.put(mContext.getString(R.string.ysai_ai_chat), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 1));
        tasks.put(mContext.getString(R.string.ysai_ai_paint), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 3));
        tasks.put(mContext.getString(R.string.ysai_text_to_image), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 4));
        tasks.put(mContext.getString(R.string.ysai_previous_song), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 21));
        tasks.put(mContext.getString(R.string.ysai_next_song), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 22));
        tasks.put(mContext.getString(R.string.ysai_play), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 23));
        tasks.put(mContext.getString(R.string.ysai_pause), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 24));
        tasks.put(mContext.getString(R.string.ysai_increase_volume), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 25));
        tasks.put(mContext.getString(R.string.ysai_decrease_volume), new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 26));
        // This key is a fixed literal rather than a resource string, so it is the same in every
        // locale.
        tasks.put("打电话给", new VoiceAssistantTask(VoiceAssistantTaskType.COMMON, 27, 1));
        // Missing keys read as empty strings. A fresh profile is requested only when the parsed
        // user info is non-null and has a non-empty uid, and the reply goes to UserInfoCallback.
        if (config.offlineMode) {
            s_2 userState = GlideManagerHolder.userState;
            userState.c = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("user_token", "");
            UserInfoHolder.userInfo.setSession((String) userState.c, ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("user_id", ""));
            String store = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("user_info", "");
            UserInfo info = (UserInfo) JsonUtils.instance.fromJson(store, UserInfo.class);
            userState.d = info;
            if (null != info && null != userState.c) {
                String uid = info.getUid();
                if (!StringUtils.isEmpty(uid)) {
                    UploadService.getInstance().fetchUserInfo(uid).enqueue(new UserInfoCallback());
                }
            }
        }
        isAIKitInit = true;
    }


    /**
     * Ignores empty ids and ids equal to the current one, so the auth manager is updated only on a
     * real change.
     */
    public FeatureAi setDeviceId(String deviceId) {
        if (!StringUtils.isEmpty(deviceId) && !deviceId.equals(this.deviceId)) {
            this.deviceId = deviceId;
            AuthProvider.authManager.setDeviceId(deviceId);
        }
        return this;
    }

    /**
     * Requires init to have run, because initAEESDK uses mContext without a null check. SparkChain
     * starts first, then AIKit, whose auth result arrives later through coreListener.
     */
    public void initSDK(String uid) {
        Logger2.info(TAG, "initSDK uid = " + uid);
        Logger2.info(TAG, "isOversea = " + ConfigHolder.config.domesticServer);
        initKDXFSDK(uid);
        initAEESDK(uid);
    }

    private Context mContext;

    /**
     * Stores the context in reportState.d. Reporting is then set up only if setUseUmReport(true)
     * and a non-empty setUmAppKey were applied earlier. initState is set to 1 under
     * ReportManager.LOCK before setup and the report call.
     */
    public void initDataReportManager(Context context) {
        s_2 reportState = GlideManagerHolder.reportState;
        reportState.d = context;
        if (reportState.b && !StringUtils.isEmpty((String) reportState.c)) {
            String appKey = (String) reportState.c;
            synchronized (ReportManager.LOCK) {
                ReportManager.initState = 1;
            }
            ReportManager.setup(context, appKey);
            ReportManager.report(context, (String) reportState.c);
        }
    }

    /**
     * Casts every entry in the activity stack to Activity and finishes it. The stack itself is not
     * cleared here.
     */
    public void finishAll() {
        for (Object activity : NetworkHolder.activityStack.activities) {
            ((Activity) activity).finish();
        }
    }

    /**
     * 初始化 AIKit SDK，授权状态通过 coreListener 回调
     */
    private void initAEESDK(String uid) {
        // The trailing separator makes workDir a directory path under filesDir. The assets folder
        // of the same name is copied into it before initEntry runs.
        String appFilesDir = mContext.getFilesDir() + File.separator + "iflytek" + File.separator;
        copyAssetsRes2Phone(mContext, "iflytek");
        BaseLibrary.Params params = BaseLibrary.Params.builder()
                .appId(Key.getIflyAppId(ConfigHolder.config.domesticServer))
                .apiKey(Key.getIflyApiKey(ConfigHolder.config.domesticServer))
                .apiSecret(Key.getIflyApiSecret(ConfigHolder.config.domesticServer))
                .workDir(appFilesDir)
                .customDeviceId(uid)
                .authInterval(86400)
                .build();
        // The host is chosen by config.domesticServer, which setOversea writes, so setOversea has
        // to run before initSDK.
        if (ConfigHolder.config.domesticServer) {
            AiHelper.getInst().setConfig("host", "aee-api-gp.xf-yun.com");
        } else {
            AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
        }
        // The listener is registered before initEntry so that the AUTH callback for this
        // initialisation reaches it.
        AiHelper.getInst().registerListener(coreListener);
        AiHelper.getInst().initEntry(mContext, params);
    }


    /**
     * Example: a stored theme_mode of 2 gives retries 2 and turns night mode on through ViewUtils,
     * and 1 turns it off. 0 or any other value, say 5, follows the system setting.
     */
    private void applyThemeMode() {
        if (ConfigHolder.config.retries == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (ConfigHolder.config.retries == 1) {
            ViewUtils.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (ConfigHolder.config.retries == 2) {
            ViewUtils.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }


    /**
     * Walks an assets path recursively: a non-empty listing is treated as a folder and mirrored
     * under filesDir, and an empty listing as a file. Example: for "res" holding "a.bin",
     * [filesDir]/res is created and the call recurses with "res/a.bin". That listing is empty, so
     * the file is copied to [filesDir]/res/a.bin.
     */
    private void copyAssetsRes2Phone(Context context, String resFolder) {
        try {
            // listFiles变量存放assets目录下所有文件的名字
            String[] listFiles = context.getAssets().list(resFolder);
            String targetPath = "";
            if (listFiles.length > 0) {
                // 如果当前是文件夹，则创建和assets结构一样的目录方便存放文件。假如resFolder为xxx，则在[filesDir]/xxx下面创建同名目录
                targetPath = context.getFilesDir().getAbsolutePath() + File.separator + resFolder;
                File file = new File(targetPath);
                file.mkdirs();
                for (String listFile : listFiles) {
                    String nextResFolder = resFolder + File.separator + listFile;
                    // 递归调用
                    copyAssetsRes2Phone(context, nextResFolder);
                    String folders = nextResFolder.substring(0, nextResFolder.lastIndexOf(File.separator));
                    resFolder = folders;
                }
            } else { // 如果是文件则写入到手机目录下
                // An empty asset folder also lists as empty, so it takes this path and the open
                // fails. The IOException is then caught below.
                try (InputStream inputStream = context.getAssets().open(resFolder)) {
                    File targetFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + resFolder);
                    Log.i("copyAssets2Phone", "file:" + targetFile);
                    // An existing non-empty file is kept, so a changed asset with the same name is
                    // not copied again. A zero-length file is overwritten.
                    if (targetFile.exists() && targetFile.length() != 0) {
                        Logger2.info(TAG, "文件已存在，无需复制 " + targetFile.getName());
                        return;
                    }
                    try (FileOutputStream stream = new FileOutputStream(targetFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            stream.write(buffer, 0, length);
                        }
                        stream.flush();
                    }
                    Logger2.info(TAG, "文件复制完毕 " + targetFile.getName());
                }
            }
        } catch (IOException e) {
            // A failure at any depth of the recursion is printed and ends only that call. Its
            // parent goes on with the next entry, and the caller is never told.
            e.printStackTrace();
        }
    }

    /**
     * Set by init and by coreListener's AUTH result, and cleared by unInitSDK.
     */
    public boolean isAIKitInit() {
        return isAIKitInit;
    }

    public boolean isSparkChainInit() {
        return isSparkChainInit;
    }

    /**
     * The uid argument is not read. Both engines are shut down and lastUid is reset, so the next
     * initSDK reinitialises SparkChain even for the same uid.
     */
    public void unInitSDK(String uid) {
        lastUid = null;
        SparkChain.getInst().unInit();
        AiHelper.getInst().unInit();
        isAIKitInit = false;
        isSparkChainInit = false;
    }

    /**
     * Returns false without a context, and uid must be non-null because uid.equals is called on
     * it. Nothing is redone when SparkChain reports init code 0 and the uid matches lastUid.
     * Otherwise the engine is uninitialised and rebuilt, and lastUid is stored only on a 0 result,
     * so a failed init is tried again on the next call.
     */
    private boolean initKDXFSDK(String uid) {
        if (null == mContext) {
            Logger2.error(TAG, "Not init");
            return false;
        }
        Logger2.info(TAG, "initKDXFSDK");
        int initCode = SparkChain.getInst().getInitCode();
        if (initCode == 0 && uid.equals(lastUid)) {
            //已初始化且uid未变化
            Logger2.info(TAG, "initKDXFSDK already init");
            return true;
        }
        Logger2.info(TAG, "unInit ret = " + SparkChain.getInst().unInit());
        // The keys, secret and API type all follow domesticServer. The log file name starts with
        // the current time as formatted by Logger2.formatDate.
        SparkChainConfig config = SparkChainConfig.builder()
                .appID(Key.getIflyAppId(ConfigHolder.config.domesticServer))
                .apiKey(Key.getIflyApiKey(ConfigHolder.config.domesticServer))
                .apiSecret(Key.getIflyApiSecret(ConfigHolder.config.domesticServer))
                .uid(uid)
                .apiType(ConfigHolder.config.domesticServer ? ApiType.TYPE_SG : ApiType.TYPE_CH)
                .logPath(Logger2.formatDate(new Date()) + "sparkchain.log")
                .logLevel(0);
        int result = SparkChain.getInst().init(mContext, config);
        a_2.q(result, "initKDXFSDK result ", TAG);
        if (result == 0) {
            lastUid = uid;
            return true;
        }
        return false;
    }

    // ==================== AI 能力入口 ====================

    public void startAIHome() {
        startAIHome(false);
    }

    /**
     * Logs and returns when there is no context, or when deviceId is empty unless notifyEnabled
     * and recording are both true. Example: an empty deviceId with notifyEnabled true and
     * recording false gives "deviceId is null". Next, if userState.b is false while offlineMode
     * and vibrateEnabled are set, LoginActivity opens instead.
     */
    public void startAIHome(boolean isAutoWakeUp) {
        if (null == mContext) {
            Logger2.error(TAG, "Not init");
            return;
        }
        if (StringUtils.isEmpty(deviceId) && (!ConfigHolder.config.notifyEnabled || !ConfigHolder.config.recording)) {
            Logger2.error(TAG, "deviceId is null");
            return;
        }

        if (!GlideManagerHolder.userState.b && ConfigHolder.config.offlineMode && ConfigHolder.config.vibrateEnabled) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        Intent intent;
        // config.volume holds the value from setDeviceType. Only Constants.RECORD_CARD_DEVICE_TYPE
        // selects the record-card home screen.
        if (ConfigHolder.config.volume == Constants.RECORD_CARD_DEVICE_TYPE) {
            intent = new Intent(mContext, AIHomeRecordCardActivity.class);
        } else {
            intent = new Intent(mContext, AIHomeActivity.class);
        }
        // mContext may be an application context, which needs NEW_TASK to start an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra is added only when true, so a false request leaves it absent.
        if (isAutoWakeUp) {
            intent.putExtra("is_auto_wake_up", isAutoWakeUp);
        }
        mContext.startActivity(intent);
    }

    /**
     * Builds a format string with four %s slots for userId, time, sign and lang. Example:
     * serverUrl "S" and clientId "7" give "S/h6/#/?channel=7&userId=%s&time=%s&sign=%s&lang=%s".
     * clientId is inserted as is, without escaping.
     */
    public FeatureAi setDeepSeekParam(String serverUrl, String clientId) {
        String template = serverUrl + "/h6/#/?channel="+ clientId + "&userId=%s&time=%s&sign=%s&lang=%s";
        ConfigHolder.config.serverUrlTemplate = template;
        return this;
    }

    /**
     * Like the setters below, writes one value into the shared config under its own field name,
     * here config.paused, and returns this for chaining.
     */
    public FeatureAi setShowDeepSeek(boolean showDeepSeek) {
        ConfigHolder.config.paused = showDeepSeek;
        return this;
    }

    /**
     * Stored as vibrateEnabled, which the start methods read to decide whether to force the login
     * screen.
     */
    public FeatureAi setForceLogin(boolean forceLogin) {
        ConfigHolder.config.vibrateEnabled = forceLogin;
        return this;
    }

    /**
     * Read by init, so it must be set before init for the saved theme to be applied there.
     */
    public FeatureAi isShowThemeSelect(boolean isShowThemeSelect) {
        ConfigHolder.config.themeSelectEnabled = isShowThemeSelect;
        return this;
    }

    public FeatureAi setShowVersion(boolean showVersion) {
        ConfigHolder.config.connected = showVersion;
        return this;
    }

    public FeatureAi setShowHomeBack(boolean showHomeBack) {
        ConfigHolder.config.autoPlay = showHomeBack;
        return this;
    }

    public FeatureAi setShowFeedback(boolean showFeedback) {
        ConfigHolder.config.enabled = showFeedback;
        return this;
    }

    public FeatureAi setShowFreeTalk(boolean showFreeTalk) {
        ConfigHolder.config.ttsEnabled = showFreeTalk;
        return this;
    }

    public FeatureAi setShowLanguageSelect(boolean showLanguageSelect) {
        ConfigHolder.config.autoRetry = showLanguageSelect;
        return this;
    }

    public FeatureAi setEnableReScan(boolean enableReScan) {
        ConfigHolder.config.keepScreenOn = enableReScan;
        return this;
    }

    /**
     * Writes serverTypeReady, not domesticServer. The engine keys and hosts follow setOversea
     * instead.
     */
    public FeatureAi setEnableOversea(boolean isOversea) {
        ConfigHolder.config.serverTypeReady = isOversea;
        return this;
    }

    public FeatureAi setEnableCallTranslation(boolean isEnable) {
        ConfigHolder.config.darkMode = isEnable;
        return this;
    }

    /**
     * Compared with Constants.RECORD_CARD_DEVICE_TYPE in startAIHome.
     */
    public FeatureAi setDeviceType(int deviceType) {
        ConfigHolder.config.volume = deviceType;
        return this;
    }

    /**
     * Sets both wifiOnly and networkAvailable. Called after init, it overrides the
     * networkAvailable value that init derived from the saved preferences.
     */
    public FeatureAi setEnableVoiceAssistant(boolean enable) {
        ConfigHolder.config.wifiOnly = enable;
        ConfigHolder.config.networkAvailable = enable;
        return this;
    }


    /**
     * Stored as recording. Together with setForceUseEarphone it lets the start methods proceed
     * without a device id.
     */
    public FeatureAi setAutoUpdateDeviceInfo(boolean isAutoUpdate) {
        ConfigHolder.config.recording = isAutoUpdate;
        return this;
    }

    /**
     * deviceSn goes to config.deviceId, monitorMac goes to clientSecret, and deviceName goes only
     * to accessToken. this.deviceId is left alone; only setDeviceId sets it.
     */
    public FeatureAi setDeviceModel(String deviceSn, String deviceName, String monitorMac) {
        ConfigHolder.config.deviceId = deviceSn;
        ConfigHolder.config.accessToken = deviceName;
        ConfigHolder.config.clientSecret = monitorMac;
        // the brand and product ids that the licence requests and the pay screen send
        app.speech.DeviceHolder.current.bid = AuthProvider.authManager.deviceBid = deviceSn;
        app.speech.DeviceHolder.current.pid = AuthProvider.authManager.devicePid = monitorMac;
        return this;
    }

    /**
     * Must come before setDeviceLicense, setDeviceAuthInfo and setDevicePayInfo. Those read
     * authType and drop their values unless it is 2, 1 and 2 respectively.
     */
    public FeatureAi setAuthType(int authType) {
        AuthManager authManager = AuthProvider.authManager;
        Logger2.info("AuthManager", "setAuthType " + authType);
        authManager.authType = authType;
        return this;
    }

    public FeatureAi setShowPolicyAndAgreement(boolean isShowPolicyAndAgreement) {
        ConfigHolder.config.silentMode = isShowPolicyAndAgreement;
        return this;
    }

    /**
     * Like the two add methods below, puts the URL into a map under the caller's key, so a
     * repeated key replaces the earlier URL.
     */
    public FeatureAi addActiveAgreementUrl(String key, String url) {
        ConfigHolder.config.tagMap.put(key, url);
        return this;
    }

    public FeatureAi addPolicyUrl(String key, String url) {
        ConfigHolder.config.routeCache.put(key, url);
        return this;
    }

    public FeatureAi addAgreementUrl(String key, String url) {
        ConfigHolder.config.settingsCache.put(key, url);
        return this;
    }

    /**
     * Read as reportState.b by initDataReportManager, so it must be set before that call.
     */
    public FeatureAi setUseUmReport(boolean isUseUmReport) {
        GlideManagerHolder.reportState.b = isUseUmReport;
        return this;
    }

    /**
     * Read as reportState.c by initDataReportManager, where an empty key skips reporting.
     */
    public FeatureAi setUmAppKey(String umAppKey) {
        GlideManagerHolder.reportState.c = umAppKey;
        return this;
    }

    /**
     * Ignored unless authType is 2.
     */
    public FeatureAi setDeviceLicense(String channelName) {
        int type = AuthProvider.authManager.authType;
        if (type != 2) {
            return this;
        }
        ConfigHolder.config.channelName = channelName;
        return this;
    }

    public FeatureAi enableUserModule(boolean isOfflineUser) {
        ConfigHolder.config.offlineMode = isOfflineUser;
        return this;
    }

    /**
     * A null list is ignored, so the previous one is kept. The list is stored by reference, so
     * later changes the caller makes to it are seen.
     */
    public FeatureAi setAuthCodeLimitList(List<AuthCodeLimit> authCodeLimits) {
        if (authCodeLimits == null) {
            return this;
        }
        ConfigHolder.config.authCodeLimits = authCodeLimits;
        return this;
    }

    public FeatureAi setShowContactUs(boolean showContactUs) {
        ConfigHolder.config.logEnabled = showContactUs;
        return this;
    }

    public FeatureAi setWeChatParam(String appVersion, String appKey) {
        ConfigHolder.config.appVersion = appVersion;
        ConfigHolder.config.appKey = appKey;
        return this;
    }

    /**
     * Stored as notifyEnabled; see setAutoUpdateDeviceInfo for how the two combine.
     */
    public FeatureAi setForceUseEarphone(boolean forceUseEarphone) {
        ConfigHolder.config.notifyEnabled = forceUseEarphone;
        return this;
    }

    public FeatureAi setWakeupByEarphoneMic(boolean wakeupByEarphoneMic) {
        return this;
    }

    public FeatureAi setConvTranAutoChangeOutput(boolean autoChangeOutput) {
        return this;
    }

    public FeatureAi setShowRecordSummary(boolean showRecordSummary) {
        ConfigHolder.config.debugMode = showRecordSummary;
        return this;
    }

    public FeatureAi setEnableAudioOutputSettings(boolean enableAudioOutputSettings) {
        ConfigHolder.config.audioRouteEnabled = enableAudioOutputSettings;
        return this;
    }

    public FeatureAi setEnableMacToLicense(boolean enableMacToLicense) {
        ConfigHolder.config.scoActive = enableMacToLicense;
        return this;
    }

    /**
     * Applied only when authType is 1. Otherwise all three values are dropped without notice.
     */
    public FeatureAi setDeviceAuthInfo(String authCode, String authKey, String authSecret) {
        AuthManager authManager = AuthProvider.authManager;
        int type = authManager.authType;
        if (type != 1) {
            return this;
        }
        authManager.authCode = authCode;
        authManager.authKey = authKey;
        authManager.authSecret = authSecret;
        return this;
    }

    /**
     * Applied only when authType is 2. It overwrites the deviceId, accessToken and clientSecret
     * that setDeviceModel writes: pId lands in clientSecret and monitorMac in userId.
     */
    public FeatureAi setDevicePayInfo(String deviceSn, String deviceName, String pId, String monitorMac) {
        int type = AuthProvider.authManager.authType;
        if (type != 2) {
            return this;
        }
        ConfigHolder.config.deviceId = deviceSn;
        ConfigHolder.config.accessToken = deviceName;
        ConfigHolder.config.clientSecret = pId;
        ConfigHolder.config.userId = monitorMac;
        return this;
    }

    /**
     * Null or empty words are ignored, so the previous wake word stays.
     */
    public FeatureAi setWakeUpKeyWord(String wakeUpKeyWord) {
        if (TextUtils.isEmpty(wakeUpKeyWord)) {
            return this;
        }
        ConfigHolder.config.wakeWordPrimary = wakeUpKeyWord;
        return this;
    }

    public FeatureAi setWakeUpKeyWordLocal(String wakeUpKeyWordLocal) {
        if (TextUtils.isEmpty(wakeUpKeyWordLocal)) {
            return this;
        }
        ConfigHolder.config.wakeWordAlternate = wakeUpKeyWordLocal;
        return this;
    }

    /**
     * Writes domesticServer, which picks the keys, API type and host in both engine inits, so call
     * it before initSDK.
     */
    public FeatureAi setOversea(boolean isOversea) {
        ConfigHolder.config.domesticServer = isOversea;
        return this;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
    public FeatureAi isShowCallChat(boolean isShowCallChat) {
        ConfigHolder.config.ready = isShowCallChat;
        return this;
    }


    /**
     * 启动图像理解页
     */
    public void startAIImageUnderstanding(File file) {
        // The bytes are read before the context and login checks, so a bad file fails first. A
        // missing, non-regular, unreadable or empty file ends with a log.
        byte[] imgBytes = readImageBytes(file);
        if (imgBytes == null || imgBytes.length == 0) {
            Logger2.error(TAG, "file bytes is null");
            return;
        }
        startAIImageUnderstanding(imgBytes);
    }

    /**
     * 启动图像理解页
     */
    public void startAIImageUnderstanding(byte[] imgBytes) {
        // The checks run before the byte check, so without a login the login screen opens even if
        // imgBytes is empty.
        if (!prepareAIImageUnderstanding()) {
            return;
        }
        if (imgBytes == null || imgBytes.length == 0) {
            Logger2.error(TAG, "imgBytes is null");
            return;
        }
        launchAIImageUnderstanding(imgBytes);
    }


    private boolean prepareAIImageUnderstanding() {
        if (null == mContext) {
            Logger2.error(TAG, "Not init");
            return false;
        }
        if (StringUtils.isEmpty(deviceId) && (!ConfigHolder.config.notifyEnabled || !ConfigHolder.config.recording)) {
            Logger2.error(TAG, "deviceId is null");
            return false;
        }
        if (!GlideManagerHolder.userState.b && ConfigHolder.config.offlineMode && ConfigHolder.config.vibrateEnabled) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return false;
        }
        return true;
    }

    private void launchAIImageUnderstanding(byte[] imgBytes) {
        Context context = mContext;
        // A static field keeps the array out of the intent extras, whose transaction size is
        // limited. Each launch replaces the previous pending bytes.
        AIImageUnderstandingActivity.pendingImageBytes = imgBytes;
        Intent intent = new Intent(context, AIImageUnderstandingActivity.class);
        intent.putExtra("isByCmd", true);
        // NEW_TASK is needed only when the context is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * Reads the whole file into memory in 4096-byte chunks. Returns null for a null, missing or
     * non-regular file or on an IOException, and the caller treats null like empty content.
     */
    private byte[] readImageBytes(File file) {
        if (file == null) {
            Logger2.error(TAG, "file is null");
            return null;
        }
        if (!file.exists() || !file.isFile()) {
            Logger2.error(TAG, "file not exist:" + file.getAbsolutePath());
            return null;
        }
        try (FileInputStream fis = new FileInputStream(file);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            Logger2.error(TAG, "readImageBytes error:" + e);
        }
        return null;
    }

}
