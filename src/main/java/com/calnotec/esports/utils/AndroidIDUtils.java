/*
 * Gathers separate device signals for telling emulators from real phones. The signals are: a
 * missing Bluetooth adapter or name, a missing light sensor, Build fields typical of emulator
 * images, Intel or AMD strings in /proc/cpuinfo, QEMU pipe files, SDK product names, and the
 * baseband version read through reflection. Each check is an independent static method and none
 * combine results, so callers decide how to weigh them.
 */
package com.calnotec.esports.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class AndroidIDUtils {

    /**
     * @return 没有蓝牙或蓝牙名称为空true, 否则false
     */
    public static boolean notHasBlueTooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth, which counts as a
        // missing-Bluetooth signal, just like an empty adapter name.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return true;
        }
        String name = bluetoothAdapter.getName();
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        return false;
    }

    /**
     * 光线传感器
     * context 上下文
     * return true 没有光线传感器
     */
    public static Boolean notHasLightSensorManager(Context context) {
        // getDefaultSensor returns null when the device has no sensor of the light type, which
        // makes this method return true.
        SensorManager sensor = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);
        Sensor sensor1 = sensor.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (null == sensor1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return true 模拟器 false 非模拟器
     */
    public static boolean isFeatures() {
        // A single matching clause is enough. For example, a fingerprint starting "generic"
        // matches the first clause. The prefix test is case-sensitive, while the "vbox" and
        // "test-keys" tests use a lowercased copy.
        boolean is = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);

        return is;
    }

    public static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        // readCpuInfo lowercases its text, so a vendor line such as "GenuineIntel" becomes
        // "genuineintel" and matches "intel". If reading failed, the empty string matches neither
        // word and the method returns false.
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    /**
     * CPU信息
     *
     * @return result
     */
    public static String readCpuInfo() {
        // Stays empty if the process cannot start or reading throws IOException, so callers get ""
        // instead of an exception.
        String result = "";
        Process process = null;
        BufferedReader responseReader = null;
        try {
            // cat runs as a child process, and its output is read line by line. Lines are joined
            // with no separator, so text from neighbouring lines runs together before lowercasing.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine;
            responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {

        } finally {
            // The finally block closes the reader and destroys the process on both the success and
            // the IOException paths.
            if (responseReader != null) {
                try {
                    responseReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    // 模拟器特有的管道文件
    private static String[] known_pipes = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    /**
     * Returns true on the first known pipe path that exists, and logs whether a pipe was found.
     */
    public static boolean checkPipes() {
        int i = 0;
        for (i = 0; i < known_pipes.length; i++) {
            String pipe = known_pipes[i];
            if (new File(pipe).exists()) {
                Log.v("Result:", "Find pipes!");
                return true;
            }
        }
        Log.i("Result:", "Not Find pipes!");
        return false;
    }

    public static boolean isAndroidEmulator() {
        String model = Build.MODEL;
        Log.d("HolyBottomPicker", "model=" + model);
        String product = Build.PRODUCT;
        Log.d("HolyBottomPicker", "product=" + product);
        boolean isEmulator = false;
        if (product != null) {
            // Examples: "sdk" matches exactly, "google_sdk" contains "_sdk", and "sdk_gphone_x86"
            // contains "sdk_". A null product leaves the result false.
            isEmulator = product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
        }
        Log.d("HolyBottomPicker", "isEmulator=" + isEmulator);
        return isEmulator;
    }

    //获得基带版本
    public static String getBaseband_Ver() {
        String Version = "";
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. get
            // is static, hence the null receiver, and "" is the default returned when the property
            // is unset. Any exception, such as a missing class or method, leaves the result as "".
            Class cl = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            Method m = cl.getMethod("get", new Class[]{String.class, String.class});
            Object result = m.invoke(invoker, new Object[]{"gsm.version.baseband", ""});
            Version = (String) result;
        } catch (Exception e) {
        }
        return Version;
    }
}
