/*
 * Groups the user, their equity list and the VIP price options.
 */
package com.quaratra.easyquestion.entity;

import java.util.List;

public class VipCenterBean {
    public UserBean userInfo;
    public List<EquityBean> equities;
    public List<PriceBean> sysPriceList;
}
