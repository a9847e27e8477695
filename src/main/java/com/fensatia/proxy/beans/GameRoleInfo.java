/*
 * Plain bean describing a game role, which ChannelProxy.submitRoleInfo passes unchanged to the
 * channel's proxySubmitRoleInfo. Every field is a String, so nothing here is parsed, range-checked
 * or required, and any field left unset stays null.
 */
package com.fensatia.proxy.beans;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {
    /**
     * This class fixes no allowed values for this field; whatever the game sets reaches the
     * channel as it is.
     */
    private String submitType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level, VIP and balance are kept as text, so a channel that needs numbers has to parse them
     * itself and cope with null or non-numeric text.
     */
    private String roleLevel;
    private String vip;
    private String balance;
    private String partyId;
    private String partyName;
    /**
     * Both times are free-form strings; this class sets no format or unit for them.
     */
    private String roleCreateTime;
    private String roleLevelUpTime;

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(String roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        // Prints all twelve fields in declaration order and shows unset ones as null, so a log
        // line reveals which fields the game never filled.
        return "GameRoleInfo{submitType=" + submitType + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId
                + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vip=" + vip + ", balance=" + balance
                + ", partyId=" + partyId + ", partyName=" + partyName + ", roleCreateTime=" + roleCreateTime + ", roleLevelUpTime=" + roleLevelUpTime + "}";
    }
}
