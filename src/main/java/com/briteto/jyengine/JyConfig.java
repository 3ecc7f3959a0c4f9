/*
 * Holds settings and device identity in one lazily created JyConfig from getInstance, plus static
 * fields shared by all code. Until init(Application) runs, sn, device_id and pixel keep their
 * initial values. init hashes a pseudo-IMEI with MD5 into sn and device_id, stores the screen
 * size, rewrites os and blanks the session strings. isDecoderHwAcc combines sdk_decode_type and
 * bs_decode_type, and isRenderLegacy builds on it with bs_render_type and a fixed list of models.
 * All fields are public and mutable with no locking, including the WebRTC render objects and video
 * track.
 */
package com.briteto.jyengine;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.bs.httpEntity.TurnEntity;
import com.briteto.jyengine.bs.httpEntity.decoderBlackListEntity;
import com.briteto.jyengine.input.handle.GameHandleManage;
import com.briteto.jyengine.input.handle.HandleBlack;
import com.briteto.jyengine.utils.MD5;
import com.briteto.jyengine.utils.SharePreUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class JyConfig {
    /**
     * 2003005 matches version_name 2.3.5, with three digits each for the second and third parts.
     */
    public static String version_code = String.valueOf(2003005);
    public static String version_name = "2.3.5";
    public static String sn = "";
    public static String model = android.os.Build.MODEL;
    public static String manufacturer = android.os.Build.MANUFACTURER;
    public static String device_id = "";
    /**
     * Set at class load as "Android" plus the SDK level with no separator, e.g. "Android30"; init
     * replaces it.
     */
    public static String os = "Android" + android.os.Build.VERSION.SDK_INT;
    public static String os_type_ms = "ua";
    public static String os_type_bs = "android";
    public static String pixel = "0x0";
    public String signkey = "";
    public String channel_token = "";
    public int display_grade = 1;
    public boolean able_queue = false;
    public int queue_grade = 1;
    public String save_time = "";
    public ArrayList<TurnEntity> turns;
    public static String channel_id;// 渠道号

    /**
     * With software decoding this is always false, whatever bs_render_type holds. With hardware
     * decoding it is true if bs_render_type is not 1, otherwise only for the three listed models.
     */
    public boolean isRenderLegacy(){
        if(!this.isDecoderHwAcc())
        {
            LogUtil.d("不用切兼容渲染模式\r\n");
            return false;
        }
        if(bs_render_type != 1){
                LogUtil.w("平台指定兼容渲染模式");
                return true;
            };
        // Lowercased first, so a model such as "MGV2000-X" matches in any letter case.
        String MODEL = android.os.Build.MODEL.toLowerCase();
        return (MODEL.contains("mgv2000") || MODEL.contains("yk-k1")
                || MODEL.contains("cm201-2"));
    }

    public boolean isMusicStream(){
        return true;
    }
    /**
     * Logs each Build field as a warning, then returns one line such as " MODEL=X |HARDWARE=y
     * |ID=z |MANUFACTURER=w |CPU=c". It returns an empty string only if building that line throws.
     */
    public String getBoardinfo() {
        try {
            LogUtil.w("BOARD:" + android.os.Build.BOARD);
            LogUtil.w("BOOTLOADER:" + android.os.Build.BOOTLOADER);
            LogUtil.w("BRAND:" + android.os.Build.BRAND);
            LogUtil.w("CPU_ABI:" + android.os.Build.CPU_ABI);
            LogUtil.w("CPU_ABI2:" + android.os.Build.CPU_ABI2);
            LogUtil.w("DEVICE:" + android.os.Build.DEVICE);
            LogUtil.w("DISPLAY:" + android.os.Build.DISPLAY);
            LogUtil.w("FINGERPRINT:" + android.os.Build.FINGERPRINT);
            LogUtil.w("HARDWARE:" + android.os.Build.HARDWARE);
            LogUtil.w("HOST:" + android.os.Build.HOST);
            LogUtil.w("ID:" + android.os.Build.ID);
            LogUtil.w("MANUFACTURER:" + android.os.Build.MANUFACTURER);
            LogUtil.w("MODEL:" + android.os.Build.MODEL);
            LogUtil.w("PRODUCT:" + android.os.Build.PRODUCT);
            LogUtil.w("TAGS:" + android.os.Build.TAGS);
            LogUtil.w("TIME:" + android.os.Build.TIME);
            LogUtil.w("TYPE:" + android.os.Build.TYPE);
            LogUtil.w("UNKNOWN:" + android.os.Build.UNKNOWN);
            LogUtil.w("USER:" + android.os.Build.USER);
            LogUtil.w("VERSION.CODENAME:" + android.os.Build.VERSION.CODENAME);
            LogUtil.w("VERSION.INCREMENTAL:" + android.os.Build.VERSION.INCREMENTAL);
            LogUtil.w("VERSION.RELEASE:" + android.os.Build.VERSION.RELEASE);
            LogUtil.w("VERSION.SDK_INT:" + android.os.Build.VERSION.SDK_INT);
        } catch (Exception e) {
            // A failure while logging is swallowed, so the summary below is still built.
            LogUtil.w("getBoardinfo");
        }
        try {
            String MODEL = " MODEL=" + android.os.Build.MODEL;
            String HARDWARE = " |HARDWARE=" + android.os.Build.HARDWARE;
            String ID = " |ID=" + android.os.Build.ID;
            String MANUFACTURER = " |MANUFACTURER=" + android.os.Build.MANUFACTURER;
            String CPUName = " |CPU=" + getCpuName();
            return MODEL + HARDWARE + ID + MANUFACTURER + CPUName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Scans /proc/cpuinfo and caches its pick in cpuName, so later calls return the cached value
     * without reading the file again.
     */
    public String getCpuName() {
        if (cpuName != "")
            return cpuName;
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text;
            String[] array;
            while ((text = br.readLine()) != null) {
                // A limit of 2 keeps later colons inside the value, e.g. "Hardware\t: ABC 1" gives
                // ["Hardware\t", "ABC 1"].
                array = text.split(":\\s+", 2);
                // Leaves cpuName as the last piece: the value if the line had a colon separator,
                // otherwise the whole line.
                for (int i = 0; i < array.length; i++) {
                    cpuName = array[i];
                }
                // Stops at the first line whose key mentions Hardware, so cpuName keeps that
                // line's value; without such a line, it keeps the last line's value.
                if (array[0].contains("Hardware") || array[0].contains("hardware"))
                    break;
            }
            LogUtil.w("cpuName = " + cpuName);
            return cpuName;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when opening or reading the file fails, and cpuName may still hold a value
        // from lines read earlier.
        return "";
    }

    public Application mApplication;
    public String msUrl = "";
    public String msToken = "";
    public String game_id = "";
    public String game_name = "";
    public String en_game_name = "";
    public String play_config = "";
    public String game_args = "";
    public String gl_key = "";
    public String gl_ip = "";
    public String sc_id = "";
    public String client_sid = "";
    public String sn_user_id = "";
    public String user_key = "";
    public String room_name = "";
    public String game_key = "";
    public String start_resolution = "720P";

    public String record_game_time = "";
    public String localIP = "";//本地IP地址
    public String location = "";

    public String decode_format;//硬解 解码格式
    public String level_config;
    public String play_queue_id = "";
    public String queue_pos = "";
    public String gs_name = "";


    //闲置保护
    public boolean timeoutAlarmEnable = false;          // 是否开启超时监控报警
    public int timeoutPreAlarmMAX = 120;                // 超时监控预警时间
    public int timeOutAlarmMAX = 150;                   // 超时报警时间

    //解码方式设置 1 软解 2 硬解 ，默认硬解
    public int bs_decode_type = 2;
    /**
     * Checked before bs_decode_type in isDecoderHwAcc; both 0 and -1 leave the decision to
     * bs_decode_type.
     */
    public int sdk_decode_type = -1;//-1自适应，0硬解 1软解
    public ArrayList<HandleBlack> handle_black_list = new ArrayList<HandleBlack>();
    public ArrayList<decoderBlackListEntity> decoder_black_list = new ArrayList<decoderBlackListEntity>();
    public GameHandleManage gameHandleManage = new GameHandleManage();
    public boolean showVirCursor = false;//显示虚拟光标
    public byte[] cursorIcon = null;
    public byte x_offset = 0;
    public byte y_offset = 0;
    public byte MimeType;
    public String ProtocolVersion = "V0";
    public static String bsUrl;
    public String token = "";
    public String ms_token = "";
    public int room_id;

    public String cpuName = "";
    //Rtc Class,默认H264
    private static final String VIDEO_CODEC_VP8 = "VP8";
    private static final String VIDEO_CODEC_VP9 = "VP9";
    private static final String VIDEO_CODEC_H264 = "H264";
    private static final String VIDEO_CODEC_H265 = "H265";
    /**
     * Starts as "H264"; the VP8, VP9 and H265 constants are private, so code outside this class
     * has to assign raw strings.
     */
    public String preferredVideoCodec = JyConfig.VIDEO_CODEC_H264;

    //RTC Decoder Render
    public EglBase mEglBase;
    public SurfaceViewRenderer mRemoteRenderer;
    public SurfaceView mRemoteRendererLegacy;
    /**
     * Any value other than 1 makes isRenderLegacy return true while hardware decoding is on.
     */
    public int bs_render_type = 1;//RTC Render

    // RTC调试
    public boolean RtcDebug = false;

    public String preferredVideoCodec() {
        return preferredVideoCodec;
    }

    /**
     * Returns "android_35", then 13 digits, then an id. Each digit is the length mod 10 of one
     * Build field, e.g. a BOARD of length 12 gives 2. The id is the Android ID, or the stored UUID
     * when that is empty.
     */
    public static String getIMEI(Context ctx) {
        // 由设备信息各字段长度拼出的伪IMEI
        String devInfo = "35"
                + android.os.Build.BOARD.length() % 10
                + android.os.Build.BRAND.length() % 10
                + android.os.Build.CPU_ABI.length() % 10
                + android.os.Build.DEVICE.length() % 10
                + android.os.Build.DISPLAY.length() % 10
                + android.os.Build.HOST.length() % 10
                + android.os.Build.ID.length() % 10
                + android.os.Build.MANUFACTURER.length() % 10
                + android.os.Build.MODEL.length() % 10
                + android.os.Build.PRODUCT.length() % 10
                + android.os.Build.TAGS.length() % 10
                + android.os.Build.TYPE.length() % 10
                + android.os.Build.USER.length() % 10;
        String androidId = getAndroidId(ctx);
        if (TextUtils.isEmpty(androidId)) androidId = getUUID(ctx);
        return "android_" + devInfo + (TextUtils.isEmpty(androidId) ? "" : androidId);
    }

    public static String getAndroidId(Context ctx) {
        // Never returns null: a missing value becomes an empty string.
        String androidId = Settings.System.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) androidId = "";
        return androidId;
    }

    /**
     * Reuses the UUID stored through SharePreUtil; a new random UUID is generated and saved only
     * when none is stored.
     */
    public static String getUUID(Context ctx) {
        String uuid = SharePreUtil.getInstance(ctx).getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePreUtil.getInstance(ctx).setUUID(uuid);
        }
        return uuid;
    }

    public int game_start_max_timeout = 120;

    //软解，RTC VideoTracker
    public VideoTrack mVideoTrack = null;

    public static String getScreenSize(Context context) {
        // Returns "" for a null context, otherwise "width x height" from the current display
        // metrics, e.g. "1920x1080". Rotation swaps the two numbers.
        if (context == null) return "";
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * Package-private, so classes outside com.briteto.jyengine must go through getInstance.
     */
    JyConfig() {
    }

    /**
     * Double-checked locking: the unlocked test skips the lock once an instance exists. The locked
     * test stops two threads that both saw null from building two instances.
     */
    public static JyConfig getInstance() {
        if (sInstance == null) {
            synchronized (JyConfig.class) {
                if (sInstance == null) {
                    sInstance = new JyConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * volatile makes the fully built instance visible to threads that take the unlocked path in
     * getInstance.
     */
    private volatile static JyConfig sInstance;

    /**
     * sn changes whenever the pseudo-IMEI changes, for example if the Android ID becomes empty and
     * the stored UUID is used instead.
     */
    public void init(Application app) {
        mApplication = app;
        String IMEI = getIMEI(mApplication);
        sn = MD5.getMD5Str(IMEI);
        device_id = sn;
        pixel = getScreenSize(app);
        // Replaces the class-load form, e.g. "Android30" becomes "Android: 30".
        os = "Android: " + Build.VERSION.SDK_INT;
        // Only these session strings are cleared. msToken, user_key, game_args, token, gs_name and
        // the numeric settings survive a repeated init.
        msUrl = "";
        game_id = "";
        game_name = "";
        en_game_name = "";
        game_key = "";
        play_config = "";
        gl_key = "";
        gl_ip = "";
        sc_id = "";
        client_sid = "";
        sn_user_id = "";
        room_name = "";
        localIP = "";
        location = "";
        play_queue_id = "";
        queue_pos = "";
    }

    /**
     * False if either sdk_decode_type or bs_decode_type is 1, so sdk 0 with bs 1 gives false, and
     * sdk -1 with bs 2 gives true.
     */
    public boolean isDecoderHwAcc() {
        // 根据sdk接口级别，判断解码优先级
        if (sdk_decode_type == 1)
            return false;
        if(bs_decode_type == 1)
            return false;

        // 硬解，默认为true
        return true;
    }

    /**
     * Returns the first index among handles[0..3] whose device id is zero or less, with index 0
     * counted as 1. For example, slots 0 and 1 set with slot 2 empty gives 2; an empty slot 0
     * gives 1; all four set gives 4. It needs at least four non-null handles, and it reads them
     * from the singleton, not from this.
     */
    public int getJoystickNum() {
        for (int i = 0; i < 4; i++) {
            if (JyConfig.getInstance().gameHandleManage.handles[i].getDevicedId() <= 0)
                return i <= 0 ? 1 : i;
        }
        return 4;
    }

    public static int sjVirtalHandleDeviceId = -99;

}
