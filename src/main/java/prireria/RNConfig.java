package prireria;

/**
 * React Native 与调试相关的开关
 */
public class RNConfig {

    /**
     * 发布版为 false：启动页做设备检查、首次启动用正式服务器、登录页不显示调试入口、取程序版本而不是蒲公英检查。
     * 常量，运行中不能改。
     */
    public static final boolean isDebug = false;
}
