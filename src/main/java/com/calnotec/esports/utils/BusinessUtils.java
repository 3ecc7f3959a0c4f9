/*
 * Holds business helpers: amount, file-size and install-count formatting, a cache image path, a
 * WeChat install check, and the hourly booking grid. doTimesSuccess turns the server's hour slots
 * into a continuous hour list for a GameDispatchAdapter, filling gaps with unbookable
 * placeholders. doDispatch then handles taps on that list. It keeps the adapter's selectStart and
 * selectEnd range and marks selected slots, then groups the selection into runs of equal unit
 * price. Through DispatchInterface it reports each run's time span, the overall span, the smallest
 * slot count and a summary text. doTimesSuccess must fill the adapter, with myHour labels set,
 * before a tap reaches doDispatch's listener.
 */
package com.calnotec.esports.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.game_square.adapter.GameDispatchAdapter;
import com.calnotec.esports.game_square.bean.ShopBookingTimesBean;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务工具类
 */
public class BusinessUtils {

    // 检查微信客户端
    public static boolean checkWXApp() {
        // Returns true when WeChat is not installed, after showing a toast. A false result means
        // the caller may go on.
        if (!App.api.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return true;
        }
        return false;
    }

    //金额是否为免费
    public static boolean isFree(String amount) {
        // Compares against the exact text doProcessingAmount produces for zero. A null amount
        // throws NullPointerException.
        return amount.equals("免费");
    }

    /**
     * Examples: 0.0 gives "免费", 12.5 gives "12.5元", and 12.0 gives "12.0元", because string
     * concatenation of a double keeps the decimal part.
     */
    public static String doProcessingAmount(Double amount) {
        //是否为空
        if (null == amount) {
            return "";
        }
        //是否为免费
        return amount == 0 ? "免费" : amount + "元";
    }

    public static String doProcessingAmount(String amount) {
        //是否为空
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        //是否为数字
        try {
            // Text that is not a number, such as "abc", throws NumberFormatException, which is
            // caught so the method returns "".
            return doProcessingAmount(Double.parseDouble(amount));
        } catch (Exception e) {
            return "";
        }
    }

