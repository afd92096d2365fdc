package com.kwai.allin.ad;

import java.util.Map;

/**
 * One ad request: its category, caller, slot, extra params and listener. adHandler is set by the
 * adapter once it can show the ad.
 */
public class ADCell {
    public int type;
    public int callFrom;
    public String slotId;
    public Map<String, Object> params;
    public OnADListener listener;
    public ADHandler adHandler;
}
