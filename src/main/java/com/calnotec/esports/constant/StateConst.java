/*
 * Lists the function entries as an enum, each with a Chinese display name and a mipmap icon
 * resource. getList returns them in declaration order for building a menu or grid.
 */
package com.calnotec.esports.constant;

import com.calnotec.esports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StateConst {

    public enum FunctionType {
        CJLR("成绩录入", R.mipmap.ic_cjlr),
        BMSH("报名审核", R.mipmap.ic_bmsh),
        BMYZ("报名验证", R.mipmap.ic_bmyz),
        MPQY("门票启用", R.mipmap.ic_mpqy),
        MPHX("门票核销", R.mipmap.ic_mphx),
        GULSZ("管理员设置", R.mipmap.ic_gulsz),
        ;
        private final String name;
        private final int drawable;

        private FunctionType(String name, int drawable) {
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
         * Returns a new mutable ArrayList on each call, so callers may sort or remove entries
         * without touching values() or each other.
         */
        public static List<FunctionType> getList() {
            List<FunctionType> list = new ArrayList<>();
            list.addAll(Arrays.asList(FunctionType.values()));
            return list;
        }
    }

}