    public static String bytes2mb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        // Divides to two decimals, rounding half up. For example, 1572864 bytes / 1048576 gives
        // 1.50, so the result is "1.50M".
        BigDecimal returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_HALF_UP);
        return (returnValue + "M");
    }

    public static String numToTenThousand(int num) {
        // Below 10000 the count is shown as is, e.g. 9999 gives "9999次安装". Otherwise it is divided
        // by 10000 to one decimal, half up: 12345 gives "1.2万次安装" and 10000 gives "1.0万次安装".
        if (num < 10000) {
            return num + "次安装";
        } else {
            BigDecimal da = new BigDecimal(num);
            BigDecimal b = new BigDecimal(10000);
            return da.divide(b, 1, BigDecimal.ROUND_HALF_UP).toString() + "万次安装";
        }
    }

    public static String getPath(Activity context) {
        String path = context.getExternalCacheDir() + "/image/";
        File file = new File(path);
        // mkdirs returns false both when the folder already exists and when creation fails. Either
        // way the path string is returned.
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Requires data sorted by strictly ascending hour; an empty list gives the adapter an empty
     * list. Example: hours 9, 10 and 12 walk i from 9 to 12. Hours 9 and 10 match and advance j.
     * Hour 11 does not match data[2] (hour 12), so a placeholder is inserted. Hour 12 then
     * matches, giving four entries.
     */
    public static void doTimesSuccess(GameDispatchAdapter mAdapter, List<ShopBookingTimesBean> data) {
        List<ShopBookingTimesBean> datas = new ArrayList<>();
        if (data.size() > 0) {
            int startTime = data.get(0).getHour();
            int endTime = data.get(data.size() - 1).getHour();
            int j = 0;
            for (int i = startTime; i <= endTime; i++) {
                // Under that ordering, j only advances on a match. The last element's hour equals
                // endTime, so j never passes the end of data.
                ShopBookingTimesBean shopBookingTimesBean = data.get(j);
                if (shopBookingTimesBean.getHour() != i) {

                    shopBookingTimesBean = new ShopBookingTimesBean();
                    shopBookingTimesBean.setHour(i);
                    shopBookingTimesBean.setCheck(false);
                    // -999 marks an hour absent from server data. Its false check flag makes
                    // doDispatch ignore taps on it.
                    shopBookingTimesBean.setNum(-999);
                    datas.add(shopBookingTimesBean);
                } else {
                    // A slot with num 0 is not bookable; any other count is.
                    if (shopBookingTimesBean.getNum() == 0) {
                        shopBookingTimesBean.setCheck(false);
                    } else {
                        shopBookingTimesBean.setCheck(true);
                    }
                    datas.add(shopBookingTimesBean);
                    j++;
                }
                ShopBookingTimesBean timesBean = datas.get(datas.size() - 1);
                // Labels the entry just added, e.g. hour 9 becomes "09:00".
                timesBean.setMyHour(getStr(timesBean.getHour()));
            }
        }
        mAdapter.setNewData(datas);
    }

    public static void doDispatch(final GameDispatchAdapter gameDispatchAdapter, final Context context, DispatchInterface dispatchInterface) {
        // Registered once. Each tap recomputes the whole selection and all callback values from
        // the adapter's current data.
        gameDispatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<ShopBookingTimesBean> data = gameDispatchAdapter.getData();

                ShopBookingTimesBean shopBookingTimesBean = data.get(position);

                boolean isCheck = shopBookingTimesBean.isCheck();

                boolean isSelect = shopBookingTimesBean.isSelect();

                // Taps on slots that are not bookable change nothing and trigger no callbacks.
                if (isCheck) {
                    // A tap on an unselected slot starts or reshapes the range. A tap on any slot
                    // already selected clears the whole selection, not just that slot.
                    if (!isSelect) {
                        //选中
                        int selectStart = gameDispatchAdapter.getSelectStart();
                        int selectEnd = gameDispatchAdapter.getSelectEnd();
                        // With no start, the tapped slot becomes the only selection. With a start
                        // but no end, doUpdateAdapter closes the range. When a full range exists,
                        // doUpdateAdapter moves one of its bounds to the tap.
                        if (selectStart == -1) {
                            gameDispatchAdapter.setSelectStart(position);
                            shopBookingTimesBean.setSelect(true);
                        } else if (selectEnd == -1) {
                            doUpdateAdapter(gameDispatchAdapter, true, position, data);
                        } else {
                            doUpdateAdapter(gameDispatchAdapter, false, position, data);
                        }
                    } else {
                        //取消
                        for (int i = 0; i < data.size(); i++) {
                            ShopBookingTimesBean timesBean = data.get(i);
                            boolean checking = timesBean.isCheck();
                            if (checking) {
                                timesBean.setSelect(false);
                            }
                        }
                        // -1 marks both bounds as unset, which the next tap checks for.
                        gameDispatchAdapter.setSelectStart(-1);
                        gameDispatchAdapter.setSelectEnd(-1);
                    }
                    // Walks the selected slots in order. ints gets the length of each run of
                    // consecutive equal unit prices, and num gets the smallest getNum. Example:
                    // prices 20, 20, 30 give res 1 then 2; 30 differs, so 2 is stored and res
                    // becomes 1; after the loop 1 is stored, leaving ints as [2, 1].
                    List<Integer> ints = new ArrayList<>();
                    List<ShopBookingTimesBean> shopBookingTimesBeans = new ArrayList<>();
                    int res = 0;
                    double price = -999;
                    int num = -999;
                    for (int i = 0; i < data.size(); i++) {
                        ShopBookingTimesBean timesBean = data.get(i);
                        boolean select = timesBean.isSelect();
                        if (select) {
                            int m = timesBean.getNum();
                            if (num == -999) {
                                num = m;
                            } else if (num > m) {
                                num = m;
                            }
                            shopBookingTimesBeans.add(timesBean);
                            double p = timesBean.getUnitPrice();
                            if (price == -999) {
                                price = p;
                            }
                            if (p != price) {
                                ints.add(res);
                                res = 1;
                            } else {
                                res++;
                            }
                            price = p;
                        }
                    }
                    // res is zero only when nothing is selected, so ints stays empty and num stays
                    // -999 in that case.
                    if (res != 0) {
                        ints.add(res);
                    }
                    gameDispatchAdapter.notifyDataSetChanged();
                    StringBuffer stringBuffer = new StringBuffer();
                    if (dispatchInterface != null) {
                        // doReset fires before the per-run doGetTime calls, so the listener can
                        // clear what the previous tap reported.
                        dispatchInterface.doReset();
                    }
                    if (shopBookingTimesBeans.size() > 0) {
                        int z = 0;
                        String myHour = "";
                        for (int j = 0; j < ints.size(); j++) {
                            Integer anInt = ints.get(j);
                            // Cuts shopBookingTimesBeans into consecutive chunks of the stored run
                            // lengths. Their sum equals the list size, so subList stays in range.
                            List<ShopBookingTimesBean> beans = shopBookingTimesBeans.subList(z, z + anInt);
                            z = z + anInt;
                            ShopBookingTimesBean timesBean = beans.get(0);
                            String start = timesBean.getMyHour();
                            String end = "";
                            ShopBookingTimesBean timesBean1 = beans.get(beans.size() - 1);
                            // Each end is one hour past the run's last slot. A single 09:00 slot
                            // gives "09:00 至 10:00", and a 09:00–11:00 run gives an end of
                            // "12:00".
                            if (start.equals(timesBean1.getMyHour())) {
                                end = getStr(timesBean.getHour() + 1);
                            } else {
                                end = getStr(timesBean1.getHour() + 1);
                            }
                            String unitTime = start + " 至 " + end;
                            if (dispatchInterface != null) {
                                dispatchInterface.doGetTime(start, end, unitTime, timesBean.getUnitPrice());
                            }
                            // Keeps the first run's start, so the final doGetTime(myHour, end)
                            // reports the span from the first selected hour to one hour past the
                            // last.
                            if (j == 0) {
                                myHour = start;
                            }
                            // One summary line per run, with the rmb string resource before the
                            // unit price. Lines are joined with "\n" and there is no trailing
                            // newline.
                            stringBuffer.append(unitTime + "（每小时" + context.getString(R.string.rmb) + timesBean.getUnitPrice() + "元）");
                            if (j != ints.size() - 1) {
                                stringBuffer.append("\n");
                            } else {
                                if (dispatchInterface != null) {
                                    dispatchInterface.doGetTime(myHour, end);
                                }
                            }
                        }
                    }
                    if (dispatchInterface != null) {
                        // Fires after every tap on a bookable slot. When the selection became
                        // empty, it receives an empty list, -999 and "".
                        dispatchInterface.doResult(ints, num, stringBuffer.toString());
                    }
                }
            }
        });
    }

    /**
     * Moves a range bound to the tapped position, then selects the range if every slot in it is
     * bookable. Otherwise the selection collapses to the tapped slot as a fresh start.
     */
    private static void doUpdateAdapter(GameDispatchAdapter gameDispatchAdapter, boolean isEnd, int position, List<ShopBookingTimesBean> data) {
        int selectStart = gameDispatchAdapter.getSelectStart();
        // A tap before the start makes it the new start; when closing a range, the old start
        // becomes the end. A tap at or after the start sets the end. Example: start 2, no end, tap
        // 5 gives range 2 to 5.
        if (position < selectStart) {
            if (isEnd) {
                gameDispatchAdapter.setSelectEnd(selectStart);
            }
            gameDispatchAdapter.setSelectStart(position);
        } else {
            gameDispatchAdapter.setSelectEnd(position);
        }
        int s = -1;
        int ss = gameDispatchAdapter.getSelectStart();
        int se = gameDispatchAdapter.getSelectEnd();
        for (int i = ss; i <= se; i++) {
            ShopBookingTimesBean shopBookingTimesBean = data.get(i);
            boolean b = shopBookingTimesBean.isCheck();
            if (!b) {
                // s records the tapped position, not the index of the unbookable slot, so the
                // second loop keeps only the tap.
                s = position;
                break;
            }
        }
        int sss = gameDispatchAdapter.getSelectStart();
        int sse = gameDispatchAdapter.getSelectEnd();
        for (int k = sss; k <= sse; k++) {
            ShopBookingTimesBean shopBookingTimesBeans = data.get(k);
            // s stays -1 only when the first loop found every slot in the range bookable, so each
            // slot in it is marked selected.
            if (s == -1) {
                if (!shopBookingTimesBeans.isCheck()) {
                    continue;
                }
                shopBookingTimesBeans.setSelect(true);
            } else {
                // Example: start 2, tap 6, with slot 4 a placeholder. Slots 2 to 5 are deselected,
                // slot 6 is selected, the start becomes 6 and the end is cleared. The loop bound
                // was read beforehand, so changing the bounds here does not stop it.
                if (s != k) {
                    shopBookingTimesBeans.setSelect(false);
                } else {
                    gameDispatchAdapter.setSelectEnd(-1);
                    gameDispatchAdapter.setSelectStart(s);
                    shopBookingTimesBeans.setSelect(true);
                }
            }
        }
    }

    /**
     * Pads hours below 10, e.g. 9 gives "09:00" and 14 gives "14:00". An end one hour past 23
     * gives "24:00".
     */
    public static String getStr(int i) {
        if (i < 10) {
            return "0" + i + ":00";
        } else {
            return i + ":00";
        }
    }

    /**
     * Per bookable tap, the call order is: doReset; then doGetTime(start, end, unitTime, price)
     * for each price run; then doGetTime(start, end) once for the overall span; then doResult.
     */
    public interface DispatchInterface {
        void doGetTime(String start, String end, String unitTime, double mPrice);

        void doGetTime(String start, String end);

        void doResult(List<Integer> ints, int num, String s);

        void doReset();
    }

}
