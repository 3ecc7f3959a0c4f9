package com.briteto.jyengine.input.handle;

/**
 * 手柄黑名单：按设备名或 vendor/product 匹配的输入设备不当作手柄
 */
public class HandleBlack {
    public String name;
    public int vendor_id;
    public int product_id;

    public boolean match(String devName, int vendorId, int productId) {
        if (name != null && name.length() > 0 && name.equalsIgnoreCase(devName)) {
            return true;
        }
        return vendor_id != 0 && vendor_id == vendorId && product_id == productId;
    }
}
