/*
 * Holds an invite page's data: the current user, a rule entry, an introduction entry and the list
 * of invited users.
 */
package com.quaratra.easyquestion.entity;

import java.util.List;

public class InviteResultBean {
    public UserBean userInfo;
    public InviteRuleBean inviteRule;
    public InviteIntroductionBean inviteIntroduction;
    public List<UserBean> inviteUsers;

    public static class InviteRuleBean {
        /**
         * The two time fields are typed Object, so they accept any value type.
         */
        public Object insertTime;
        public Object updateTime;
        public String id;
        public String sysKey;
        public String sysDesc;
        public String sysVal;
    }

    /**
     * Same field layout as InviteRuleBean.
     */
    public static class InviteIntroductionBean {
        public Object insertTime;
        public Object updateTime;
        public String id;
        public String sysKey;
        public String sysDesc;
        public String sysVal;
    }
}
