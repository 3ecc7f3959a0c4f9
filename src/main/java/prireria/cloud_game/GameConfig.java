package prireria.cloud_game;

/**
 * 云游戏的参数（静态、全局共用）：服务器地址、渠道、本机标识、开始游戏参数与排队状态
 */
public class GameConfig {

    /**
     * 设置（Stash）里云游戏服务器地址的键，值如 http://主机:端口；开放接口（/open/...）与业务服务器（/sdk/...）同址
     */
    public static final String KEY_ADDRESS = "cloud_game_address";

    /**
     * 业务服务器地址，OpenApiRequest 每次请求时从设置读出
     */
    public static String BsUrl = "";
    //渠道号
    public static String channel_id = "YOUR_CLOUD_GAME_CHANNEL_ID";
    //设备序列号
    public static String sn = "";
    //用户标识
    public static String client_sid = "";
    //客户端 IP
    public static String ip = "";

    //开始游戏的参数
    public static GamePara gamePara = new GamePara();
    //会话 ID（开始游戏成功后）
    public static int sc_id;
    //排队 ID 与排队位置
    public static int play_queue_id;
    public static int queue_pos;
    //排队等级
    public static int queue_grade = 1;
    //是否显示 QoS 信息
    public static boolean osd = false;
    //操作方式："0" 虚拟手柄，其它为鼠标光标
    public static String controllMode = "0";

    /**
     * 开始游戏（/open/play_game）的参数，字段名即请求字段名
     */
    public static class GamePara {
        public String game_key;
        //录制游戏时长
        public int record_game_time;
        public String room_name;
        //起始分辨率，如 720P
        public String start_resolution;
        //指定游戏服务器，空为不指定
        public String gs_name;
        //画质等级
        public int display_grade;
        //1 允许排队
        public int able_queue;
    }
}
