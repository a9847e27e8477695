// Stand-in for the center account SDK's role bean: only keeps the values, listed by toString()
// as {submitType=..., serverID=..., ...} in the order Center sets them.
package com.fensatia.center.beans;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfoCenter {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setSubmitType(String v) { values.put("submitType", v); }
    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setRoleId(String v) { values.put("roleId", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setRoleLevel(String v) { values.put("roleLevel", v); }
    public void setVip(String v) { values.put("vip", v); }
    public void setBalance(String v) { values.put("balance", v); }
    public void setPartyId(String v) { values.put("partyId", v); }
    public void setPartyName(String v) { values.put("partyName", v); }
    public void setRoleCreateTime(String v) { values.put("roleCreateTime", v); }
    public void setRoleLevelUpTime(String v) { values.put("roleLevelUpTime", v); }

    @Override
    public String toString() { return "GameRoleInfoCenter" + values; }
}
