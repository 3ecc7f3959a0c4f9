/*
 * Groups the app's fixed lookup tables as int constants and nested enums inside one annotation
 * type, so every member is implicitly public and static and is reached as StateConst.X. Most enums
 * pair a numeric or string code with display text and, for several, Android resource ids. Their
 * static lookups scan values() in declaration order and return the first match or null, and their
 * getList or getData methods return a fresh mutable ArrayList of all constants. A few methods go
 * further: they bucket raw status codes into progress stages, build progress rows for a cancelled
 * match, filter options by a player count, or join the host strings for each environment.
 */
package com.calnotec.esports.app;

import com.calnotec.esports.R;
import com.calnotec.esports.match_home.bean.GameFormatBean;
import com.calnotec.esports.match_home.bean.GameModeBean;
import com.calnotec.esports.match_home.bean.MatchProgressBean;
import com.calnotec.esports.weiget.spinner.SpinnerBean;

import io.reactivex.Flowable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Being an annotation type makes the fields implicitly public static final and the nested types
 * implicitly static; the RUNTIME retention and TYPE target apply only where it is placed on a
 * class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StateConst {


    /**
     * 扫码校验赛事报名
     */
    int SCAN_VERIFIEMATCHREG = 1;
    /**
     * 扫码校验赛事
     */
    int SCAN_VERIFIEMATCH = 2;
    /**
     * 扫码VBOX
     */
    int SCAN_VBOX = 3;
    /**
     * 首页
     */
    int 首页 = 0;
    /**
     * 电竞社
     */
    int 电竞社 = 1;

    /**
     * 扫码类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ScanType {
    }

    /**
     * 竞猜状态
     */

    enum GuessStatus {

        /**
         * Each constant carries a server code, display text, a mipmap icon and a background
         * drawable; 进行中 and 比赛中 share the same background.
         */
        取消(99, "取消", R.mipmap.grey, R.drawable.share_5dp_999999),
        结束(50, "已结束", R.mipmap.red, R.drawable.share_5dp_f36262),
        进行中(1, "支持中", R.mipmap.blue, R.drawable.share_5dp_ff6b2a),
        比赛中(2, "比赛中", R.mipmap.orange, R.drawable.share_5dp_ff6b2a);


        private final int code;
        private final String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getRes() {
            return res;
        }

        GuessStatus(int code, String name, int res, int drawable) {
            this.code = code;
            this.name = name;
            this.res = res;
            this.drawable = drawable;
        }

        private final int res;
        private int drawable;

        public int getDrawable() {
            return drawable;
        }


        /**
         * Linear scan in declaration order; an unlisted code such as 3 yields null, so callers
         * must check for null before calling getRes or getDrawable.
         */
        public static GuessStatus getType(int code) {
            List<GuessStatus> list = Arrays.asList(GuessStatus.values());
            for (GuessStatus type : list) {
                if (type.getCode() == code)
                    return type;
            }
            return null;
        }


    }


    /**
     * 活动任务类型
     */

    enum HDMTaskType {

        /**
         * Codes are not ascending and skip values such as 104, 109 and 111; getList keeps this
         * declaration order, so 发帖任务 (110) comes last.
         */
        赛事报名(102, "赛事报名"),
        赛事发起(103, "赛事发起"),
        参与活动(105, "参与活动"),
        签到(106, "签到"),
        启动APP(107, "启动APP"),
        分享(108, "分享"),
        VBOX_开启算力(112, "开启算力"),
        VBOX_购买游戏(113, "购买游戏"),
        发帖任务(110, "发帖任务"),

        ;

        private final int code;
        private final String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        HDMTaskType(int code, String name) {
            this.code = code;
            this.name = name;
        }


        /**
         * Each call builds a new ArrayList, so a caller may sort or remove entries without
         * changing what later callers receive.
         */
        public static List<HDMTaskType> getList() {
            List<HDMTaskType> gs = new ArrayList<>();
            gs.addAll(Arrays.asList(values()));
            return gs;
        }

    }




    /**
     * VIP类型：
     * 0：普通会员  1：一星会员  2：二星会员  3：三星会员  4：四星会员  5：五星会员
     */

    enum VipType {
        /**
         * Arguments are type code, member title, left logo, right logo and portrait background;
         * the codes 0 to 5 match each constant's position in values().
         */
        VIP_0(0, "普通会员", R.mipmap.logo_vip_common, R.mipmap.bg_vip_common,  R.mipmap.bg_common ),
        VIP_1(1, "一星会员", R.mipmap.logo_vip_one, R.mipmap.bg_vip_one, R.mipmap.bg_portrait_one),
        VIP_2(2, "二星会员", R.mipmap.logo_vip_two, R.mipmap.bg_vip_two, R.mipmap.bg_portrait_two),
        VIP_3(3, "三星会员", R.mipmap.logo_vip_three, R.mipmap.bg_vip_three, R.mipmap.bg_portrait_three),
        VIP_4(4, "四星会员", R.mipmap.logo_vip_four, R.mipmap.bg_vip_four, R.mipmap.bg_portrait_four),
        VIP_5(5, "五星会员", R.mipmap.logo_vip_five, R.mipmap.bg_vip_five, R.mipmap.bg_portrait_five),


        ;

        private final int type;
        private final String status;
        private final int logoLeft;
        private final int logoRight;
        private final int portrait;


        VipType(int type, String status, int logoLeft, int logoRight, int portrait) {
            this.type = type;
            this.status = status;
            this.logoLeft = logoLeft;
            this.logoRight = logoRight;
            this.portrait = portrait;
        }

        public int getLogoLeft() {
            return logoLeft;
        }

        public int getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public int getLogoRight() {
            return logoRight;
        }

        public int getPortrait(){ return portrait;}

        /**
         * Returns null for any code outside 0 to 5, for example getType(6).
         */
        public static VipType getType(int type) {
            List<VipType> list = Arrays.asList(VipType.values());
            for (VipType types : list) {
                if (type == types.getType()) {
                    return types;
                }
            }
            return null;


        }

        /**
         * Ordered VIP_0 to VIP_5, so index i of the returned list holds the level whose type is i.
         */
        public static List<VipType> getList() {
            List<VipType> list = new ArrayList<>();
            list.addAll(Arrays.asList(VipType.values()));
            return list;
        }

    }

    /**
     * 比赛赛制： 1:一局定胜负，2：三局两胜
     */
    enum GameFormatType {
        /**
         * num is the threshold compared in getNum(int): ONE needs 2 and THREE needs 4.
         */
        ONE(1, "一局定胜负", 2),
        THREE(2, "三局两胜", 4),

        ;
        private final int id;
        private final String name;
        private final int num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }


        GameFormatType(int id, String name, int num) {
            this.id = id;
            this.name = name;
            this.num = num;
        }


        /**
         * Keeps each format whose num is at most the argument and wraps only its name in a
         * SpinnerBean, so the result carries text but no id. Example: getNum(3) keeps ONE (2) and
         * drops THREE (4), getNum(4) keeps both, and getNum(1) returns an empty list.
         */
        public static List<SpinnerBean> getNum(int num) {
            List<GameFormatType> list = Arrays.asList(GameFormatType.values());
            List<SpinnerBean> listBean = new ArrayList<>();


            for (GameFormatType type : list) {
                if (type.getNum() <= num) {
                    listBean.add(new SpinnerBean(type.getName()));
                }
            }
            return listBean;

        }

        /**
         * Id 1 gives ONE, id 2 gives THREE, and any other id gives null.
         */
        public static GameFormatType getType(int id) {
            List<GameFormatType> list = Arrays.asList(GameFormatType.values());
            for (GameFormatType type : list) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return null;


        }


        /**
         * Unlike getNum, this copies both id and name into one GameFormatBean per constant, with
         * no filtering, in declaration order.
         */
        public static List<GameFormatBean> getList() {
            List<GameFormatBean> list = new ArrayList<>();
            List<GameFormatType> type = Arrays.asList(GameFormatType.values());

            for (GameFormatType t : type) {
                GameFormatBean bean = new GameFormatBean();
                bean.setGameFormat(t.getId());
                bean.setGameFormatStr(t.getName());
                list.add(bean);
            }
            return list;
        }
    }


    /**
     * 挑战类型： 1:现场挑战，2：预约挑战
     */
    enum ChallengeTypeType {
        /**
         * Arguments are id, title, then two texts read through getStr1 and getStr2; the second
         * text of 现场挑战 is built from two literals joined after a newline.
         */
        现场挑战(1, "现场挑战", "城市主场内机位有限，请先与门店负责人确认现场有机位，再发起现场挑战。", "说明：由发起人设定，所有参赛者需押同样数量竞技点，赢得比赛一队将获得全部竞技点。\n" +
                "创建者负责设置比赛内容与赛制，须扣除5竞技点，玩家将通过扫一扫功能扫二维码加入相应队伍，组满人后提交比赛，商家同意办赛后需五分钟内付款并扣除竞技点，所有玩家需按时签到，未签到比赛一队整体判负，同时未到店玩家不退款，已到店玩家可继续按包时进行游戏，胜利队伍玩家将平分竞技点池。"),

        预约挑战(2, "预约挑战", "说明：赛前一天18点截止参赛，比赛当天0时截止支付，若人数不够则取消比赛。支付款项暂不支持退款，取消比赛也可到店进行游戏。", "说明：由发起人设定，所有参赛者需押同样数量竞技点，赢得比赛一队将获得全部竞技点。"),

        ;


        private final int id;
        private final String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }


        private final String str1;
        private final String str2;

        public String getStr1() {
            return str1;
        }

        public String getStr2() {
            return str2;
        }

        ChallengeTypeType(int id, String title, String str1, String str2) {
            this.id = id;
            this.title = title;
            this.str1 = str1;
            this.str2 = str2;
        }

        /**
         * Despite its name, this returns the whole constant rather than its title; unknown ids
         * give null.
         */
        public static ChallengeTypeType getName(int id) {
            List<ChallengeTypeType> list = Arrays.asList(ChallengeTypeType.values());

            for (ChallengeTypeType value : list) {
                if (value.getId() == id) {
                    return value;
                }
            }
            return null;
        }

        /**
         * True only for id 1; id 2 and every unlisted value give false.
         */
        public static boolean isNowChallenge(int id) {
            return id == 现场挑战.getId();
        }


    }


    /**
     * 1:1v1;
     * 2:2v2;
     * 3:3v3;
     * 4:4v4;
     * 5:5v5；
     */


    /**
     * 比赛模式
     */
    enum GameModeType {
        /**
         * num is always twice the id, so 3v3 has id 3 and num 6; getNum filters on this value.
         */
        ONE(1, "1v1", 2),
        TWO(2, "2v2", 4),
        THREE(3, "3v3", 6),
        FOUR(4, "4v4", 8),
        FIVE(5, "5v5", 10),

        ;
        private final int id;
        private final String name;
        private final int num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }


        GameModeType(int id, String name, int num) {
            this.id = id;
            this.name = name;
            this.num = num;
        }


        /**
         * Builds a GameModeBean with id and name for every mode whose num does not exceed the
         * argument, in ascending order. Example: getNum(6) and getNum(7) both yield 1v1, 2v2 and
         * 3v3, and getNum(1) yields an empty list.
         */
        public static List<GameModeBean> getNum(int num) {
            List<GameModeType> list = Arrays.asList(GameModeType.values());
            List<GameModeBean> listBean = new ArrayList<>();

            for (GameModeType type : list) {
                if (type.getNum() <= num) {
                    GameModeBean bean = new GameModeBean();
                    bean.setGameMode(type.getId());
                    bean.setGameModeStr(type.getName());
                    listBean.add(bean);
                }
            }
            return listBean;

        }

        /**
         * Returns the constant for ids 1 to 5 and null for anything else.
         */
        public static GameModeType getName(int id) {
            List<GameModeType> list = Arrays.asList(GameModeType.values());
            for (GameModeType type : list) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return null;
        }


    }


    /**
     * 赛事状态
     */
    enum MatchInfoStatus {

        /**
         * Ids are ascending but leave gaps (2 to 9, 11 to 19, 21 to 28 and so on); getProgress
         * relies on this order to place any raw status into one of these stages.
         */
        创建赛事(0, "创建赛事"),
        已发布(1,"已发布"),
        正在报名(10, "正在报名"),
        正在支付(20, "正在支付"),

        报名结束(29, "报名结束"),
        正在比赛(30, "正在比赛"),
        已结束(50, "已结束"),
        已取消(99, "已取消"),

        /**
         * getProgress returns this entry, with id 418 and an empty name, for statuses above 99,
         * and getName(418) also maps to it.
         */
        NULL(418, ""),

        ;

        private final int id;
        private final String name;

        MatchInfoStatus(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Exact-match lookup, unlike getProgress: getName(20) gives 正在支付 while getProgress(20)
         * gives 报名结束, and an unlisted value such as 15 gives null here.
         */
        public static MatchInfoStatus getName(int type) {
            List<MatchInfoStatus> list = Arrays.asList(MatchInfoStatus.values());
            for (MatchInfoStatus typess : list) {
                if (typess.getId() == type)
                    return typess;
            }
            return null;
        }


        /**
         * 根据状态值获取所处的进度节点
         */
        public static MatchInfoStatus getProgress(int status) {
            // Branch order matters, because each <= test assumes the earlier ones failed. Trace: 1
            // or less, negatives included, gives 创建赛事; 10 gives 正在报名; 2 to 9 and 11 to 29 (20
            // included) give 报名结束; 30 gives 正在比赛; 31 to 50 give 已结束; 51 to 99 give 已取消; above 99
            // gives NULL.
            if (status <= 已发布.getId()) {
                return 创建赛事;
            } else if (正在报名.getId() == status) {
                return 正在报名;
            } else if (status <= 报名结束.getId()) {
                return 报名结束;
            } else if (正在比赛.getId() == status) {
                return 正在比赛;
            } else if (status <= 已结束.getId()) {
                return 已结束;
            } else if (status <= 已取消.getId()) {
                return 已取消;
            } else return NULL;
        }

        /**
         * NULL is included as the last entry, so the list ends with a constant whose name is
         * empty.
         */
        public static List<MatchInfoStatus> getList() {
            List<MatchInfoStatus> type = new ArrayList<>();
            type.addAll(Arrays.asList(MatchInfoStatus.values()));
            return type;
        }
    }


    /**
     * 比赛类型
     */

    enum MatchFormType {
        ENTER_TEAM(0, "其他"),
        ENTER_PERSONNEL(1, "随机匹配"),
        ENTER_WATCH(2, "组队赛"),

        ;

        private final int id;
        private final String name;

        MatchFormType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        /**
         * Ids here run 0 to 2, and unmatched ids return null; the constant names repeat those of
         * EnterType, so qualify them with the enum name.
         */
        public static MatchFormType getName(int id) {

            List<MatchFormType> list = Arrays.asList(MatchFormType.values());
            for (MatchFormType type : list) {
                if (type.getId() == id)
                    return type;
            }
            return null;
        }

        public static List<MatchFormType> getList() {
            List<MatchFormType> type = new ArrayList<>();
            type.addAll(Arrays.asList(MatchFormType.values()));
            return type;
        }
    }


    /**
     * 赛事取消原因
     */
    enum MatchCancelReason {
        /**
         * Ids are 1 to 4 plus 9; tip is the sentence placed on the failing row built by
         * getList(int).
         */
        报名未达到(1, "报名未达到", "未达开赛人数，比赛取消"),
        支付未达到(2, "支付未达到", "有玩家未付费，比赛取消"),
        审批拒绝(3, "审批拒绝", "门店未批准赛事的举办"),
        玩家未到齐(4, "玩家未到齐", "有玩家未到店，门店取消比赛"),
        其他原因(9, "其他原因", "比赛未通过，其他原因"),

        ;

        private final int id;
        private final String name;
        private final String tip;

        MatchCancelReason(int id, String name, String tip) {
            this.id = id;
            this.name = name;
            this.tip = tip;
        }

        /**
         * Builds the progress rows for a cancelled match by appending stages in order and stopping
         * at the one that failed. Type 1 returns two rows, the second unchecked and showing its
         * tip. Type 2 returns four rows, the fourth unchecked. Types 4 and 9 return the four
         * checked rows plus an unchecked fifth row holding the tip. Type 3 or any other value
         * returns the four rows all checked.
         */
        public static List<MatchProgressBean> getList(int type) {
            List<MatchProgressBean> beans = new ArrayList<>();

            // add(size(), x) appends, the same as add(x).
            beans.add(beans.size(), new MatchProgressBean("已参赛", true));
            beans.add(beans.size(), new MatchProgressBean("达到开赛人数", true));
            if (报名未达到.getId() == type) {
                // Edits the row already in the list rather than adding one, so the failed stage
                // keeps its position and the row count stays at two.
                MatchProgressBean bean = beans.get(beans.size() - 1);
                bean.setCheck(false);
                bean.setProgressStr(报名未达到.getTip());
                return beans;
            }

            beans.add(beans.size(), new MatchProgressBean("支付开启", true));
            beans.add(beans.size(), new MatchProgressBean("全员支付", true));

            if (支付未达到.getId() == type) {
                // Same pattern as type 1, applied to the fourth row, 全员支付.
                MatchProgressBean bean = beans.get(beans.size() - 1);
                bean.setCheck(false);
                bean.setProgressStr(支付未达到.getTip());
                return beans;
            }

            // Types 4 and 9 keep all four earlier rows checked and add the failure as an extra
            // row.
            if (玩家未到齐.getId() == type) {
                beans.add(beans.size(), new MatchProgressBean(玩家未到齐.getTip(), false));
                return beans;
            }

            if (其他原因.getId() == type) {
                beans.add(beans.size(), new MatchProgressBean(其他原因.getTip(), false));
                return beans;
            }

            return beans;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Returns null for unlisted ids, for example 5.
         */
        public static MatchCancelReason getName(int id) {
            for (MatchCancelReason type : Arrays.asList(MatchCancelReason.values())) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return null;
        }

        public static List<MatchCancelReason> getList() {
            List<MatchCancelReason> type = new ArrayList<>();
            type.addAll(Arrays.asList(MatchCancelReason.values()));
            return type;
        }
    }


    /**
     * 报名类型
     */
    enum EnterType {
        /**
         * Ids start at 1 here, while MatchFormType ids start at 0.
         */
        ENTER_TEAM(1, "团队报名"),
        ENTER_PERSONNEL(2, "个人报名"),
        ENTER_WATCH(3, "观赛"),

        ;

        private final int id;
        private final String name;

        EnterType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }


        /**
         * Returns the constant for ids 1 to 3 and null otherwise, despite the method name.
         */
        public static EnterType getName(int id) {

            List<EnterType> list = Arrays.asList(EnterType.values());
            for (EnterType type : list) {
                if (type.getId() == id)
                    return type;
            }
            return null;
        }

        public static List<EnterType> getList() {
            List<EnterType> type = new ArrayList<>();
            type.addAll(Arrays.asList(EnterType.values()));
            return type;
        }
    }


    /**
     * 用户观赛报名状态：
     * 0-未报名 1-未支付 2-审核中 3-审核成功 4-审核失败
     */
    enum UserRegWatchStatus {
        /**
         * The third value is the button label; UNDER_REVIEW, SUCCESSFUL_REVIEW and FAILURE_REVIEW
         * share the same label.
         */
        UNREGISTERED(0, "未报名", "我要观赛>>"),
        UNPAID(1, "未支付", "门票(未支付)>>"),
        UNDER_REVIEW(2, "审核中", "我的门票>>"),
        SUCCESSFUL_REVIEW(3, "审核成功", "我的门票>>"),
        FAILURE_REVIEW(4, "审核失败", "我的门票>>"),

        ;

        private final int status;
        private final String statusStr;
        private final String btnText;

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        UserRegWatchStatus(int status, String statusStr, String btnText) {
            this.status = status;
            this.statusStr = statusStr;
            this.btnText = btnText;
        }

        /**
         * Status codes 0 to 4 map to their constant; anything else gives null, which
         * isUnRegistered treats as false.
         */
        public static UserRegWatchStatus getType(int type) {
            for (UserRegWatchStatus types : Arrays.asList(UserRegWatchStatus.values())) {
                if (types.getStatus() == type) {
                    return types;
                }
            }
            return null;
        }

        public static List<UserRegWatchStatus> getList() {
            List<UserRegWatchStatus> types = new ArrayList<>();
            types.addAll(Arrays.asList(UserRegWatchStatus.values()));
            return types;
        }

        /**
         * 是否视为未报名（未报名或审核失败）
         */
        public static boolean isUnRegistered(UserRegWatchStatus status) {
            // Returning false for null lets callers pass getType's result straight in without a
            // separate null check.
            if (status == null) {
                return false;
            }
            // A failed review counts as unregistered, the same as never having applied.
            return UNREGISTERED == status || FAILURE_REVIEW == status;
        }


        public String getBtnText() {
            return btnText;
        }
    }


    /**
     * 用户报名状态 0未报名,1未支付,2审核中,3报名成功,4报名失败
     */
    enum UserRegStatusStatus {
        /**
         * Here the int code is stored in the field called name and the label in the field called
         * status; getType matches on the int.
         */
        UNREGISTERED(0, "我要报名"),
        UNPAID(1, "已报名(未支付)"),
        UNDER_REVIEW(2, "已报名(审核中)"),
        SUCCESSFUL_REVIEW(3, "已报名(成功)"),
        FAILURE_REVIEW(4, "报名失败"),

        ;

        private final int name;
        private final String status;

        public int getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        UserRegStatusStatus(int name, String status) {
            this.name = name;
            this.status = status;
        }

        /**
         * 是否视为未报名（未报名或报名失败）
         */
        public static boolean isUnRegistered(UserRegStatusStatus status) {
            // Same rule as in UserRegWatchStatus: null is false, and both code 0 and code 4 count
            // as unregistered.
            if (status == null) {
                return false;
            }
            return UNREGISTERED == status || FAILURE_REVIEW == status;
        }

        /**
         * Codes 0 to 4 map to their constant, and any other value gives null.
         */
        public static UserRegStatusStatus getType(int type) {
            for (UserRegStatusStatus types : Arrays.asList(UserRegStatusStatus.values())) {
                if (types.getName() == type) {
                    return types;
                }
            }
            return null;
        }

        public static List<UserRegStatusStatus> getList() {
            List<UserRegStatusStatus> types = new ArrayList<>();
            types.addAll(Arrays.asList(UserRegStatusStatus.values()));
            return types;
        }
    }


    /**
     * 报名状态
     */
    enum EnterStatus {
        /**
         * The third value is a colour resource id, read through getColor.
         */
        UN_REVIEWED(0, "未审核", R.color.color_FF9601),
        REVIEW_PASSED(1, "报名成功", R.color.color_06BC5C),
        REVIEW_REFUSE(2, "审核失败", R.color.color_B51216),

        ;

        private final int name;
        private final String status;
        private final int color;

        EnterStatus(int name, String status, int color) {
            this.name = name;
            this.status = status;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public int getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Matches on the int returned by getName; codes other than 0 to 2 give null.
         */
        public static EnterStatus getType(int type) {
            for (EnterStatus types : Arrays.asList(EnterStatus.values())) {
                if (types.getName() == type) {
                    return types;
                }
            }
            return null;
        }

        public static List<EnterStatus> getList() {
            List<EnterStatus> types = new ArrayList<>();
            types.addAll(Arrays.asList(EnterStatus.values()));
            return types;
        }
    }


    /**
     * 支付方式
     */
    enum PayType {
        /**
         * Declaration order matters: getList drops the last constant, so GOLD must stay last or a
         * different option would be removed.
         */
        ALIPAY("支付宝", R.mipmap.ic_zfb),
        WXPAY("微信", R.mipmap.ic_wx),
        GOLD("金币", R.mipmap.ic_jbye),
        ;

        private final String name;
        private final int drawable;

        PayType(String name, int drawable) {
            this.name = name;
            this.drawable = drawable;
        }

        public String getName() {
            return name;
        }

        public int getDrawable() {
            return drawable;
        }

        /**
         * Returns all three constants, GOLD included, in declaration order.
         */
        public static List<PayType> getList2() {
            List<PayType> types = new ArrayList<>();
            types.addAll(Arrays.asList(PayType.values()));

            return types;
        }

        /**
         * 不含金币的支付方式
         */
        public static List<PayType> getList() {
            List<PayType> types = new ArrayList<>();
            types.addAll(Arrays.asList(PayType.values()));
            // Removing index size() - 1 drops GOLD, so with three constants the result holds the
            // first two.
            types.remove(types.size() - 1);
            return types;
        }
    }


    /**
     * 购买类型
     */
    enum PayMethod {
        /**
         * needGold is true only for GIFS.
         */
        GIFS(1, "购买礼包", true),
        GOLD(2, "购买金币", false),
        VBOX(3, "购买vbox", false),

        ;


        private final int id;
        private final String name;
        private final boolean needGold;//是否需要金币

        PayMethod(int id, String name, boolean needGold) {
            this.id = id;
            this.name = name;
            this.needGold = needGold;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isNeedGold() {
            return needGold;
        }
    }


    /**
     * 报名信息输入项: 标题, 提示, 输入类型(android.text.InputType)
     */
    enum EditTextType {
        /**
         * The third value is handed on unchanged through getInputType; the constants use only 1, 2
         * and 3.
         */
        NICK_NAME("比赛昵称", "请输入比赛昵称", 1),
        CHARACTER_ID("比赛游戏ID", "请输入比赛游戏ID", 1),
        NAME("真实姓名", "请输入真实姓名", 1),
        MOBILE("手机号", "请输入手机号", 3),
        QQ("QQ号", "请输入QQ号", 2),
        TEAM_NAME("战队名称", "请输入战队名称", 1),
        CAPTAIN("队长姓名", "请输入队长姓名", 1),
        ;

        private final String title;
        private final String hint;
        private final int inputType;

        EditTextType(String title, String hint, int inputType) {
            this.title = title;
            this.hint = hint;
            this.inputType = inputType;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public int getInputType() {
            return inputType;
        }

        /**
         * 战队报名: 战队名称, 队长姓名, 手机号, QQ号
         */
        public static List<EditTextType> getData1() {
            // Arrays.asList returns a fixed-size list, so callers cannot add or remove fields.
            // MOBILE and QQ appear both here and in getData2.
            return Arrays.asList(TEAM_NAME, CAPTAIN, MOBILE, QQ);
        }

        /**
         * 个人报名: 比赛昵称, 比赛游戏ID, 真实姓名, 手机号, QQ号
         */
        public static List<EditTextType> getData2() {
            return Arrays.asList(NICK_NAME, CHARACTER_ID, NAME, MOBILE, QQ);
        }

        /**
         * 观赛预约: 真实姓名, 手机号
         */
        public static List<EditTextType> getData3() {
            return Arrays.asList(NAME, MOBILE);
        }
    }

    /**
     * 比赛裁判类型
     */
    enum RefereeType {
        /**
         * The codes are strings, not ints, so the lookup compares them with equals.
         */
        PLATFORM("1", "平台裁判"),
        SELF("2", "自主裁判"),
        ;

        private final String type;
        private final String typeStr;

        RefereeType(String type, String typeStr) {
            this.type = type;
            this.typeStr = typeStr;
        }

        public String getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        /**
         * equals is called on each constant's code, so a null argument matches nothing and returns
         * null.
         */
        public static RefereeType getType(String type) {
            for (RefereeType refereeType : RefereeType.values()) {
                if (refereeType.getType().equals(type)) {
                    return refereeType;
                }
            }
            return null;
        }
    }

    /**
     * 赛事状态
     */
    enum MatchStatus {
        /**
         * Statuses 0 to 2 cover creation and review, 11 to 16 the stages from registration to
         * play, and 50 the end; btnText is empty for the first three.
         */
        CREATE_AN_EVENT(0, "创建赛事", R.mipmap.img_create_an_event, ""),
        MODERATED(1, "等待审核", R.mipmap.img_moderated, ""),
        AUDIT_FAILURE(2, "审核失败", R.mipmap.img_audit_failure, ""),

        WAITING_FOR_REGISTRATION(11, "等待报名", R.mipmap.img_waiting_for_registration, "等待开始"),
        REGISTERING(12, "正在报名", R.mipmap.ic_zzbm, "正在报名"),
        WAITING_FOR_CONFIRMATION(13, "等待确认对阵", R.mipmap.img_waiting_for_confirmation, "报名结束"),
        CONFIRM_AGAINST(14, "确认对阵", R.mipmap.ic_qrdz, "确认对阵"),
        WAITING_FOR_COMPETITION(15, "等待比赛", R.mipmap.img_waiting_for_competition, "等待开赛"),
        PLAYING(16, "正在比赛", R.mipmap.ic_zzbs, "正在比赛"),
        COMPETITION_IS_OVER(50, "比赛结束", R.mipmap.ic_bsjs, "比赛结束"),
        ;

        private final int status;
        private final String statusStr;
        private final int drawable;
        private final String btnText;


        MatchStatus(int status, String statusStr, int drawable, String btnText) {
            this.status = status;
            this.statusStr = statusStr;
            this.drawable = drawable;
            this.btnText = btnText;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public int getDrawable() {
            return drawable;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status must not be null: comparing it with an int unboxes it, which throws
         * NullPointerException. Unlisted values return null.
         */
        public static MatchStatus getStatus(Integer status) {
            for (MatchStatus statuss : Arrays.asList(MatchStatus.values())) {
                if (statuss.getStatus() == status) {
                    return statuss;
                }
            }
            return null;
        }

        /**
         * 根据状态值获取所处的进度节点
         */
        public static MatchStatus getStatus2(Integer status) {
            // Each branch assumes the earlier ones failed. Trace: up to 11, which covers 0, 1, 2
            // and 11, gives CREATE_AN_EVENT; 12 gives REGISTERING; 13 gives
            // WAITING_FOR_CONFIRMATION; 14 to 16 give PLAYING; 17 to 50 give COMPETITION_IS_OVER;
            // above 50 gives null. The Integer is unboxed here too, so null throws.
            if (status <= WAITING_FOR_REGISTRATION.getStatus()) {
                return CREATE_AN_EVENT;  //创建赛事

            } else if (status == REGISTERING.getStatus()) {
                return REGISTERING;   //报名

            } else if (status <= WAITING_FOR_CONFIRMATION.getStatus()) {
                return WAITING_FOR_CONFIRMATION; //对阵

            } else if (status <= PLAYING.getStatus()) {
                return PLAYING;            //比赛

            } else if (status <= COMPETITION_IS_OVER.getStatus()) {
                return COMPETITION_IS_OVER;  //比赛结束

            } else {
                return null;
            }
        }

        /**
         * Declaration order puts the statuses in ascending order, from 0 to 50.
         */
        public static List<MatchStatus> getData() {
            List<MatchStatus> list = new ArrayList<>();
            list.addAll(Arrays.asList(MatchStatus.values()));
            return list;
        }
    }


    /**
     * 赛事模式
     */
    enum MatchMode {
        /**
         * Mode codes are the strings "1" and "2"; getMatchMode compares with equals, so only an
         * exact string matches.
         */
        PERSONAL_MATCH("1", "个人赛", R.mipmap.ic_personal),
        TEAM_MATCH("2", "战队赛", R.mipmap.ic_team),

        ;

        private final String model;
        private final String title;
        private final int drawable;

        MatchMode(String model, String title, int drawable) {
            this.model = model;
            this.title = title;
            this.drawable = drawable;
        }

        public String getTitle() {
            return title;
        }

        public int getDrawable() {
            return drawable;
        }

        public String getModel() {
            return model;
        }

        /**
         * A null argument matches nothing, because equals is called on the constant's code;
         * unmatched values give null.
         */
        public static MatchMode getMatchMode(String model) {
            for (MatchMode mat : Arrays.asList(MatchMode.values())) {
                if (mat.getModel().equals(model)) {
                    return mat;
                }
            }
            return null;
        }


        public static List<MatchMode> getData() {
            List<MatchMode> list = new ArrayList<>();
            list.addAll(Arrays.asList(MatchMode.values()));
            return list;
        }
    }


    /**
     * 分享类型
     */
    enum ShareType {
        WECHAT_FRIENDS("微信好友", R.mipmap.ic_wechat),
        CIRCLE_OF_FRIENDS("朋友圈", R.mipmap.ic_friend),
        COPY_LINK("复制链接", R.mipmap.ic_copy),

        ;

        private final String title;
        private final int drawable;


        ShareType(String title, int drawable) {
            this.title = title;
            this.drawable = drawable;
        }

        public String getTitle() {
            return title;
        }

        public int getDrawable() {
            return drawable;
        }


        /**
         * Returns the options in declaration order as a new mutable list.
         */
        public static List<ShareType> getData() {
            List<ShareType> list = new ArrayList<>();
            list.addAll(Arrays.asList(ShareType.values()));
            return list;
        }
    }


    /**
     * 切换环境
     */
    enum HostType {
        /**
         * Each address is computed once, when the enum constants are created, by calling the
         * static helpers below. Those helpers may use only literals and methods, since the enum's
         * own static fields are not yet set at that point.
         */
        TEST("测试环境", TEST_HOST()),
        OFFICIAL("正式环境", OFFICIAL_HOST()),
        KF("开发环境", KF_HOST()),
        ;

        private final String hostName;
        private final String hostAddress;


        HostType(String hostName, String hostAddress) {
            this.hostName = hostName;
            this.hostAddress = hostAddress;

        }

        private static String OFFICIAL_HOST() {
            return getHost("http://api.esports.example/", API());
        }

        private static String TEST_HOST() {

            return getHost("http://test.esports.example/", API());

        }

        private static String KF_HOST() {
            return getHost("http://192.168.50.48/", API());
        }


        /**
         * 根据域名 拼接String 成host
         */
        private static String getHost(String baseUrl, String api) {

            // A one-element array serves as a mutable holder, because a lambda cannot assign a
            // local variable.
            String[] host = {""};
            // zip pairs the single base string with the single API path and concatenates them.
            // Flowable.just emits synchronously and no scheduler is set, so host[0] has been
            // written before the return below. The result is the base followed by sportapi/api/.
            Flowable.zip(Flowable.just(baseUrl), Flowable.just(api), String::concat)
                    .subscribe(s -> host[0] = s);

            return host[0];

        }


        public String getHostName() {
            return hostName;
        }

        public String getHostAddress() {
            return hostAddress;
        }

        public static List<HostType> getList() {
            List<HostType> types = new ArrayList<>();
            types.addAll(Arrays.asList(HostType.values()));
            return types;
        }

        /**
         * The shared path suffix appended to every host; it is public, so callers can also read
         * the suffix on its own.
         */
        public static String API() {
            return "sportapi/api/";
        }

    }


    /**
     * tab枚举
     */
    enum TabType {
        /**
         * Arguments are display name, tabIndex and vpIndex. Several constants share tabIndex 1,
         * and others share vpIndex 0 or 2, so neither index alone identifies a constant.
         */
        主页("主页", 0, 0),
        活动("活动", 0, 2),
        奖励任务("奖励任务", 1, 2),
        我的VBOX("我的VBOX", 1, 1),
        赛事活动("赛事活动", 2, 0),
        赛事报名("赛事报名", 1, 0),
        兑换专区("兑换专区", 1, 3),

        ;

        private final String tabNme;
        private final int tabIndex;
        private final int vpIndex;


        TabType(String tabNme, int tabIndex, int vpIndex) {
            this.tabNme = tabNme;
            this.tabIndex = tabIndex;
            this.vpIndex = vpIndex;
        }

        public String getTabNme() {
            return tabNme;
        }

        public int getTabIndex() {
            return tabIndex;
        }

        public int getVpIndex() {
            return vpIndex;
        }

        public static List<TabType> getList() {
            List<TabType> type = new ArrayList<>();
            type.addAll(Arrays.asList(TabType.values()));
            return type;
        }


        /**
         * 是否是电竞社
         */
        public static boolean is电竞社(int status) {
            // Compares with the outer StateConst constant 电竞社 (1), not a TabType constant, so
            // is电竞社(1) is true and any other value is false.
            return 电竞社 == status;
        }

        /**
         * Compares with the outer StateConst constant 首页, so only 0 returns true.
         */
        public static boolean is首页(int status) {
            return status == 首页;
        }
    }


}
